package com.inet.html;

import java.awt.Font;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import com.inet.html.css.CSS;
import com.inet.html.css.HTML;
import com.inet.html.parser.converter.ClassValue;
import com.inet.html.parser.converter.TextAlign;
import com.inet.html.parser.converter.TextDecoration;
import com.inet.html.parser.converter.UrlValue;
import com.inet.html.utils.ElementUtils;
import com.inet.html.utils.Logger;

/**
 * The HTML document of the library. Its elements carry the library's tags ({@link HTML.Tag}) as
 * their names and the library's attribute keys: html > body > paragraphs (P, H1..H6, LI, IMPLIED) >
 * leaves (CONTENT text, A link text, BR, IMG, HR). Character formatting is CSS on the leaves
 * ({@link CSS.Attribute}); a list item is an LI paragraph that records its kind of list. BR, IMG
 * and HR each hold one space; a horizontal rule stands in an IMPLIED paragraph of its own.
 */
public class InetHtmlDocument extends HTMLDocument {

    private static final long serialVersionUID = 1L;

    /** Document property: a style class added to new links, null by default. */
    public static final String PROPERTY_DEFAULT_STYLE_CLASS = "defaultStyleClass";

    /** The list kinds of LI paragraphs (their {@link CSS.Attribute#LIST_STYLE_TYPE}). */
    public static final String NUMBERED = "decimal", BULLETED = "disc";

    /**
     * Point sizes of H1 to H6, indexed by heading level minus one.
     */
    private static final int[] HEADING_SIZES = { 24, 20, 17, 15, 13, 12 };

    private static final int BASE_FONT_SIZE = 14;

    /** The key of an attribute that keeps an inserted leaf from being joined to its neighbours. */
    private static final Object UNJOINED = new Object();

    @Override
    protected AbstractElement createDefaultRoot() {
        // The element tree is built under the write lock, like any other change to it.
        writeLock();
        try {
            BlockElement html = new BlockElement( null, named( HTML.Tag.HTML ) );
            BlockElement body = new BlockElement( html, named( HTML.Tag.BODY ) );
            BlockElement paragraph = new BlockElement( body, named( HTML.Tag.P ) );
            // The only leaf covers 0..1, the newline that even an empty document holds.
            paragraph.replace( 0, 0, new Element[] { new RunElement( paragraph, named( HTML.Tag.CONTENT ), 0, 1 ) } );
            body.replace( 0, 0, new Element[] { paragraph } );
            html.replace( 0, 0, new Element[] { body } );
            return html;
        } finally {
            writeUnlock();
        }
    }

    private static SimpleAttributeSet named( HTML.Tag tag ) {
        SimpleAttributeSet attributes = new SimpleAttributeSet();
        attributes.addAttribute( StyleConstants.NameAttribute, tag );
        return attributes;
    }

    private static HTML.Tag nameOf( AttributeSet attributes ) {
        Object name = attributes.getAttribute( StyleConstants.NameAttribute );
        return name instanceof HTML.Tag ? (HTML.Tag)name : null;
    }

    /** @return whether a leaf of these attributes cuts a paragraph's text into runs: a BR, IMG or HR */
    static boolean isCut( AttributeSet leaf ) {
        HTML.Tag name = nameOf( leaf );
        return name == HTML.Tag.BR || name == HTML.Tag.IMG || name == HTML.Tag.HR;
    }

    /**
     * Text inserted without a name (for example typed with empty input attributes) is plain
     * content.
     */
    @Override
    protected void insertUpdate( DefaultDocumentEvent chng, AttributeSet attr ) {
        if( attr == null || !attr.isDefined( StyleConstants.NameAttribute ) ) {
            // The caller's set is copied, not changed.
            SimpleAttributeSet content = attr == null ? new SimpleAttributeSet() : new SimpleAttributeSet( attr );
            content.addAttribute( StyleConstants.NameAttribute, HTML.Tag.CONTENT );
            attr = content;
        }
        super.insertUpdate( chng, attr );
    }

    /**
     * The font of a leaf from the library's CSS: bold, italic, and the size and weight of a
     * heading.
     */
    @Override
    public Font getFont( AttributeSet attr ) {
        int style = (CSS.isBold( attr ) ? Font.BOLD : 0) | (CSS.isItalic( attr ) ? Font.ITALIC : 0);
        int size = BASE_FONT_SIZE;
        // Only an element's own attribute set leads to its paragraph. Plain attribute sets always
        // get the base size of 14 points.
        Element block = attr instanceof Element ? ElementUtils.findNextHigherBlock( (Element)attr ) : null;
        HTML.Tag tag = block != null ? nameOf( block.getAttributes() ) : null;
        if( tag != null && tag.name().matches( "H[1-6]" ) ) {
            // Example: H3 gives index 2, so 17 points, and a heading is always bold.
            size = HEADING_SIZES[tag.name().charAt( 1 ) - '1'];
            style |= Font.BOLD;
        }
        return getStyleSheet().getFont( Font.SANS_SERIF, style, size );
    }

