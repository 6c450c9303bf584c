package com.inet.html;

import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

import com.inet.html.css.CSS;
import com.inet.html.css.HTML;

/**
 * Writes the library's model as HTML: the title, each paragraph as its tag (neighbouring list items
 * grouped into UL or OL, an IMPLIED paragraph as a DIV, or bare when it holds only a rule or
 * nothing), leaves as text, links, BR, IMG and HR, and the character formatting as B, I and U. A
 * space that reading would drop (at the start or end of a line, or after a space) is written as
 * {@code &nbsp;}. Read in again, the HTML gives the same structure.
 */
class InetHtmlWriter {

    private final Writer out;
    private final InetHtmlDocument doc;
    private final int start, end;

    /** Whether a space written now would start a line or follow a space. */
    private boolean atSpace;

    InetHtmlWriter( Writer out, InetHtmlDocument doc, int pos, int len ) {
        this.out = out;
        this.doc = doc;
        this.start = pos;
        // The end is exclusive. For example, pos 0 and len 10 in a document of length 10 give end
        // 11, which reaches the last paragraph's end offset of 11.
        this.end = pos + len >= doc.getLength() ? doc.getLength() + 1 : pos + len; // with the last newline
    }

    void write() throws IOException, BadLocationException {
        out.write( "<html>\n" );
        Object title = doc.getProperty( Document.TitleProperty );
        if( title != null ) {
            out.write( "<head>\n<title>" + escape( title.toString() ) + "</title>\n</head>\n" );
        }
        out.write( "<body>\n" );
        String list = null;
        // The body is taken to be the root's first child.
        Element body = doc.getDefaultRootElement().getElement( 0 );
        for( int i = 0; i < body.getElementCount(); i++ ) {
            Element paragraph = body.getElement( i );
            // Paragraphs that only partly overlap the range still get their full tag; writeLeaf
            // clips their text.
            if( paragraph.getEndOffset() <= start || paragraph.getStartOffset() >= end ) {
                continue;
            }
            String kind = InetHtmlDocument.listKind( paragraph.getAttributes() );
            // For example, two bullet items and then a plain paragraph give one ul, which is
            // closed before the paragraph. A bullet item followed by a numbered one closes the ul
            // and opens an ol.
            if( !Objects.equals( kind, list ) ) {
                if( list != null ) {
                    out.write( "</" + listTag( list ) + ">\n" );
                }
                if( kind != null ) {
                    out.write( "<" + listTag( kind ) + ">\n" );
                }
                list = kind;
            }
            Object tag = paragraph.getAttributes().getAttribute( StyleConstants.NameAttribute );
            boolean bare = false;
            if( tag == HTML.Tag.IMPLIED ) { // a DIV reads back as an IMPLIED paragraph of its own
                int length = paragraph.getEndOffset() - paragraph.getStartOffset(); // an HR holds one space
                // A length of 1 is only the paragraph's newline. getElement(0) is reached only
                // when the length is 2.
                bare = length == 1 || length == 2 && paragraph.getElement( 0 ).getAttributes().getAttribute( StyleConstants.NameAttribute ) == HTML.Tag.HR;
                tag = HTML.Tag.DIV;
            }
            // Each paragraph starts a line, so a leading space is written as &nbsp;.
            atSpace = true;
            if( !bare ) {
                out.write( "<" + tag );
                writeParagraphAttributes( paragraph.getAttributes() );
                out.write( ">" );
            }
            for( int j = 0; j < paragraph.getElementCount(); j++ ) {
                writeLeaf( paragraph.getElement( j ) );
            }
            out.write( bare ? "\n" : "</" + tag + ">\n" );
        }
        if( list != null ) {
            out.write( "</" + listTag( list ) + ">\n" );
        }
        out.write( "</body>\n</html>\n" );
        out.flush();
    }

    /** @return the tag of the list that items of the kind stand in */
    private static String listTag( String kind ) {
        // Any non-null kind other than NUMBERED is written as ul.
        return InetHtmlDocument.NUMBERED.equals( kind ) ? "ol" : "ul";
    }

    private void writeParagraphAttributes( AttributeSet attributes ) throws IOException {
        StringBuilder style = new StringBuilder();
        for( CSS.Attribute key : new CSS.Attribute[] { CSS.Attribute.TEXT_ALIGN, CSS.Attribute.MARGIN_LEFT } ) {
            if( attributes.isDefined( key ) ) {
                // Only the margin gets a unit. For example, a left margin of 40 is written as
                // "margin-left: 40px".
                style.append( style.length() > 0 ? "; " : "" ).append( key ).append( ": " ).append( attributes.getAttribute( key ) )
                                .append( key == CSS.Attribute.MARGIN_LEFT ? "px" : "" );
            }
        }
        if( style.length() > 0 ) {
            writeAttribute( "style", style );
        }
        writeAttributes( attributes, HTML.Attribute.CLASS, HTML.Attribute.ID );
    }

