/*
 * Lays out a paragraph through ParagraphView and adds what its CSS and list attributes ask for.
 * setPropertiesFromAttributes turns TEXT_ALIGN into the justification and MARGIN_LEFT, plus a list
 * indent, into the left inset. paint then draws the list mark inside that inset, left of the text.
 */
package com.inet.html.views;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import com.inet.html.InetHtmlDocument;
import com.inet.html.css.CSS;
import com.inet.html.parser.converter.TextAlign;

/**
 * The view of a paragraph (P, H1..H6, LI, IMPLIED): its lines aligned as its TEXT_ALIGN says,
 * indented by its MARGIN_LEFT; a list item with its bullet or number.
 */
public class BlockView extends ParagraphView {

    private static final short LIST_INDENT = 24;
    private static final short SPACING = 4;

    public BlockView( Element elem ) {
        super( elem );
    }

    @Override
    protected void setPropertiesFromAttributes() {
        super.setPropertiesFromAttributes();
        AttributeSet attributes = getAttributes();
        Object align = attributes.getAttribute( CSS.Attribute.TEXT_ALIGN );
        // A TextAlign gives its byte, which follows the StyleConstants numbering; any other value,
        // or a missing attribute, falls back to left.
        setJustification( align instanceof TextAlign ? ((TextAlign)align).getAlignment() : StyleConstants.ALIGN_LEFT );
        Object margin = attributes.getAttribute( CSS.Attribute.MARGIN_LEFT );
        // An Integer margin counts in pixels, and a list item adds 24 to make room for its mark:
        // margin 10 in a list gives an inset of 34.
        int left = (margin instanceof Integer ? (Integer)margin : 0) + (InetHtmlDocument.listKind( attributes ) != null ? LIST_INDENT : 0);
        setInsets( SPACING, (short)left, SPACING, (short)0 );
    }

    /** @return the number of a list item: 1 plus the items of its kind right before it */
    private int itemNumber() {
        Element parent = getElement().getParentElement();
        int number = 1;
        String kind = InetHtmlDocument.listKind( getElement().getAttributes() );
        // Walks back over the siblings before this item and stops at the first one of another
        // kind, so numbering restarts after any break. Two earlier items of the same kind give 3.
        // Only paint calls this, and only for a list item, so kind is not null here.
        for( int i = parent.getElementIndex( getStartOffset() ) - 1; i >= 0; i-- ) {
            if( !kind.equals( InetHtmlDocument.listKind( parent.getElement( i ).getAttributes() ) ) ) {
                break;
            }
            number++;
        }
        return number;
    }

    @Override
    public void paint( Graphics g, Shape a ) {
        super.paint( g, a );
        String kind = InetHtmlDocument.listKind( getElement().getAttributes() );
        if( kind != null ) {
            Rectangle r = a.getBounds();
            g.setFont( ((StyledDocument)getDocument()).getFont( getElement().getElement( 0 ).getAttributes() ) );
            g.setColor( Color.BLACK );
            FontMetrics metrics = g.getFontMetrics();
            String mark = InetHtmlDocument.BULLETED.equals( kind ) ? "\u2022" : itemNumber() + ".";
            g.drawString( mark, r.x + getLeftInset() - metrics.stringWidth( mark ) - 6, r.y + getTopInset() + metrics.getAscent() );
        }
    }
}