    @Override
    public HTMLDocument.Iterator getIterator( javax.swing.text.html.HTML.Tag t ) {
        return new InetHtmlDocumentIterator( this, t );
    }

    @Override
    public HTMLEditorKit.ParserCallback getReader( int pos ) {
        // Reading at 0 into an empty document builds the whole tree; anywhere else it inserts at
        // pos.
        return new Reader( pos, base(), true, false );
    }

    @Override
    public HTMLEditorKit.ParserCallback getReader( int pos, int popDepth, int pushDepth, javax.swing.text.html.HTML.Tag insertTag ) {
        // The depths and the insert tag are ignored, so every read takes the same path.
        return getReader( pos );
    }

    /** @return the base of relative addresses: the document's base, else the page it was read from */
    private URL base() {
        Object page = getProperty( StreamDescriptionProperty );
        return getBase() != null ? getBase() : page instanceof URL ? (URL)page : null;
    }

    /** Browsers read an end tag BR like a BR; the parser only reports it as an error. */
    static String normalize( String html ) {
        // Example: "</BR >" becomes "<br>", whatever the case.
        return html.replaceAll( "(?i)</br\\s*>", "<br>" );
    }

    // ------------------------------------------------------------------------------------------
    // editing operations

    /**
     * Splits the paragraph at the offset, as Enter in a word processor: the new paragraph takes the
     * paragraph's attributes (a list item goes on as a list item).
     */
    public void performParagraphBreak( int offset ) {
        try {
            // Errors are logged, not thrown, so an offset outside the document is only logged.
            insertString( offset, "\n", named( HTML.Tag.CONTENT ) );
        } catch( BadLocationException e ) {
            Logger.error( e );
        }
    }

    /** Inserts a horizontal rule, in a paragraph of its own, at the offset. */
    public void insertHRule( int offset ) {
        insertHTML( offset, "<hr>", base(), true );
    }

    /** Inserts the HTML at the end of the element's content. */
    public void insertBeforeEnd( Element elem, String html ) {
        // For a paragraph, end - 1 lies before its closing newline; a paragraph spanning 10..15
        // gets the HTML at 14.
        insertHTML( elem.isLeaf() ? elem.getEndOffset() : elem.getEndOffset() - 1, html, base(), false );
    }

    /** Inserts the HTML after the element: after a leaf in its paragraph, after a paragraph as paragraphs. */
    public void insertAfterEnd( Element elem, String html ) {
        if( elem.isLeaf() ) {
            insertHTML( elem.getEndOffset(), html, base(), false );
        } else {
            // Inserted as blocks before the paragraph's newline, so the new paragraphs follow this
            // one.
            insertHTML( elem.getEndOffset() - 1, html, base(), true );
        }
    }

    /**
     * Replaces the range with the HTML.
     *
     * @param base the base of relative addresses in the HTML, null for the document's base
     */
    public void pasteHTML( String html, int start, int end, URL base ) throws BadLocationException {
        // An empty or reversed range removes nothing, and the HTML is simply inserted at start.
        if( end > start ) {
            remove( start, end - start );
        }
        insertHTML( start, html, base != null ? base : base(), false );
    }

    /**
     * @param asBlocks whether inline HTML becomes a paragraph of its own (else it joins the
     *            paragraph at pos)
     */
    private void insertHTML( int pos, String html, URL base, boolean asBlocks ) {
        // whole is false, so even at 0 in an empty document this inserts instead of rebuilding the
        // tree. Charset declarations inside the HTML are ignored by the parse.
        Reader reader = new Reader( pos, base, false, asBlocks );
        try {
            (getParser() != null ? getParser() : new ParserDelegator()).parse( new StringReader( normalize( html ) ), reader, true );
        } catch( IOException e ) {
            Logger.error( e );
        }
        // flush empties the reader's blocks, so calling it again does nothing.
        reader.flush();
    }

    /**
     * Sets character attributes.
     *
     * @param tag whether s names an element (such as a link) that the text of the range becomes:
     *            leaves that are no text (BR, IMG, HR) then keep their own name
     */
    public void setCharacterAttributes( int offset, int length, AttributeSet s, boolean replace, boolean tag ) {
        if( !tag ) {
            setCharacterAttributes( offset, length, s, replace );
            return;
        }
        changeCharacters( offset, length, old -> {
            // With replace set, the leaf's old formatting is dropped.
            SimpleAttributeSet attributes = replace ? new SimpleAttributeSet() : new SimpleAttributeSet( old );
            attributes.addAttributes( s );
            // A BR, IMG or HR keeps its own name, so linking a range never turns an image into
            // link text.
            if( isCut( old ) ) {
                attributes.addAttribute( StyleConstants.NameAttribute, nameOf( old ) );
            }
            return attributes;
        } );
    }

