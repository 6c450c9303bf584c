/*
 * Builds panes with InetHtmlEditorKit from HTML strings or files and inspects the resulting model:
 * element names and attributes, CSS values taken from HTML attributes, the title property, the
 * written HTML, undo after a paste, anchor scrolling, and the fonts and positions of laid-out
 * views. The text dump from structure is the main tool; two documents count as alike when their
 * element trees print the same, which turns read, write and re-read into a checkable round trip.
 * EditingActionsTest imports the public helpers onEdt, pane, leafOf and EdtTask, so changes to
 * them affect both classes. leafOf finds text by its first occurrence, so each probe word must be
 * unique enough in its document.
 */
package com.inet.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.LabelView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.undo.UndoManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.inet.editor.InetTextPane;
import com.inet.html.css.CSS;
import com.inet.html.css.HTML;
import com.inet.html.parser.converter.TextAlign;
import com.inet.html.parser.converter.UrlValue;

/**
 * The HTML model through the kit installed on a pane, as a caller uses it.
 */
public class InetHtmlModelTest {

    /**
     * Puts one of each construct into one page; the relative src pic.png resolves against the
     * page's own location once the page is loaded through setPage.
     */
    static final String SAMPLE = "<html><head><title>Sample</title></head><body><h1>Head</h1>"
                    + "<p align=center>Hello <b>bold</b> <i>italic</i> <u>under</u> <a href=\"http://example.org/a\">link</a><br>next"
                    + "<img src=\"pic.png\" width=10 height=5></p><ul><li>one<li>two</ul><ol><li>first</ol><hr>"
                    + "<p style=\"margin-left: 40px\">indented <a name=\"sec\">anchor</a></p></body></html>";

    /**
     * Like Runnable but allowed to throw checked exceptions, so test bodies that call document
     * methods can run inside invokeAndWait.
     */
    public interface EdtTask {
        void run() throws Exception;
    }

    /** Runs the task on the event dispatch thread, as Swing code runs, and rethrows what it threw. */
    public static void onEdt( EdtTask task ) throws Exception {
        // A one-slot array, because the lambda can only write through an effectively final
        // reference; the task's exception is parked here and rethrown on the test thread.
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait( () -> {
            try {
                task.run();
            } catch( Exception e ) {
                failure[0] = e;
            }
        } );
        if( failure[0] != null ) {
            throw failure[0];
        }
    }

    /**
     * Each call makes a fresh pane and kit; setEditorKit installs the kit's new document before
     * setText, so the text lands in the kit's document class, which the tests cast to
     * InetHtmlDocument.
     */
    public static JEditorPane pane( String html ) {
        JEditorPane pane = new InetTextPane();
        pane.setEditorKit( new InetHtmlEditorKit() );
        pane.setText( html );
        return pane;
    }

    /** The element tree with names, attributes and text, one element a line. */
    public static String structure( Document doc ) throws Exception {
        StringBuilder out = new StringBuilder();
        structure( doc.getDefaultRootElement(), "", doc, out );
        return out.toString();
    }

    /**
     * Prints depth-first with two more spaces for each level: the element's name, then every other
     * attribute as key=value in the set's enumeration order, then a leaf's text in brackets, so an
     * item over its text prints "li list-style-type=disc" followed by "  content [one]" one level
     * deeper.
     */
    private static void structure( Element element, String indent, Document doc, StringBuilder out ) throws Exception {
        AttributeSet attributes = element.getAttributes();
        out.append( indent ).append( attributes.getAttribute( StyleConstants.NameAttribute ) );
        for( Enumeration<?> keys = attributes.getAttributeNames(); keys.hasMoreElements(); ) {
            Object key = keys.nextElement();
            if( key != StyleConstants.NameAttribute ) {
                out.append( ' ' ).append( key ).append( '=' ).append( attributes.getAttribute( key ) );
            }
        }
        if( element.isLeaf() ) {
            // The text covers the leaf's whole span, so a break or a rule shows its placeholder
            // character, as the "br [ ]" and "hr [ ]" the tests look for.
            out.append( " [" ).append( doc.getText( element.getStartOffset(), element.getEndOffset() - element.getStartOffset() ) ).append( ']' );
        }
        out.append( '\n' );
        for( int i = 0; i < element.getElementCount(); i++ ) {
            structure( element.getElement( i ), indent + "  ", doc, out );
        }
    }

    public static Element leafOf( JEditorPane pane, String text ) throws Exception {
        InetHtmlDocument doc = (InetHtmlDocument)pane.getDocument();
        // getCharacterElement returns the leaf at the first occurrence of text, which the caller
        // must know to be the run it means.
        return doc.getCharacterElement( doc.getText( 0, doc.getLength() ).indexOf( text ) );
    }

