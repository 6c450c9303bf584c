package com.inet.editor;

/**
 * Converts plain text to HTML.
 */
public class HtmlConverter {

    /**
     * @param text plain text
     * @param lineBreak the HTML put for a line break, null for {@code <br>}
     * @return the text escaped for HTML, with its line breaks as lineBreak
     */
    public static String text2html( String text, String lineBreak ) {
        // "&" is replaced first so the entities added afterwards are not escaped a second time,
        // and CRLF becomes "\n" before the break replacement, so it gives one break. For example,
        // "a<b" followed by CRLF and "c" gives "a&lt;b<br>c". A null text throws a
        // NullPointerException.
        return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" )
                        .replace( "'", "&#39;" ).replace( "\r\n", "\n" ).replace( "\n", lineBreak != null ? lineBreak : "<br>" );
    }
}