    /**
     * The range stops being the element named by tag (a link becomes plain text): its leaves lose
     * the element's name and HTML attributes.
     *
     * @param onlyRange true for just the range, false for the whole leaves that the range touches
     */
    public void removeElement( AttributeSet tag, int start, int end, boolean onlyRange ) {
        // Names are compared by identity, and leaves of another name stay as they are.
        Object name = tag.getAttribute( StyleConstants.NameAttribute );
        if( !onlyRange && end > start ) {
            // Example: a range 5..7 inside a link leaf 3..10 becomes 3..10. An empty range is not
            // widened and changes nothing.
            start = getCharacterElement( start ).getStartOffset();
            end = getCharacterElement( end - 1 ).getEndOffset();
        }
        changeCharacters( start, end - start, old -> {
            if( old.getAttribute( StyleConstants.NameAttribute ) != name ) {
                return null;
            }
            SimpleAttributeSet attributes = new SimpleAttributeSet( old );
            for( Enumeration<?> keys = old.getAttributeNames(); keys.hasMoreElements(); ) {
                Object key = keys.nextElement();
                // Only the HTML attributes such as href and name are removed; the CSS formatting
                // stays.
                if( key instanceof HTML.Attribute ) {
                    attributes.removeAttribute( key );
                }
            }
            attributes.addAttribute( StyleConstants.NameAttribute, HTML.Tag.CONTENT );
            return attributes;
        } );
    }

    /**
     * Toggles the paragraphs of the range into or out of a list: when they all are items of the
     * kind of list asked for, they become paragraphs again, else they all become its items.
     */
    public void changeListStatus( int start, int length, boolean numbered ) throws BadLocationException {
        // The end may reach getLength() + 1, which takes in the document's final newline.
        if( start < 0 || start + length > getLength() + 1 ) {
            throw new BadLocationException( "Invalid range", start );
        }
        String kind = numbered ? NUMBERED : BULLETED;
        List<Element> paragraphs = paragraphs( start, length );
        // This is decided once, before the change: a range mixing items, other lists and
        // paragraphs becomes items of the requested kind throughout.
        boolean allItems = paragraphs.stream().allMatch( p -> nameOf( p.getAttributes() ) == HTML.Tag.LI
                        && kind.equals( p.getAttributes().getAttribute( CSS.Attribute.LIST_STYLE_TYPE ) ) );
        changeBlocks( paragraphs, old -> {
            SimpleAttributeSet attributes = new SimpleAttributeSet( old );
            if( allItems ) {
                attributes.addAttribute( StyleConstants.NameAttribute, HTML.Tag.P );
                attributes.removeAttribute( CSS.Attribute.LIST_STYLE_TYPE );
            } else {
                attributes.addAttribute( StyleConstants.NameAttribute, HTML.Tag.LI );
                attributes.addAttribute( CSS.Attribute.LIST_STYLE_TYPE, kind );
            }
            return attributes;
        } );
    }

    /**
     * Moves the left indent of the paragraphs of the range by step pixels: to the right when right
     * is true, else to the left, never below 0.
     */
    public void changeIndent( int step, int start, int length, boolean right ) {
        changeBlocks( paragraphs( start, length ), old -> {
            Object margin = old.getAttribute( CSS.Attribute.MARGIN_LEFT );
            // Example: a margin of 20 with a step of 10 to the left gives 10, while a margin of 5
            // gives 0 and the attribute is removed. A margin that is not an Integer counts as 0.
            int indent = Math.max( 0, (margin instanceof Integer ? (Integer)margin : 0) + (right ? step : -step) );
            SimpleAttributeSet attributes = new SimpleAttributeSet( old );
            if( indent == 0 ) {
                attributes.removeAttribute( CSS.Attribute.MARGIN_LEFT );
            } else {
                attributes.addAttribute( CSS.Attribute.MARGIN_LEFT, indent );
            }
            return attributes;
        } );
    }

    /**
     * @return the end of the run of text around pos in the paragraph: the start of the next BR, IMG
     *         or HR, else the end of the paragraph's content
     */
    public int getUpperContentBoundary( int pos, Element paragraph ) {
        for( int i = 0; i < paragraph.getElementCount(); i++ ) {
            Element leaf = paragraph.getElement( i );
            // Takes the first BR, IMG or HR starting at or after pos. end - 1 leaves out the
            // paragraph's newline.
            if( isCut( leaf.getAttributes() ) && leaf.getStartOffset() >= pos ) {
                return leaf.getStartOffset();
            }
        }
        return paragraph.getEndOffset() - 1;
    }