    private void writeAttributes( AttributeSet attributes, HTML.Attribute... keys ) throws IOException {
        for( HTML.Attribute key : keys ) {
            if( attributes.isDefined( key ) ) {
                writeAttribute( key.toString(), attributes.getAttribute( key ) );
            }
        }
    }

    private void writeAttribute( String name, Object value ) throws IOException {
        out.write( " " + name + "=\"" + escape( value.toString() ) + "\"" );
    }

    private void writeLeaf( Element leaf ) throws IOException, BadLocationException {
        // The leaf is clipped to the written range; a leaf wholly outside it writes nothing.
        int from = Math.max( start, leaf.getStartOffset() ), to = Math.min( end, leaf.getEndOffset() );
        if( from >= to ) {
            return;
        }
        AttributeSet attributes = leaf.getAttributes();
        Object name = attributes.getAttribute( StyleConstants.NameAttribute );
        if( name == HTML.Tag.BR || name == HTML.Tag.HR ) {
            out.write( "<" + name + ">" );
            // A line starts after a BR or HR, so a space that follows is protected.
            atSpace = true;
            return;
        }
        if( name == HTML.Tag.IMG ) {
            // An image is not a space, so a space right after it is written plainly.
            atSpace = false;
            out.write( "<img" );
            writeAttributes( attributes, HTML.Attribute.SRC, HTML.Attribute.ALT, HTML.Attribute.WIDTH, HTML.Attribute.HEIGHT );
            out.write( ">" );
            return;
        }
        String text = doc.getText( from, to - from );
        // Only the leaf that ends the paragraph drops the paragraph's closing newline; the closing
        // tag stands for it.
        if( to == leaf.getParentElement().getEndOffset() && text.endsWith( "\n" ) ) {
            text = text.substring( 0, text.length() - 1 );
        }
        if( text.isEmpty() ) {
            return;
        }
        // The order is a, b, i, u, and the closing loop runs in reverse, so the tags nest. For
        // example, a bold link is written as <a href="..."><b>text</b></a>.
        String[] tags = { name == HTML.Tag.A ? "a" : null, CSS.isBold( attributes ) ? "b" : null, CSS.isItalic( attributes ) ? "i" : null,
                        CSS.isUnderline( attributes ) ? "u" : null };
        for( String tag : tags ) {
            if( tag != null ) {
                out.write( "<" + tag );
                if( tag.equals( "a" ) ) {
                    writeAttributes( attributes, HTML.Attribute.HREF, HTML.Attribute.NAME, HTML.Attribute.TITLE, HTML.Attribute.TARGET,
                                    HTML.Attribute.CLASS );
                }
                out.write( ">" );
            }
        }
        // Escaping comes first. The entities contain no spaces, so the space checks below see the
        // same spaces as the text.
        String escaped = escape( text );
        // This is the position right after the text kept from this leaf.
        boolean lineEnds = endsLine( from + text.length() );
        for( int i = 0; i < escaped.length(); i++ ) {
            char c = escaped.charAt( i );
            boolean space = c == ' ' || c == '\u00a0';
            boolean last = lineEnds && i == escaped.length() - 1;
            // For example, "a  b" is written as "a &nbsp;b". A non-breaking space character is
            // always written as &nbsp;.
            out.write( space && (atSpace || last || c == '\u00a0') ? "&nbsp;" : String.valueOf( c ) );
            // atSpace carries over into the next leaf, so a space at the start of the next run is
            // still protected.
            atSpace = space;
        }
        for( int i = tags.length - 1; i >= 0; i-- ) {
            if( tags[i] != null ) {
                out.write( "</" + tags[i] + ">" );
            }
        }
    }

    /** @return whether a line ends at the position: the paragraph's, a BR, an HR or what is written ends there */
    private boolean endsLine( int pos ) throws BadLocationException {
        // A line ends at the end of the written range, at the end of the document, or before a
        // newline.
        if( pos >= end || pos >= doc.getLength() || doc.getText( pos, 1 ).equals( "\n" ) ) {
            return true;
        }
        Object name = doc.getCharacterElement( pos ).getAttributes().getAttribute( StyleConstants.NameAttribute );
        return name == HTML.Tag.BR || name == HTML.Tag.HR;
    }

    private static String escape( String text ) {
        // & is replaced first, so the entities added afterwards are not escaped a second time.
        return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" );
    }
}
