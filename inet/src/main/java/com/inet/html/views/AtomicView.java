package com.inet.html.views;

import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * A view of one character that is drawn as a whole (an image, a rule): the caret stands before or
 * after it.
 */
abstract class AtomicView extends View {

    AtomicView( Element elem ) {
        super( elem );
    }

    @Override
    public Shape modelToView( int pos, Shape a, Position.Bias b ) {
        Rectangle r = a.getBounds();
        // An offset at or past the end puts the caret at the right edge. The zero width makes it a
        // caret line.
        if( pos >= getEndOffset() ) {
            r.x += r.width;
        }
        r.width = 0;
        return r;
    }

    @Override
    public int viewToModel( float x, float y, Shape a, Position.Bias[] bias ) {
        Rectangle r = a.getBounds();
        bias[0] = Position.Bias.Forward;
        // The left half maps to the start and the right half to the end. With x 10 and width 20,
        // the split is at 20.
        return x < r.x + r.width / 2f ? getStartOffset() : getEndOffset();
    }
}
