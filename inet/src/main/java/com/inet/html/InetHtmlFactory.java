/*
 * Picks the view for each element of the library's model by its name and shape: the HTML root,
 * then blocks as ElementUtils classes them, any other branch stacked vertically, and leaves as
 * image, rule, break or text. The image scaling flag is read only when an image view is created,
 * so changing it affects only views made afterwards.
 */
package com.inet.html;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

import com.inet.html.css.HTML;
import com.inet.html.utils.ElementUtils;
import com.inet.html.views.BlockView;
import com.inet.html.views.BoxView;
import com.inet.html.views.BreakView;
import com.inet.html.views.HRuleView;
import com.inet.html.views.HtmlRootView;
import com.inet.html.views.ImageView;
import com.inet.html.views.TextView;

/**
 * Creates the views of the library's HTML model.
 */
public class InetHtmlFactory implements ViewFactory {

    private boolean autoScaleImages;

    /**
     * @param autoScaleImages whether images created from now on are scaled down to the width
     *            available
     */
    public void setAutoScaleImages( boolean autoScaleImages ) {
        this.autoScaleImages = autoScaleImages;
    }

    @Override
    public View create( Element elem ) {
        Object name = elem.getAttributes().getAttribute( StyleConstants.NameAttribute );
        if( name == HTML.Tag.HTML ) {
            return new HtmlRootView( elem );
        }
        // Checked before isLeaf, so a block element gets a BlockView even though it is a branch.
        if( ElementUtils.isBlock( elem ) ) {
            return new BlockView( elem );
        }
        if( !elem.isLeaf() ) {
            return new BoxView( elem, View.Y_AXIS );
        }
        if( name == HTML.Tag.IMG ) {
            ImageView image = new ImageView( elem );
            image.setAutoScaleMode( autoScaleImages );
            return image;
        }
        if( name == HTML.Tag.HR ) {
            return new HRuleView( elem );
        }
        if( name == HTML.Tag.BR ) {
            return new BreakView( elem );
        }
        // Any other leaf, such as CONTENT or a link, is drawn as text.
        return new TextView( elem );
    }
}
