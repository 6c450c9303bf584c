package com.inet.html.css;

import java.util.Locale;

/**
 * The HTML vocabulary of the library's document model: the tags that name its elements and the
 * attribute keys they carry. The names print in lower case, as written in HTML, so that
 * {@code javax.swing.text.html.HTML.getAttributeKey(key.toString())} finds Swing's key of the same
 * name.
 */
public class HTML {

    /**
     * The element names. Blocks hold the leaves of one paragraph; IMPLIED is a block that no tag
     * opened (text directly in the body, or a horizontal rule); CONTENT is plain text.
     */
    public enum Tag {
        HTML, HEAD, BODY, TITLE, STYLE, SCRIPT,
        /**
         * Only these tags count as paragraphs for ElementUtils.isBlock; DIV, UL, OL and the other
         * containers do not.
         */
        P( true ), H1( true ), H2( true ), H3( true ), H4( true ), H5( true ), H6( true ), LI( true ), IMPLIED( true ),
        DIV, PRE, BLOCKQUOTE, CENTER, UL, OL,
        A, B, STRONG, I, EM, U, SPAN, FONT, BR, IMG, HR, CONTENT;

        private final boolean block;

        private Tag() {
            this( false );
        }

        private Tag( boolean block ) {
            this.block = block;
        }

        /**
         * @return true for the tags that name a paragraph (a block element holding leaves)
         */
        public boolean isBlock() {
            return block;
        }

        @Override
        public String toString() {
            return name().toLowerCase( Locale.US );
        }
    }

    /**
     * The attribute keys of the library's elements.
     */
    public enum Attribute {
        HREF, NAME, TITLE, TARGET, CLASS, ID, STYLE, ALIGN, SRC, ALT, WIDTH, HEIGHT;

        @Override
        public String toString() {
            // The same locale-independent lower casing as the tag names, so that "href" finds
            // Swing's key.
            return name().toLowerCase( Locale.US );
        }
    }
}
