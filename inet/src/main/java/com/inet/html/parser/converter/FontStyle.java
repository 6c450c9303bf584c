/*
 * Holds font-style as one boolean flag. With the constructor private, ITALIC and NORMAL are the
 * only instances; equals and hashCode still go by the flag alone, and toString gives the CSS
 * keyword italic or normal.
 */
package com.inet.html.parser.converter;

/**
 * The value of the CSS property font-style, italic or normal.
 */
public final class FontStyle {

    public static final FontStyle ITALIC = new FontStyle( true );
    public static final FontStyle NORMAL = new FontStyle( false );

    private final boolean italic;

    private FontStyle( boolean italic ) {
        this.italic = italic;
    }

    public boolean isItalic() {
        return italic;
    }

    @Override
    public boolean equals( Object obj ) {
        return obj instanceof FontStyle && ((FontStyle)obj).italic == italic;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode( italic );
    }

    @Override
    public String toString() {
        return italic ? "italic" : "normal";
    }
}
