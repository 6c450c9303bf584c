/*
 * Drives small editor components directly and checks what a user would see: decoded page text,
 * icon and colour state, completed text and its selection, fired action events, and per-character
 * foreground colours. Listener methods such as keyReleased and focusLost are called by hand, so no
 * window, focus owner or event queue is needed. The byte-order-mark test writes temporary files
 * through concat and reads them back through load, which uses the same setPage path as any URL.
 * The tests share only the TEXT constant, and each builds its own component, so they do not depend
 * on their order.
 */
package com.inet.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.inet.html.InetHtmlEditorKit;
import com.inet.jortho.SpellChecker;

/**
 * The parts of the editor package: page loading with a byte-order mark, the spell checker's
 * notification, and the controls.
 */
class EditorPartsTest {

    /**
     * Holds non-ASCII letters, so a page decoded with the wrong charset, or with a leftover mark
     * in front, no longer compares equal.
     */
    private static final String TEXT = "Grüße aus Köln";

    /**
     * Returns the document's plain text with the markup gone; the test compares it whole, so any
     * stray leading character fails it.
     */
    private static String load( Path page ) throws Exception {
        InetTextPane pane = new InetTextPane();
        pane.setEditorKit( new InetHtmlEditorKit() );
        // setPage reads the file through the installed kit, so the kit's handling of the leading
        // bytes is what gets tested.
        pane.setPage( page.toUri().toURL() );
        return pane.getDocument().getText( 0, pane.getDocument().getLength() );
    }

    @Test
    void pagesWithAByteOrderMarkLoadWithoutItInTheirCharset( @TempDir Path dir ) throws Exception {
        String html = "<html><body><p>" + TEXT + "</p></body></html>";
        Path utf8 = dir.resolve( "utf8.html" ), utf16 = dir.resolve( "utf16.html" );
        // The UTF-8 page gets the three-byte mark in front of its UTF-8 bytes.
        Files.write( utf8, concat( new byte[] { (byte)0xEF, (byte)0xBB, (byte)0xBF }, html.getBytes( StandardCharsets.UTF_8 ) ) );
        // The UTF-16 page is written little-endian behind its two-byte mark; the HTML has no
        // charset declaration, so the mark is the only hint the file carries.
        Files.write( utf16, concat( new byte[] { (byte)0xFF, (byte)0xFE }, html.getBytes( StandardCharsets.UTF_16LE ) ) );
        // Both files must decode to the same text, with the mark neither shown as a character nor
        // garbling the first letters.
        assertEquals( TEXT, load( utf8 ) );
        assertEquals( TEXT, load( utf16 ) );
    }

