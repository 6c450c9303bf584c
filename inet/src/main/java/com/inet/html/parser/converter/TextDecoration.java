/*
 * Wraps a text-decoration code in an immutable value that compares and hashes by the int alone.
 * The constructor takes any int, but toString gives underline only for UNDERLINE, so a code of 5
 * prints as none.
 */
package com.inet.html.parser.converter;

/**
 * The value of the CSS property text-decoration: {@link #NONE} or {@link #UNDERLINE}.
 */
public final class TextDecoration {

    public static final int NONE = 0;
    public static final int UNDERLINE = 1;

    private final int decoration;

    public TextDecoration( int decoration ) {
        this.decoration = decoration;
    }

    public int getDecoration() {
        return decoration;
    }

    @Override
    public boolean equals( Object obj ) {
        return obj instanceof TextDecoration && ((TextDecoration)obj).decoration == decoration;
    }

    @Override
    public int hashCode() {
        return decoration;
    }

    @Override
    public String toString() {
        return decoration == UNDERLINE ? "underline" : "none";
    }
}
