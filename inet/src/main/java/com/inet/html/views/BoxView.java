package com.inet.html.views;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * A box of the library's views that finds the view under a point.
 */
public class BoxView extends javax.swing.text.BoxView {

    public BoxView( Element elem, int axis ) {
        super( elem, axis );
    }

    /**
     * @param pt the point, in the coordinates of alloc
     * @param alloc the allocation of this view
     * @return the deepest view whose allocation holds the point, null when the point is outside
     *         this view
     */
    public ViewPositionInfo getViewForPosition( Point pt, Rectangle alloc ) {
        // Outside the allocation there is no view. Inside it, the result is never null.
        if( !alloc.contains( pt ) ) {
            return null;
        }
        View view = this;
        Shape allocation = alloc;
        // The walk descends while a child's allocation holds the point. An index of -1 or a point
        // in a gap between children stops at the current view, which may be this box.
        while( view.getViewCount() > 0 ) {
            int index = view.getViewIndex( pt.x, pt.y, allocation );
            Shape child = index >= 0 ? view.getChildAllocation( index, allocation ) : null;
            if( child == null || !child.contains( pt ) ) {
                break;
            }
            view = view.getView( index );
            allocation = child;
        }
        return new ViewPositionInfo( view );
    }

    /** @return the width the box was last laid out to, with its insets */
    public int getOuterWidth() {
        return getWidth();
    }

    /** @return the height the box was last laid out to, with its insets */
    public int getOuterHeight() {
        return getHeight();
    }
}
