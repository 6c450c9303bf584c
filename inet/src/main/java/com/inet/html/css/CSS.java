package com.inet.html.css;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;

import com.inet.html.parser.converter.FontStyle;
import com.inet.html.parser.converter.FontWeight;
import com.inet.html.parser.converter.TextDecoration;

/**
 * The CSS properties of the library's document model, and helpers to read and set the character
 * formatting.
 */
public class CSS {

    /**
     * The CSS property keys. Their values: FONT_WEIGHT a {@link FontWeight}, FONT_STYLE a
     * {@link FontStyle}, TEXT_DECORATION a {@link TextDecoration}, TEXT_ALIGN a
     * {@link com.inet.html.parser.converter.TextAlign}, MARGIN_LEFT an Integer in pixels,
     * LIST_STYLE_TYPE "decimal" or "disc" (the kind of list an LI belongs to).
     */
    public enum Attribute {
        /**
         * These enum constants are the attribute keys, so lookups must use them rather than the
         * name strings.
         */
        FONT_WEIGHT( "font-weight" ), FONT_STYLE( "font-style" ), TEXT_DECORATION( "text-decoration" ),
        TEXT_ALIGN( "text-align" ), MARGIN_LEFT( "margin-left" ), LIST_STYLE_TYPE( "list-style-type" );

        private final String name;

        private Attribute( String name ) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Returns the CSS property name, for example "text-decoration".
            return name;
        }
    }

    public static boolean isBold( Element element ) {
        return isBold( element.getAttributes() );
    }

    public static boolean isItalic( Element element ) {
        return isItalic( element.getAttributes() );
    }

    public static boolean isUnderline( Element element ) {
        return isUnderline( element.getAttributes() );
    }

    public static boolean isBold( AttributeSet attributes ) {
        Object value = attributes.getAttribute( Attribute.FONT_WEIGHT );
        // A missing value or a value of another type counts as not bold.
        return value instanceof FontWeight && ((FontWeight)value).isBold();
    }

    public static boolean isItalic( AttributeSet attributes ) {
        Object value = attributes.getAttribute( Attribute.FONT_STYLE );
        return value instanceof FontStyle && ((FontStyle)value).isItalic();
    }

    public static boolean isUnderline( AttributeSet attributes ) {
        Object value = attributes.getAttribute( Attribute.TEXT_DECORATION );
        // Only the UNDERLINE decoration gives true. NONE, a missing value or a value of another
        // type gives false.
        return value instanceof TextDecoration && ((TextDecoration)value).getDecoration() == TextDecoration.UNDERLINE;
    }

    public static void setFontWeight( MutableAttributeSet attributes, boolean bold ) {
        attributes.addAttribute( Attribute.FONT_WEIGHT, bold ? FontWeight.BOLD : FontWeight.NORMAL );
    }

    public static void setFontStyle( MutableAttributeSet attributes, boolean italic ) {
        attributes.addAttribute( Attribute.FONT_STYLE, italic ? FontStyle.ITALIC : FontStyle.NORMAL );
    }

    /**
     * @param decoration {@link TextDecoration#NONE} or {@link TextDecoration#UNDERLINE}
     */
    public static void setTextDecoration( MutableAttributeSet attributes, int decoration ) {
        // A new TextDecoration is created on each call and stored under the TEXT_DECORATION key.
        attributes.addAttribute( Attribute.TEXT_DECORATION, new TextDecoration( decoration ) );
    }
}
