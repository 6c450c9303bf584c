/*
 * Holds font-weight as one boolean flag. With the constructor private, BOLD and NORMAL are the
 * only instances, and equals, hashCode and toString all derive from that flag, toString giving the
 * CSS keyword bold or normal.
 */
package com.inet.html.parser.converter;

/**
 * The value of the CSS property font-weight, bold or normal.
 */
public final class FontWeight {

    public static final FontWeight BOLD = new FontWeight( true );
    public static final FontWeight NORMAL = new FontWeight( false );

    private final boolean bold;

    private FontWeight( boolean bold ) {
        this.bold = bold;
    }

    public boolean isBold() {
        return bold;
    }

    @Override
    public boolean equals( Object obj ) {
        return obj instanceof FontWeight && ((FontWeight)obj).bold == bold;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode( bold );
    }

    @Override
    public String toString() {
        return bold ? "bold" : "normal";
    }
}