    @Test
    void readsEveryConstructIntoLibraryElementsAndWritesItBackAlike() throws Exception {
        JEditorPane pane = pane( SAMPLE );
        assertTrue( pane.getDocument() instanceof InetHtmlDocument );
        // The test expects body as the root's first child; the head's title is checked as a
        // document property further down.
        Element body = pane.getDocument().getDefaultRootElement().getElement( 0 );
        assertEquals( HTML.Tag.BODY, body.getAttributes().getAttribute( StyleConstants.NameAttribute ) );
        assertEquals( HTML.Tag.H1, leafOf( pane, "Head" ).getParentElement().getAttributes().getAttribute( StyleConstants.NameAttribute ) );
        Element paragraph = leafOf( pane, "Hello" ).getParentElement();
        // The HTML align attribute is expected to arrive as a CSS TEXT_ALIGN value holding
        // ALIGN_CENTER.
        assertEquals( new TextAlign( (byte)StyleConstants.ALIGN_CENTER ), paragraph.getAttributes().getAttribute( CSS.Attribute.TEXT_ALIGN ) );
        assertTrue( CSS.isBold( leafOf( pane, "bold" ) ) );
        assertTrue( CSS.isItalic( leafOf( pane, "italic" ) ) );
        assertTrue( CSS.isUnderline( leafOf( pane, "under" ) ) );
        // Checks that the bold of the next run does not spread back into the plain text before it.
        assertFalse( CSS.isBold( leafOf( pane, "Hello" ) ) );
        Element link = leafOf( pane, "link" );
        assertEquals( HTML.Tag.A, link.getAttributes().getAttribute( StyleConstants.NameAttribute ) );
        // The href is compared as a UrlValue, so equality rests on UrlValue's equals, not on the
        // string.
        assertEquals( new UrlValue( "http://example.org/a", null ), link.getAttributes().getAttribute( HTML.Attribute.HREF ) );
        String tags = structure( pane.getDocument() );
        // The six spaces before hr put the rule three levels below the root, under an implied
        // element.
        assertTrue( tags.contains( "br [ ]" ) && tags.contains( "img src=pic.png" ) && tags.contains( "implied\n      hr [ ]" ), tags );
        // Bulleted items carry disc and numbered ones decimal, and an item's text sits directly in
        // a content leaf.
        assertTrue( tags.contains( "li list-style-type=disc\n      content [one]" ) && tags.contains( "li list-style-type=decimal" ), tags );
        // The 40px of the style is stored as the bare number 40, without its unit.
        assertEquals( 40, leafOf( pane, "indented" ).getParentElement().getAttributes().getAttribute( CSS.Attribute.MARGIN_LEFT ) );
        assertEquals( "Sample", pane.getDocument().getProperty( Document.TitleProperty ) );

        String html = pane.getText();
        // The writer closes each li and puts every list tag on its own line, though the input left
        // the items open.
        assertTrue( html.contains( "<ul>\n<li>one</li>\n<li>two</li>\n</ul>\n<ol>\n<li>first</li>\n</ol>" ), html );
        // Reading the written HTML must give an identical dump, so any element or attribute the
        // writer drops shows up here.
        assertEquals( tags, structure( pane( html ).getDocument() ) );
    }

    @Test
    void writtenHtmlKeepsImpliedParagraphsRunsOfSpacesAndTheTitle() throws Exception {
        JEditorPane pane = pane( "<html><head><title>Notes &amp; more</title></head><body><div>one</div><div>two</div><p>ab</p><p>c<br>d</p></body></html>" );
        String text = pane.getDocument().getText( 0, pane.getDocument().getLength() );
        // from the end, so that the positions found stay: spaces after and before a BR, a run, a line's first and last space
        String[] spaces = { " ", " ", "   ", " ", " " };
        int[] positions = { text.indexOf( 'd' ), text.indexOf( 'c' ) + 1, text.indexOf( 'b' ), text.indexOf( 'a' ), text.indexOf( "two" ) + 3 };
        for( int i = 0; i < positions.length; i++ ) {
            pane.setCaretPosition( positions[i] );
            pane.replaceSelection( spaces[i] );
        }
        String html = pane.getText();
        JEditorPane back = pane( html );
        // The written HTML must protect leading, trailing and repeated spaces, or the reader would
        // collapse them and the leaf texts would differ.
        assertEquals( structure( pane.getDocument() ), structure( back.getDocument() ).replace( '\u00a0', ' ' ) ); // spaces come back unbreakable
        assertEquals( "Notes & more", back.getDocument().getProperty( Document.TitleProperty ) );
        // Writing the re-read document gives byte-for-byte the same HTML, so the writer's output
        // is stable.
        assertEquals( html, back.getText() );
        back.setText( "<p>untitled</p>" ); // the same document, a new page
        // The old title must not survive into the new page's output.
        assertFalse( back.getText().contains( "<title>" ) );
    }

