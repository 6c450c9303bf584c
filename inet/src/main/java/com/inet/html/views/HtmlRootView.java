package com.inet.html.views;

import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * The view of the html element, the top of the library's views.
 */
public class HtmlRootView extends BoxView {

    public HtmlRootView( Element elem ) {
        super( elem, View.Y_AXIS );
    }

    /**
     * The position of the offset as the box layout gives it, for a caller that does not go through
     * the text component.
     */
    public Shape nativeModelToView( int pos, Shape a, Position.Bias b ) throws BadLocationException {
        // super bypasses any override of modelToView in this class or a subclass.
        return super.modelToView( pos, a, b );
    }
}