    /**
     * @return the start of the run of text around pos in the paragraph: the end of the previous BR,
     *         IMG or HR, else the start of the paragraph
     */
    public int getLowerContentBoundary( int pos, Element paragraph ) {
        for( int i = paragraph.getElementCount() - 1; i >= 0; i-- ) {
            Element leaf = paragraph.getElement( i );
            // Takes the last BR, IMG or HR ending at or before pos.
            if( isCut( leaf.getAttributes() ) && leaf.getEndOffset() <= pos ) {
                return leaf.getEndOffset();
            }
        }
        return paragraph.getStartOffset();
    }

    /** @return the paragraphs from the one at start to the one holding the range's last character */
    private List<Element> paragraphs( int start, int length ) {
        List<Element> paragraphs = new ArrayList<>();
        // A length of 0 still yields the paragraph at start, so the list is never empty, and
        // changeBlocks relies on that. Example: start 3 with length 10, over paragraphs 0..5 and
        // 5..20, gives both paragraphs.
        int end = length > 0 ? start + length - 1 : start;
        for( int pos = start; pos <= end; ) {
            Element paragraph = getParagraphElement( pos );
            paragraphs.add( paragraph );
            pos = paragraph.getEndOffset();
        }
        return paragraphs;
    }

    /**
     * Gives each leaf of the range (split at its borders) the attributes that change returns for
     * its old ones, as one undoable change; null leaves a leaf as it is.
     */
    private void changeCharacters( int offset, int length, Function<AttributeSet, AttributeSet> change ) {
        // A length of 0 or less makes no change and fires no event.
        if( length <= 0 ) {
            return;
        }
        writeLock();
        try {
            DefaultDocumentEvent changes = new DefaultDocumentEvent( offset, length, DocumentEvent.EventType.CHANGE );
            // Splits the leaves at both borders of the range, so only the range's characters
            // change.
            buffer.change( offset, length, changes );
            List<Element> leaves = new ArrayList<>();
            for( int pos = offset; pos < offset + length; ) {
                Element leaf = getCharacterElement( pos );
                // Stops at the document's end instead of looping on the last leaf.
                if( leaf.getEndOffset() <= pos ) {
                    break;
                }
                leaves.add( leaf );
                pos = leaf.getEndOffset();
            }
            change( leaves, change, changes );
        } finally {
            writeUnlock();
        }
    }

    /** As {@link #changeCharacters}, for paragraphs. */
    private void changeBlocks( List<Element> paragraphs, Function<AttributeSet, AttributeSet> change ) {
        writeLock();
        try {
            // Needs at least one paragraph. The event spans from the first paragraph's start to
            // the last one's end.
            int start = paragraphs.get( 0 ).getStartOffset();
            DefaultDocumentEvent changes = new DefaultDocumentEvent( start, paragraphs.get( paragraphs.size() - 1 ).getEndOffset() - start,
                            DocumentEvent.EventType.CHANGE );
            change( paragraphs, change, changes );
        } finally {
            writeUnlock();
        }
    }

    private void change( List<Element> elements, Function<AttributeSet, AttributeSet> change, DefaultDocumentEvent changes ) {
        for( Element element : elements ) {
            AttributeSet attributes = change.apply( element.getAttributes() );
            if( attributes != null ) {
                // The elements' attribute sets are changed in place rather than replaced.
                MutableAttributeSet old = (MutableAttributeSet)element.getAttributes();
                // The edit copies the old attributes when it is built, so it must come before the
                // set is cleared. Undo restores that copy.
                changes.addEdit( new AttributeUndoableEdit( element, attributes, true ) );
                old.removeAttributes( old );
                old.addAttributes( attributes );
            }
        }
        // The events fire even when the change left every element as it was.
        changes.end();
        fireChangedUpdate( changes );
        fireUndoableEditUpdate( new UndoableEditEvent( this, changes ) );
    }

    // ------------------------------------------------------------------------------------------
    // reading

    /** One paragraph read: its attributes and its runs (each leaf's attributes and text). */
    private static class Block {
        final SimpleAttributeSet attributes;
        final List<SimpleAttributeSet> runs = new ArrayList<>();
        final List<StringBuilder> texts = new ArrayList<>();

        Block( SimpleAttributeSet attributes ) {
            this.attributes = attributes;
        }

        boolean isImplied() {
            return nameOf( attributes ) == HTML.Tag.IMPLIED;
        }