    @Test
    void readsThroughReadAndSetPage( @TempDir Path dir ) throws Exception {
        JEditorPane pane = pane( "" );
        // read inserts at offset 0 into the pane's existing document instead of replacing it
        // through setText.
        pane.getEditorKit().read( new StringReader( "<p>read <b>in</b></p>" ), pane.getDocument(), 0 );
        assertTrue( CSS.isBold( leafOf( pane, "in" ) ) );

        Path page = dir.resolve( "page.html" );
        Files.writeString( page, SAMPLE );
        // setPage loads the file into the pane, replacing what read put there; the tree must match
        // the same HTML given through setText.
        pane.setPage( page.toUri().toURL() );
        assertEquals( structure( pane( SAMPLE ).getDocument() ), structure( pane.getDocument() ) );
        // The image is the character right after the "next" leaf ends; its relative src must come
        // back resolved against the page file's URL.
        assertEquals( page.toUri().resolve( "pic.png" ).toURL(),
                        ((UrlValue)((InetHtmlDocument)pane.getDocument()).getCharacterElement( leafOf( pane, "next" ).getEndOffset() ).getAttributes()
                                        .getAttribute( HTML.Attribute.SRC )).getURL() );
    }

    @Test
    void pastedHtmlJoinsItsInlineStartToTheParagraphAndUndoes() throws Exception {
        JEditorPane pane = pane( "<p>Hello world</p>" );
        UndoManager undo = new UndoManager();
        pane.getDocument().addUndoableEditListener( undo );
        ((InetHtmlDocument)pane.getDocument()).pasteHTML( "<b>bold</b><h2>Title</h2><p>para</p>", 6, 11, null );
        String html = pane.getText();
        assertEquals( "<p>Hello <b>bold</b></p>\n<h2>Title</h2>\n<p>para</p>\n", html.substring( html.indexOf( "<body>\n" ) + 7, html.indexOf( "</body>" ) ) );
        // Undo runs until nothing is left, since the paste may record several edits; the tree must
        // then match a fresh pane built from the original HTML.
        while( undo.canUndo() ) {
            undo.undo();
        }
        assertEquals( structure( pane( "<p>Hello world</p>" ).getDocument() ), structure( pane.getDocument() ) );
    }

    @Test
    void scrollToReferenceFindsANamedAnchor() throws Exception {
        // Fifty filler paragraphs push the anchor well below a pane only 200 pixels high.
        JEditorPane pane = pane( "<p>top</p>" + "<p>filler</p>".repeat( 50 ) + "<p>see <a name=\"here\">here</a></p>" );
        pane.setSize( 300, 200 );
        pane.scrollToReference( "here" );
        // The test expects the caret to be moved onto the anchor's text, not just the view
        // scrolled.
        assertEquals( leafOf( pane, "here" ).getStartOffset(), pane.getCaretPosition() );
    }

    /**
     * Descends by offset to the leaf view holding it, taking the forward-biased child at each
     * level.
     */
    private static View viewOf( View view, int offset ) {
        while( view.getViewCount() > 0 ) {
            view = view.getView( view.getViewIndex( offset, javax.swing.text.Position.Bias.Forward ) );
        }
        return view;
    }

    @Test
    void viewsRenderFormattingAndAlignment() throws Exception {
        JEditorPane pane = pane( "<p>plain <b>bold</b> <i>italic</i> <u>under</u></p><p align=center>mid</p><p style=\"text-align: right\">end</p>" );
        pane.setSize( 400, 300 );
        View root = pane.getUI().getRootView( pane );
        // The result is discarded; the call lays the views out at the pane's size so the views
        // below exist before they are inspected.
        pane.modelToView2D( 0 );
        Font bold = ((LabelView)viewOf( root, leafOf( pane, "bold" ).getStartOffset() )).getFont();
        assertTrue( bold.isBold() && !bold.isItalic() );
        assertTrue( ((LabelView)viewOf( root, leafOf( pane, "italic" ).getStartOffset() )).getFont().isItalic() );
        assertTrue( ((LabelView)viewOf( root, leafOf( pane, "under" ).getStartOffset() )).isUnderline() );
        assertFalse( ((LabelView)viewOf( root, 0 )).isUnderline() );
        double left = pane.modelToView2D( 0 ).getX();
        double center = pane.modelToView2D( leafOf( pane, "mid" ).getStartOffset() ).getX();
        double right = pane.modelToView2D( leafOf( pane, "end" ).getEndOffset() - 1 ).getX();
        // In the 400-pixel pane the plain paragraph starts near 0, the centred one starts in the
        // band from 150 to 250, and the right-aligned one's last position lies beyond 350.
        assertTrue( left < 20 && center > 150 && center < 250 && right > 350, left + " " + center + " " + right );
    }
}