    /**
     * Returns a new array holding a and then b, so its length is the sum: a 3-byte prefix on a
     * 40-byte body gives 43 bytes.
     */
    private static byte[] concat( byte[] a, byte[] b ) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy( a, 0, all, 0, a.length );
        System.arraycopy( b, 0, all, a.length, b.length );
        return all;
    }

    @Test
    void aLanguageChangeOfTheSpellCheckerWhileAnEditorExistsReachesTheProxy() {
        // The editor is built only for its side effect; the test expects an existing BaseEditor to
        // make a later language change load a dictionary through the proxy.
        new BaseEditor();
        SpellChecker.setLanguage( Locale.GERMAN );
        assertTrue( SpellCheckerProxy.isDictionaryLoaded() );
    }

    @Test
    void colorButtonPaintsItsColorOnTheIcon() {
        ColorButton button = new ColorButton();
        // Kept so that the check below can show that setColor installs a new icon instead of
        // changing this one.
        Icon black = button.getIcon();
        button.setColor( Color.RED );
        assertEquals( Color.RED, button.getColor() );
        assertNotSame( black, button.getIcon() );
        // The width stays fixed at 29 after the colour changes.
        assertEquals( 29, button.getIcon().getIconWidth() );
    }

    @Test
    void autoCompletionCompletesTheTypedStartFromTheItems() {
        JComboBox<String> combo = new JComboBox<>( new String[] { "apple", "banana", "blueberry" } );
        combo.setEditable( true );
        AutoCompletionKeyListener completion = new AutoCompletionKeyListener( combo );
        JTextField field = (JTextField)combo.getEditor().getEditorComponent();
        field.setText( "bl" );
        // The caret after the typed prefix marks the start the listener completes.
        field.setCaretPosition( 2 );
        // "blueberry" is the one item starting with "bl"; "banana" shares only the b.
        completion.keyReleased( new KeyEvent( field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_L, 'l' ) );
        assertEquals( "blueberry", field.getText() );
        // The added tail stays selected, so the next typed character replaces it instead of going
        // after it.
        assertEquals( "ueberry", field.getSelectedText() );
    }

    @Test
    void focusLostComboBoxFiresOnlyWhenTheItemChanged() {
        FocusLostComboBox combo = new FocusLostComboBox( new Object[] { "serif", "sans" } );
        List<String> fired = new ArrayList<>();
        combo.addActionListener( (ActionEvent e) -> fired.add( String.valueOf( combo.getSelectedItem() ) ) );
        // Gaining focus records the current item, so reselecting that same item and losing focus
        // fires nothing.
        combo.focusGained( new FocusEvent( combo, FocusEvent.FOCUS_GAINED ) );
        combo.setSelectedItem( "serif" );
        combo.focusLost( new FocusEvent( combo, FocusEvent.FOCUS_LOST ) );
        assertEquals( List.of(), fired );
        // A new selection is held back here; the event comes only with the next focus loss.
        combo.setSelectedItem( "sans" );
        assertEquals( List.of(), fired );
        combo.focusLost( new FocusEvent( combo, FocusEvent.FOCUS_LOST ) );
        assertEquals( List.of( "sans" ), fired );

        // taken out of a shown container and put back, the box still fires once a change
        JPanel panel = new JPanel();
        // addNotify makes the panel displayable, so adding and removing the box runs its addNotify
        // and removeNotify as in a shown window.
        panel.addNotify();
        panel.add( combo );
        panel.remove( combo );
        panel.add( combo );
        combo.focusGained( new FocusEvent( combo, FocusEvent.FOCUS_GAINED ) );
        combo.setSelectedItem( "serif" );
        FocusEvent lost = new FocusEvent( combo, FocusEvent.FOCUS_LOST );
        // Every registered focus listener is called; the expected list grows by one entry, so a
        // listener added a second time by the re-add would fire twice and fail the check.
        for( FocusListener listener : combo.getFocusListeners() ) {
            listener.focusLost( lost );
        }
        assertEquals( List.of( "sans", "serif" ), fired );
    }

    @Test
    void lineNumTextPaneColoursTheMarkupOfItsSyntaxDocument() {
        LineNumTextPane pane = new LineNumTextPane();
        pane.setSize( new Dimension( 200, 100 ) ); // before it has a parent
        // The size sticks even though no layout manager has placed the pane.
        assertEquals( 200, pane.getWidth() );
        pane.setText( "<a href=\"x\">link</a> &amp; <!-- note -->" );
        StyledDocument doc = pane.getStyledDocument();
        assertTrue( doc instanceof SyntaxDocument );
        // One character of each kind is probed: 1 is the a of the tag, 9 the x inside the quoted
        // value, 13 the i of the text link, 22 the first letter inside &amp; and 30 a dash of the
        // comment's opening.
        assertEquals( SyntaxDocument.TAG.getAttribute( StyleConstants.Foreground ), doc.getForeground( doc.getCharacterElement( 1 ).getAttributes() ) );
        assertEquals( SyntaxDocument.VALUE_COLOR.getAttribute( StyleConstants.Foreground ),
                        doc.getForeground( doc.getCharacterElement( 9 ).getAttributes() ) );
        // Text between the tags keeps plain black.
        assertEquals( Color.BLACK, doc.getForeground( doc.getCharacterElement( 13 ).getAttributes() ) );
        assertEquals( SyntaxDocument.ENTITY.getAttribute( StyleConstants.Foreground ), doc.getForeground( doc.getCharacterElement( 22 ).getAttributes() ) );
        assertEquals( SyntaxDocument.COMMENT.getAttribute( StyleConstants.Foreground ), doc.getForeground( doc.getCharacterElement( 30 ).getAttributes() ) );
    }
}
