package com.inet.html.views;

import java.awt.Color;

import javax.swing.text.Element;
import javax.swing.text.LabelView;
import javax.swing.text.StyleConstants;

import com.inet.html.css.CSS;
import com.inet.html.css.HTML;

/**
 * The view of text, in the font the document gives for its CSS; underlined text and links are
 * underlined, links blue.
 */
public class TextView extends LabelView {

    private static final Color LINK_COLOR = new Color( 0, 0, 0xCC );

    private boolean link;

    public TextView( Element elem ) {
        super( elem );
    }

    @Override
    protected void setPropertiesFromAttributes() {
        super.setPropertiesFromAttributes();
        // Only an A with its own HREF is a link. isDefined does not look into parents, and an
        // anchor with only NAME stays plain.
        link = getAttributes().getAttribute( StyleConstants.NameAttribute ) == HTML.Tag.A && getAttributes().isDefined( HTML.Attribute.HREF );
        setUnderline( link || CSS.isUnderline( getElement() ) );
    }

    @Override
    public Color getForeground() {
        Color color = super.getForeground();
        // A link is always blue, whatever color the CSS gives.
        return link ? LINK_COLOR : color;
    }
}