        void add( SimpleAttributeSet run, String text ) {
            int last = runs.size() - 1;
            // Adjacent text runs with equal attributes share one leaf. A BR, IMG or HR always
            // stays a run of its own with its single space.
            if( last >= 0 && !isCut( run ) && run.isEqual( runs.get( last ) ) ) {
                texts.get( last ).append( text );
            } else {
                runs.add( run );
                texts.add( new StringBuilder( text ) );
            }
        }
    }

    /**
     * Reads HTML into the library's model. Read at 0 into an empty document, it makes the whole
     * structure; else it inserts at its position: inline HTML into the paragraph there, paragraphs
     * as paragraphs.
     */
    private class Reader extends HTMLEditorKit.ParserCallback {
        private final URL base;
        private final boolean whole;
        private final boolean asBlocks;
        private int pos;
        private final List<Block> blocks = new ArrayList<>();
        private Block block;
        /**
         * Stack of the list kinds of the open UL and OL elements.
         */
        private final Deque<String> lists = new ArrayDeque<>();
        /**
         * Parallel stacks holding each open inline tag and the style it added.
         */
        private final Deque<HTML.Tag> inlineTags = new ArrayDeque<>();
        private final Deque<SimpleAttributeSet> inlineStyles = new ArrayDeque<>();
        private SimpleAttributeSet link;
        private boolean linkUsed;
        /**
         * Name of an anchor that had no text, given to the next text run.
         */
        private String pendingName;
        /**
         * Nesting depth of HEAD, TITLE, STYLE and SCRIPT. While it is above 0, text is not placed
         * in the body.
         */
        private int skip;
        private StringBuilder title;

        Reader( int pos, URL base, boolean whole, boolean asBlocks ) {
            this.pos = pos;
            this.base = base;
            this.whole = whole;
            this.asBlocks = asBlocks;
        }

        private HTML.Tag tagOf( javax.swing.text.html.HTML.Tag tag ) {
            try {
                // Locale.US keeps the upper-casing the same in every locale. Unknown tags give
                // null and are ignored.
                return HTML.Tag.valueOf( tag.toString().toUpperCase( Locale.US ) );
            } catch( IllegalArgumentException e ) {
                return null;
            }
        }

        @Override
        public void handleStartTag( javax.swing.text.html.HTML.Tag t, MutableAttributeSet a, int position ) {
            HTML.Tag tag = tagOf( t );
            if( tag == null ) {
                return;
            }
            switch( tag ) {
                case TITLE:
                    // The title's text is collected and kept out of the body.
                    title = new StringBuilder();
                    skip++;
                    break;
                case HEAD:
                case STYLE:
                case SCRIPT:
                    skip++;
                    break;
                case UL:
                case OL:
                    // A list closes the open paragraph, and its LI elements open their own.
                    block = null;
                    lists.push( tag == HTML.Tag.OL ? NUMBERED : BULLETED );
                    break;
                case DIV:
                case PRE:
                case BLOCKQUOTE:
                case CENTER:
                    // These wrappers only close the open paragraph and make no paragraph of their
                    // own.
                    block = null;
                    break;
                case A:
                    link = new SimpleAttributeSet();
                    linkUsed = false;
                    for( HTML.Attribute key : new HTML.Attribute[] { HTML.Attribute.NAME, HTML.Attribute.TITLE, HTML.Attribute.TARGET } ) {
                        // Only the name, title and target are kept, and the href is resolved
                        // against base.
                        copy( a, key, link );
                    }
                    Object href = a.getAttribute( javax.swing.text.html.HTML.Attribute.HREF );
                    if( href != null ) {
                        link.addAttribute( HTML.Attribute.HREF, new UrlValue( href.toString(), base ) );
                    }
                    addClass( a, link );
                    break;
                case B:
                case STRONG:
                case I:
                case EM:
                case U:
                case SPAN:
                case FONT:
                    SimpleAttributeSet style = new SimpleAttributeSet();
                    if( tag == HTML.Tag.B || tag == HTML.Tag.STRONG ) {
                        CSS.setFontWeight( style, true );
                    } else if( tag == HTML.Tag.I || tag == HTML.Tag.EM ) {
                        CSS.setFontStyle( style, true );
                    } else if( tag == HTML.Tag.U ) {
                        CSS.setTextDecoration( style, TextDecoration.UNDERLINE );
                    }
                    // The style attribute is read after the tag's own formatting, so it wins: <b
                    // style="font-weight:normal"> is not bold.
                    readStyle( a, style );
                    inlineTags.push( tag );
                    inlineStyles.push( style );
                    break;
                default:
                    if( tag.isBlock() ) {
                        block = new Block( named( tag ) );
                        blocks.add( block );
                        Object align = a.getAttribute( javax.swing.text.html.HTML.Attribute.ALIGN );
                        if( align != null && TextAlign.valueOf( align.toString() ) != null ) {
                            // An ALIGN the library does not know is dropped. A text-align in the
                            // style, read afterwards, overrides it.
                            block.attributes.addAttribute( CSS.Attribute.TEXT_ALIGN, TextAlign.valueOf( align.toString() ) );
                        }
                        readStyle( a, block.attributes );
                        addClass( a, block.attributes );
                        copy( a, HTML.Attribute.ID, block.attributes );
                        if( tag == HTML.Tag.LI ) {
                            // An LI outside any list is bulleted.
                            block.attributes.addAttribute( CSS.Attribute.LIST_STYLE_TYPE, lists.isEmpty() ? BULLETED : lists.peek() );
                        }
                    }
            }
        }

