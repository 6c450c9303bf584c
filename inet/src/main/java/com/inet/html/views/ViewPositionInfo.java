package com.inet.html.views;

import javax.swing.text.View;

/**
 * What {@link BoxView#getViewForPosition} found under a point.
 */
public class ViewPositionInfo {

    /**
     * This may be the box itself when no child holds the point.
     */
    private final View view;

    public ViewPositionInfo( View view ) {
        this.view = view;
    }

    /** @return the deepest view under the point */
    public View getView() {
        return view;
    }
}
