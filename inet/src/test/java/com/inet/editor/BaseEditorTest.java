/*
 * Drives a BaseEditor through synthetic mouse events and its key maps, checking how links are
 * handled and which actions the keys are bound to. RecordingEditor loads a page with one link as
 * read-only and records showDocument calls instead of opening a browser. RecordingHandler logs
 * each hyperlink event type and returns whatever answer the test sets. The helpers find the word
 * site, build events two pixels inside its bounds and pass them straight to the pane's registered
 * listeners, so the handling runs synchronously. Tests that touch the editor run through onEdt.
 */
package com.inet.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;

import static com.inet.html.InetHtmlModelTest.onEdt;

import com.inet.editor.handler.HyperlinkHandler;
import com.inet.html.actions.BoldAction;
import com.inet.html.actions.EnterAction;
import com.inet.html.actions.SoftBreakAction;
import com.inet.html.actions.TabKeyAction;

/**
 * The editor component as its user drives it: links of a read-only editor, and its key bindings.
 */
class BaseEditorTest {

    /**
     * One paragraph with one link; the tooltip and showDocument assertions read back its title and
     * href.
     */
    private static final String PAGE = "<p>Go to <a href=\"https://example.org/\" title=\"Example\">the site</a> now.</p>";

    /** A read-only editor that records what it would show in the browser. */
    private static class RecordingEditor extends BaseEditor {
        private static final long serialVersionUID = 1L;
        final List<String> shown = new ArrayList<>();

        RecordingEditor() {
            getEditor().setText( PAGE );
            setEditable( false );
            // A size lets the views lay out, which overLink relies on when it asks modelToView2D
            // for the link's bounds.
            getEditor().setSize( 400, 200 );
        }

        @Override
        public void showDocument( URL url, String target ) {
            shown.add( url + " " + target );
        }
    }

    /** A handler that records the events it sees and handles them when told to. */
    private static class RecordingHandler implements HyperlinkHandler {
        final List<HyperlinkEvent.EventType> seen = new ArrayList<>();
        boolean handles;

        /**
         * Each of the three callbacks goes through here, so seen keeps the event types in order.
         * The returned flag says whether the event was handled.
         */
        private boolean see( HyperlinkEvent ev ) {
            seen.add( ev.getEventType() );
            return handles;
        }

        @Override
        public boolean processActivated( HyperlinkEvent ev ) {
            return see( ev );
        }

        @Override
        public boolean processEntered( HyperlinkEvent ev ) {
            return see( ev );
        }

        @Override
        public boolean processExited( HyperlinkEvent ev ) {
            return see( ev );
        }
    }

    private static MouseEvent overLink( JEditorPane pane, int id, int modifiers ) throws Exception {
        // Takes the rectangle at the first letter of site, which lies inside the link text; the
        // event point is that rectangle's x and y plus 2.
        Rectangle link = pane.modelToView2D( pane.getDocument().getText( 0, pane.getDocument().getLength() ).indexOf( "site" ) ).getBounds();
        return new MouseEvent( pane, id, 0, modifiers, link.x + 2, link.y + 2, id == MouseEvent.MOUSE_CLICKED ? 1 : 0, false, MouseEvent.BUTTON1 );
    }

    private static void click( JEditorPane pane, int modifiers ) throws Exception {
        MouseEvent click = overLink( pane, MouseEvent.MOUSE_CLICKED, modifiers );
        // Calls each mouse listener directly instead of posting the event, so its effects are
        // visible as soon as this returns.
        for( MouseListener listener : pane.getMouseListeners() ) {
            listener.mouseClicked( click );
        }
    }

    private static void move( JEditorPane pane, MouseEvent move ) {
        for( MouseMotionListener listener : pane.getMouseMotionListeners() ) {
            listener.mouseMoved( move );
        }
    }