        @Override
        public void handleEndTag( javax.swing.text.html.HTML.Tag t, int position ) {
            HTML.Tag tag = tagOf( t );
            if( tag == null ) {
                return;
            }
            switch( tag ) {
                case HEAD:
                case TITLE:
                case STYLE:
                case SCRIPT:
                    skip--;
                    break;
                case UL:
                case OL:
                    block = null;
                    lists.poll();
                    break;
                case A:
                    // A link that got no text but has a name is carried to the next text run as a
                    // named anchor.
                    if( link != null && !linkUsed && link.isDefined( HTML.Attribute.NAME ) ) {
                        pendingName = link.getAttribute( HTML.Attribute.NAME ).toString();
                    }
                    link = null;
                    break;
                default:
                    if( tag.isBlock() || tag == HTML.Tag.DIV || tag == HTML.Tag.PRE || tag == HTML.Tag.BLOCKQUOTE || tag == HTML.Tag.CENTER ) {
                        block = null;
                    } else if( inlineTags.contains( tag ) ) {
                        // Pops back to the matching tag and drops any tags left open inside it, so
                        // </b> in <b><i>x closes both. An end tag not on the stack is ignored.
                        while( inlineTags.pop() != tag ) {
                            inlineStyles.pop();
                        }
                        inlineStyles.pop();
                    }
            }
        }

        @Override
        public void handleSimpleTag( javax.swing.text.html.HTML.Tag t, MutableAttributeSet a, int position ) {
            HTML.Tag tag = tagOf( t );
            if( tag == HTML.Tag.BR ) {
                run( named( HTML.Tag.BR ) );
            } else if( tag == HTML.Tag.IMG ) {
                SimpleAttributeSet image = named( HTML.Tag.IMG );
                Object src = a.getAttribute( javax.swing.text.html.HTML.Attribute.SRC );
                if( src != null ) {
                    image.addAttribute( HTML.Attribute.SRC, new UrlValue( src.toString(), base ) );
                }
                for( HTML.Attribute key : new HTML.Attribute[] { HTML.Attribute.ALT, HTML.Attribute.WIDTH, HTML.Attribute.HEIGHT } ) {
                    copy( a, key, image );
                }
                run( image );
            } else if( tag == HTML.Tag.HR ) {
                // A rule always stands in an IMPLIED paragraph of its own. That paragraph is
                // closed at once, so the following text starts a new one.
                block = new Block( named( HTML.Tag.IMPLIED ) );
                blocks.add( block );
                block.add( named( HTML.Tag.HR ), " " );
                block = null;
            }
        }

        @Override
        public void handleText( char[] data, int position ) {
            String text = new String( data );
            // Text inside skipped parts is kept only when it belongs to the title.
            if( skip > 0 ) {
                if( title != null ) {
                    title.append( text );
                }
                return;
            }
            // Whitespace between paragraphs is dropped.
            if( block == null && text.trim().isEmpty() ) {
                return;
            }
            SimpleAttributeSet attributes = new SimpleAttributeSet();
            // Styles are added from the outermost tag inwards, so inner tags override outer ones.
            inlineStyles.descendingIterator().forEachRemaining( attributes::addAttributes );
            if( link != null ) {
                attributes.addAttributes( link );
                attributes.addAttribute( StyleConstants.NameAttribute, HTML.Tag.A );
                linkUsed = true;
            } else if( pendingName != null ) {
                attributes.addAttribute( StyleConstants.NameAttribute, HTML.Tag.A );
                attributes.addAttribute( HTML.Attribute.NAME, pendingName );
            } else {
                attributes.addAttribute( StyleConstants.NameAttribute, HTML.Tag.CONTENT );
            }
            // A pending name is used by one run only.
            pendingName = null;
            if( block == null || block.runs.isEmpty() ) {
                // Leading whitespace of a paragraph's first run is dropped.
                text = text.replaceAll( "^\\s+", "" );
            }
            if( !text.isEmpty() ) {
                // Opens a paragraph first when none is open.
                run( attributes );
                block.add( attributes, text );
            }
        }

