package com.inet.html.parser.converter;

/**
 * The value of the CSS property text-align: 0 left, 1 center, 2 right, 3 justify (the numbering of
 * {@link javax.swing.text.StyleConstants#ALIGN_LEFT} and its siblings).
 */
public final class TextAlign {

    /**
     * The index is the alignment number, so the order of these names must not change.
     */
    private static final String[] NAMES = { "left", "center", "right", "justify" };

    private final byte alignment;

    public TextAlign( byte alignment ) {
        this.alignment = alignment;
    }

    public byte getAlignment() {
        return alignment;
    }

    /**
     * @return the alignment of a CSS or HTML name, null for an unknown name
     */
    public static TextAlign valueOf( String name ) {
        for( byte i = 0; i < NAMES.length; i++ ) {
            // name must not be null. Matching ignores case and surrounding blanks, so " Center "
            // gives 1.
            if( NAMES[i].equalsIgnoreCase( name.trim() ) ) {
                return new TextAlign( i );
            }
        }
        return null;
    }

    @Override
    public boolean equals( Object obj ) {
        return obj instanceof TextAlign && ((TextAlign)obj).alignment == alignment;
    }

    @Override
    public int hashCode() {
        return alignment;
    }

    @Override
    public String toString() {
        // An alignment outside 0..3 prints as left.
        return alignment >= 0 && alignment < NAMES.length ? NAMES[alignment] : "left";
    }
}
