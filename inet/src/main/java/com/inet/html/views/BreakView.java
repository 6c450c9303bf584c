package com.inet.html.views;

import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * The view of a BR: the line ends after it.
 */
public class BreakView extends TextView {

    public BreakView( Element elem ) {
        super( elem );
    }

    @Override
    public int getBreakWeight( int axis, float pos, float len ) {
        // A forced break on the x axis ends the row after this view.
        return axis == View.X_AXIS ? ForcedBreakWeight : super.getBreakWeight( axis, pos, len );
    }
}