        /** Opens a paragraph for a run where none is open; BR and IMG runs are added here. */
        private void run( SimpleAttributeSet attributes ) {
            if( block == null ) {
                block = new Block( named( HTML.Tag.IMPLIED ) );
                blocks.add( block );
            }
            HTML.Tag name = nameOf( attributes );
            if( name == HTML.Tag.BR || name == HTML.Tag.IMG ) {
                // A BR or IMG holds one space.
                block.add( attributes, " " );
            }
        }

        private void copy( AttributeSet from, HTML.Attribute key, MutableAttributeSet to ) {
            Object value = from.getAttribute( javax.swing.text.html.HTML.getAttributeKey( key.toString() ) );
            if( value != null ) {
                // The value is stored as a string under the library's key.
                to.addAttribute( key, value.toString() );
            }
        }

        private void addClass( AttributeSet from, MutableAttributeSet to ) {
            Object classes = from.getAttribute( javax.swing.text.html.HTML.Attribute.CLASS );
            if( classes != null ) {
                ClassValue value = new ClassValue();
                value.addClass( classes.toString() );
                to.addAttribute( HTML.Attribute.CLASS, value );
            }
        }

        /** Reads the CSS declarations of a style attribute that the model knows. */
        private void readStyle( AttributeSet from, MutableAttributeSet to ) {
            Object style = from.getAttribute( javax.swing.text.html.HTML.Attribute.STYLE );
            if( style == null ) {
                return;
            }
            // Declarations are split at ";" and their names and values lower-cased. Properties the
            // model does not know are ignored.
            for( String declaration : style.toString().split( ";" ) ) {
                int colon = declaration.indexOf( ':' );
                if( colon < 0 ) {
                    continue;
                }
                String property = declaration.substring( 0, colon ).trim().toLowerCase( Locale.US );
                String value = declaration.substring( colon + 1 ).trim().toLowerCase( Locale.US );
                if( property.equals( CSS.Attribute.TEXT_ALIGN.toString() ) && TextAlign.valueOf( value ) != null ) {
                    to.addAttribute( CSS.Attribute.TEXT_ALIGN, TextAlign.valueOf( value ) );
                } else if( property.equals( CSS.Attribute.MARGIN_LEFT.toString() ) && value.matches( "\\d+(px)?" ) ) {
                    to.addAttribute( CSS.Attribute.MARGIN_LEFT, Integer.valueOf( value.replace( "px", "" ) ) );
                } else if( property.equals( CSS.Attribute.FONT_WEIGHT.toString() ) ) {
                    // Bold for "bold" and for the weights 600 to 900.
                    CSS.setFontWeight( to, value.equals( "bold" ) || value.matches( "[6-9]00" ) );
                } else if( property.equals( CSS.Attribute.FONT_STYLE.toString() ) ) {
                    CSS.setFontStyle( to, value.equals( "italic" ) || value.equals( "oblique" ) );
                } else if( property.equals( CSS.Attribute.TEXT_DECORATION.toString() ) ) {
                    CSS.setTextDecoration( to, value.contains( "underline" ) ? TextDecoration.UNDERLINE : TextDecoration.NONE );
                }
            }
        }

        @Override
        public void flush() {
            // This also ends a second flush, since the blocks are cleared below.
            if( blocks.isEmpty() ) {
                return;
            }
            // Only a whole read at 0 into an empty document rebuilds the tree; everything else
            // inserts.
            if( whole && pos == 0 && getLength() == 0 ) {
                putProperty( TitleProperty, null ); // a new page has only the title it names
                load();
            } else {
                insert();
            }
            if( title != null ) {
                putProperty( TitleProperty, title.toString().trim() );
            }
            blocks.clear();
            block = null;
        }

