/*
 * Draws an HR as an atomic view that forces a line break. Its preferred width is 1, but its
 * maximum width is unbounded and its resize weight is 1, so the box gives it the spare width along
 * the line; its height stays 12.
 */
package com.inet.html.views;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.Element;

/**
 * The view of an HR: a rule across the width of its line.
 */
public class HRuleView extends AtomicView {

    private static final int HEIGHT = 12;

    public HRuleView( Element elem ) {
        super( elem );
    }

    @Override
    public float getPreferredSpan( int axis ) {
        return axis == X_AXIS ? 1 : HEIGHT;
    }

    @Override
    public float getMaximumSpan( int axis ) {
        return axis == X_AXIS ? Integer.MAX_VALUE : HEIGHT;
    }

    @Override
    public int getResizeWeight( int axis ) {
        return axis == X_AXIS ? 1 : 0;
    }

    @Override
    public int getBreakWeight( int axis, float pos, float len ) {
        return axis == X_AXIS ? ForcedBreakWeight : super.getBreakWeight( axis, pos, len );
    }

    @Override
    public void paint( Graphics g, Shape a ) {
        Rectangle r = a.getBounds();
        // The rule is a gray line with a white line just below it. For a 12-high allocation at y 0
        // they fall at rows 6 and 7.
        int y = r.y + r.height / 2;
        g.setColor( Color.GRAY );
        g.drawLine( r.x, y, r.x + r.width - 1, y );
        g.setColor( Color.WHITE );
        g.drawLine( r.x, y + 1, r.x + r.width - 1, y + 1 );
    }
}