    @Test
    void aLinkClickReachesTheCustomHandlerThenTheDefaultOneThenTheBrowser() throws Exception {
        onEdt( () -> {
            RecordingEditor editor = new RecordingEditor();
            RecordingHandler custom = new RecordingHandler(), defaults = new RecordingHandler();
            editor.getHyperlinkListener().setCustomHyperlinkHandler( custom );
            // The default handler is static and shared, so the finally block resets it to null.
            DefaultHyperlinkListener.setDefaultHyperlinkHandler( defaults );
            try {
                // Neither handler handles this click, so it reaches the custom handler, then the
                // default one, then showDocument with target _blank.
                click( editor.getEditor(), 0 );
                assertEquals( List.of( HyperlinkEvent.EventType.ACTIVATED ), custom.seen );
                assertEquals( List.of( HyperlinkEvent.EventType.ACTIVATED ), defaults.seen );
                assertEquals( List.of( "https://example.org/ _blank" ), editor.shown );

                // Once the default handler handles the click, showDocument is no longer reached
                // and shown keeps its single entry.
                defaults.handles = true;
                click( editor.getEditor(), 0 );
                assertEquals( 2, defaults.seen.size() );
                assertEquals( 1, editor.shown.size() );

                // Once the custom handler handles the click, the default one never sees it, so its
                // count stays at 2.
                custom.handles = true;
                click( editor.getEditor(), 0 );
                assertEquals( 3, custom.seen.size() );
                assertEquals( 2, defaults.seen.size() );
            } finally {
                DefaultHyperlinkListener.setDefaultHyperlinkHandler( null );
            }
        } );
    }

    @Test
    void hoveringALinkShowsItsTitleAndAddress() throws Exception {
        onEdt( () -> {
            RecordingEditor editor = new RecordingEditor();
            JEditorPane pane = editor.getEditor();
            move( pane, overLink( pane, MouseEvent.MOUSE_MOVED, 0 ) );
            assertEquals( "<html><body>Example<br>https://example.org/</body></html>", pane.getToolTipText() );
            // The point 390,190 is in the pane's bottom right corner, away from the one line of
            // text, so no link is under it and the tooltip clears.
            move( pane, new MouseEvent( pane, MouseEvent.MOUSE_MOVED, 0, 0, 390, 190, 0, false ) );
            assertNull( pane.getToolTipText() );
            // With the URL hidden, the tooltip keeps only the title.
            editor.setShowLinkURL( false );
            move( pane, overLink( pane, MouseEvent.MOUSE_MOVED, 0 ) );
            assertEquals( "<html><body>Example</body></html>", pane.getToolTipText() );
        } );
    }

    @Test
    void inAnEditableEditorOnlyAShortcutKeyClickOpensALink() throws Exception {
        onEdt( () -> {
            RecordingEditor editor = new RecordingEditor();
            editor.setEditable( true );
            JEditorPane pane = editor.getEditor();
            move( pane, overLink( pane, MouseEvent.MOUSE_MOVED, 0 ) );
            // The tooltip of an editable editor starts with the translated hint for opening links.
            assertTrue( pane.getToolTipText().startsWith( "<html><body>" + HtmlEditorUtils.getTranslation( "openLinkToolTip" ) ), pane.getToolTipText() );
            // A plain click only edits, so shown stays empty; adding the shortcut mask opens the
            // link.
            click( pane, 0 );
            assertEquals( List.of(), editor.shown );
            click( pane, InetTextPane.SHORTCUT_KEY_MASK );
            assertEquals( List.of( "https://example.org/ _blank" ), editor.shown );
        } );
    }

    @Test
    void theKeysReachTheLibraryActions() {
        JEditorPane pane = new BaseEditor().getEditor();
        int shortcut = InetTextPane.SHORTCUT_KEY_MASK;
        Object[][] bindings = { { KeyStroke.getKeyStroke( KeyEvent.VK_B, shortcut ), BoldAction.class },
                        { KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), EnterAction.class },
                        { KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK ), SoftBreakAction.class },
                        { KeyStroke.getKeyStroke( KeyEvent.VK_TAB, 0 ), TabKeyAction.class },
                        { KeyStroke.getKeyStroke( KeyEvent.VK_H, shortcut | InputEvent.SHIFT_DOWN_MASK ), HyperlinkAction.class } };
        // Looks up the action name bound to each stroke in the input map and checks that the
        // action under that name is of the expected class; a failure message names both.
        for( Object[] binding : bindings ) {
            Object name = pane.getInputMap().get( (KeyStroke)binding[0] );
            assertTrue( ((Class<?>)binding[1]).isInstance( pane.getActionMap().get( name ) ), binding[0] + " -> " + name );
        }
    }
}