        /** Makes the whole structure of an empty document. */
        private void load() {
            StringBuilder text = new StringBuilder();
            for( Block b : blocks ) {
                b.texts.forEach( text::append );
                text.append( '\n' );
            }
            // Example: paragraphs "ab" and "c" add "ab\nc", and with the newline already there the
            // document holds 5 characters.
            text.setLength( text.length() - 1 ); // the document's last newline is there already
            writeLock();
            try {
                DefaultDocumentEvent event = new DefaultDocumentEvent( 0, text.length(), DocumentEvent.EventType.INSERT );
                event.addEdit( getContent().insertString( 0, text.toString() ) );
                BranchElement root = (BranchElement)getDefaultRootElement();
                BlockElement body = new BlockElement( root, named( HTML.Tag.BODY ) );
                Element[] paragraphs = new Element[blocks.size()];
                int offset = 0;
                for( int i = 0; i < paragraphs.length; i++ ) {
                    Block b = blocks.get( i );
                    BlockElement paragraph = new BlockElement( body, b.attributes );
                    Element[] leaves = new Element[b.runs.size() + 1];
                    for( int j = 0; j < b.runs.size(); j++ ) {
                        int length = b.texts.get( j ).length();
                        leaves[j] = new RunElement( paragraph, b.runs.get( j ), offset, offset + length );
                        offset += length;
                    }
                    // Each paragraph ends in a CONTENT leaf for its newline; for the last
                    // paragraph this is the newline the document already held. Example: "ab" 0..2,
                    // newline 2..3, "c" 3..4, newline 4..5.
                    leaves[leaves.length - 1] = new RunElement( paragraph, named( HTML.Tag.CONTENT ), offset, ++offset );
                    paragraph.replace( 0, 0, leaves );
                    paragraphs[i] = paragraph;
                }
                body.replace( 0, 0, paragraphs );
                Element[] removed = new Element[root.getElementCount()];
                for( int i = 0; i < removed.length; i++ ) {
                    removed[i] = root.getElement( i );
                }
                // Everything under the root is replaced by the new body in one undoable edit.
                root.replace( 0, removed.length, new Element[] { body } );
                event.addEdit( new ElementEdit( root, 0, removed, new Element[] { body } ) );
                event.end();
                fireInsertUpdate( event );
                fireUndoableEditUpdate( new UndoableEditEvent( InetHtmlDocument.this, event ) );
            } catch( BadLocationException e ) {
                Logger.error( e );
            } finally {
                writeUnlock();
            }
        }

        /** Inserts at pos: a single inline part into the paragraph there, paragraphs as paragraphs. */
        private void insert() {
            try {
                // A single inline part goes into the paragraph at pos without any break, but a
                // rule never does.
                if( !asBlocks && blocks.size() == 1 && blocks.get( 0 ).isImplied() && !isRule( blocks.get( 0 ) ) ) {
                    insertRuns( blocks.get( 0 ) );
                    return;
                }
                // Taken before inserting, since the breaks below move pos.
                boolean atEnd = pos == getParagraphElement( pos ).getEndOffset() - 1;
                List<Block> paragraphs = blocks;
                if( !asBlocks && blocks.get( 0 ).isImplied() && !isRule( blocks.get( 0 ) ) ) {
                    insertRuns( blocks.get( 0 ) ); // inline HTML before the first paragraph joins the paragraph at pos
                    paragraphs = blocks.subList( 1, blocks.size() );
                }
                for( Block b : paragraphs ) {
                    // A block that is not at a paragraph's start first breaks the paragraph, so it
                    // starts a paragraph of its own.
                    if( pos > getParagraphElement( pos ).getStartOffset() ) {
                        performParagraphBreak( pos++ );
                    }
                    int start = pos;
                    insertRuns( b );
                    // pos steps over each newline it inserts.
                    performParagraphBreak( pos++ );
                    SimpleAttributeSet attributes = new SimpleAttributeSet( b.attributes );
                    // The new paragraph then takes the block's attributes in place of the ones it
                    // had.
                    changeBlocks( List.of( getParagraphElement( start ) ), old -> attributes );
                }
                if( atEnd && !asBlocks ) {
                    remove( pos - 1, 1 ); // no empty paragraph after HTML pasted at a paragraph's end
                }
            } catch( BadLocationException e ) {
                Logger.error( e );
            }
        }

        private boolean isRule( Block b ) {
            return b.runs.size() == 1 && nameOf( b.runs.get( 0 ) ) == HTML.Tag.HR;
        }

        /** Inserts the runs at pos; a BR, IMG or HR as a leaf of its own, never joined to its neighbours. */
        private void insertRuns( Block b ) throws BadLocationException {
            for( int i = 0; i < b.runs.size(); i++ ) {
                String text = b.texts.get( i ).toString();
                SimpleAttributeSet run = b.runs.get( i );
                if( isCut( run ) ) {
                    // a value of its own keeps it from being joined, then the leaf gets its attributes
                    SimpleAttributeSet unique = new SimpleAttributeSet( run );
                    // A fresh value each time makes the set equal to no neighbour's, so the leaf
                    // is not joined. changeCharacters then swaps it for the run's own attributes.
                    unique.addAttribute( UNJOINED, new Object() );
                    insertString( pos, text, unique );
                    changeCharacters( pos, text.length(), old -> run );
                } else {
                    insertString( pos, text, run );
                }
                // pos moves past each run, so the runs follow one another.
                pos += text.length();
            }
        }
    }

    /** @return the list kind of an LI paragraph's attributes, null for other paragraphs */
    public static String listKind( AttributeSet paragraph ) {
        return nameOf( paragraph ) == HTML.Tag.LI ? String.valueOf( paragraph.getAttribute( CSS.Attribute.LIST_STYLE_TYPE ) ) : null;
    }
}
