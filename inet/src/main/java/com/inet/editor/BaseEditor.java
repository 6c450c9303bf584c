package com.inet.editor;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ToolTipManager;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;

import com.inet.html.InetHtmlEditorKit;
import com.inet.html.actions.search.DefaultSearchDialog;
import com.inet.html.actions.search.DefaultSearchHighlighter;
import com.inet.html.actions.search.SearchControl;
import com.inet.html.utils.Logger;

/**
 * The HTML editor component: an {@link InetTextPane} with the {@link InetHtmlEditorKit}, a tool bar
 * with a button for each editing action, a context menu, the key bindings of the actions, search,
 * and link handling through a {@link DefaultHyperlinkListener}. Read-only, its links fire.
 */
public class BaseEditor extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The actions of the tool bar, by name, in order. */
    private static final String[] TOOL_BAR_ACTIONS = { "font-bold", "font-italic", "font-underline", "left-justify", "center-justify",
                    "right-justify", "full-justify", "paraIndentLeft", "paraIndentRight", "bulletListAction", "numberedListAction",
                    "InsertHR", "hyperlink" };

    private final InetTextPane editor = new InetTextPane();
    private final DefaultHyperlinkListener hyperlinkListener = new DefaultHyperlinkListener( this );
    private final JToolBar toolBar = new JToolBar();
    private boolean showLinkURL = true;

    public BaseEditor() {
        super( new BorderLayout() );
        SpellCheckerProxy.join();
        InetHtmlEditorKit kit = new InetHtmlEditorKit();
        // Makes later "text/html" content keep this kit; setEditorKit below installs it now.
        editor.setEditorKitForContentType( "text/html", kit );
        editor.setEditorKit( kit );
        editor.addHyperlinkListener( hyperlinkListener );
        ToolTipManager.sharedInstance().registerComponent( editor ); // for the links' tool tips
        // the kit's actions before the text UI's of the same name, for the keys and the tool bar
        for( Action action : kit.getActions() ) {
            editor.getActionMap().put( action.getValue( Action.NAME ), action );
        }
        // Must follow the loop above: bindKeys reads the "hyperlink" action from the map and would
        // throw if it were missing.
        bindKeys();
        for( String name : TOOL_BAR_ACTIONS ) {
            // Every name in TOOL_BAR_ACTIONS must have an action in the map, or the setText line
            // below throws.
            Action action = editor.getActionMap().get( name );
            JButton button = new JButton( action );
            // String.valueOf turns a missing short description into the text "null".
            button.setText( String.valueOf( action.getValue( Action.SHORT_DESCRIPTION ) ) );
            // Not focusable, so clicking a button leaves focus and the selection in the editor the
            // action works on.
            button.setFocusable( false );
            toolBar.add( button );
        }
        toolBar.setFloatable( false );
        JPopupMenu menu = new JPopupMenu();
        HyperlinkActionPopup editLink = new HyperlinkActionPopup( editor );
        JMenuItem editLinkItem = menu.add( editLink );
        editor.addMouseListener( new MouseAdapter() {
            @Override
            public void mousePressed( MouseEvent e ) {
                // Some platforms fire the popup trigger on press and others on release, so both
                // are checked.
                showMenu( e );
            }

            @Override
            public void mouseReleased( MouseEvent e ) {
                showMenu( e );
            }

            private void showMenu( MouseEvent e ) {
                if( e.isPopupTrigger() && editor.isEditable() ) {
                    editLinkItem.setEnabled( editLink.isEnabled() ); // enabled while the caret stands in a link
                    menu.show( editor, e.getX(), e.getY() );
                }
            }
        } );
        add( toolBar, BorderLayout.NORTH );
        add( new JScrollPane( editor ), BorderLayout.CENTER );
    }

    /** Binds the keys of the actions: Enter, Shift+Enter, Tab, Home/End, bold, italic, underline, hyperlink and find. */
    private void bindKeys() {
        // Keys here act only while the pane has focus, and they take precedence over the text UI's
        // own bindings.
        InputMap keys = editor.getInputMap( JComponent.WHEN_FOCUSED );
        int shortcut = InetTextPane.SHORTCUT_KEY_MASK;
        keys.put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), "insert-break" );
        keys.put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK ), "insert-softbreak" );
        keys.put( KeyStroke.getKeyStroke( KeyEvent.VK_TAB, 0 ), "tabKeyAction" );
        keys.put( KeyStroke.getKeyStroke( KeyEvent.VK_HOME, 0 ), "caret-begin-line" );
        keys.put( KeyStroke.getKeyStroke( KeyEvent.VK_END, 0 ), "caret-end-line" );
        keys.put( KeyStroke.getKeyStroke( KeyEvent.VK_HOME, InputEvent.SHIFT_DOWN_MASK ), "selection-begin-line" );
        keys.put( KeyStroke.getKeyStroke( KeyEvent.VK_END, InputEvent.SHIFT_DOWN_MASK ), "selection-end-line" );
        keys.put( KeyStroke.getKeyStroke( KeyEvent.VK_B, shortcut ), "font-bold" );
        keys.put( KeyStroke.getKeyStroke( KeyEvent.VK_I, shortcut ), "font-italic" );
        keys.put( KeyStroke.getKeyStroke( KeyEvent.VK_U, shortcut ), "font-underline" );
        Action hyperlink = editor.getActionMap().get( "hyperlink" );
        // Uses the accelerator the action has at construction; a later change to it does not
        // rebind.
        keys.put( (KeyStroke)hyperlink.getValue( Action.ACCELERATOR_KEY ), "hyperlink" );
        // Binding before the action exists is fine, because the name is looked up only when the
        // key is pressed.
        keys.put( KeyStroke.getKeyStroke( KeyEvent.VK_F, shortcut ), "find" );
        DefaultSearchDialog searchDialog = new DefaultSearchDialog( editor );
        new SearchControl( searchDialog, new DefaultSearchHighlighter( editor ) );
        // Runs after the kit loop, so it replaces any kit action named "find".
        editor.getActionMap().put( "find", new AbstractAction( "find" ) {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed( ActionEvent e ) {
                searchDialog.requestShow( false );
            }
        } );
    }

    /** @return the text pane of the editor */
    public JEditorPane getEditor() {
        return editor;
    }

    /** @return the handler of the links of this editor, to set a custom handler */
    public DefaultHyperlinkListener getHyperlinkListener() {
        return hyperlinkListener;
    }

    public boolean isEditable() {
        return editor.isEditable();
    }

    /** @param editable false for a read-only editor whose links fire */
    public void setEditable( boolean editable ) {
        editor.setEditable( editable );
        // The tool bar hides while editing is off; the context menu checks isEditable() each time
        // it opens.
        toolBar.setVisible( editable );
    }

    /** @return whether a link's tool tip shows its address */
    public boolean isShowLinkURL() {
        return showLinkURL;
    }

    public void setShowLinkURL( boolean showLinkURL ) {
        this.showLinkURL = showLinkURL;
    }

    /**
     * Opens the document in the desktop's browser, where the platform has one.
     *
     * @param target the frame to show it in, as a link names it
     */
    public void showDocument( URL url, String target ) {
        try {
            // isDesktopSupported must come first, because getDesktop() throws
            // UnsupportedOperationException where no desktop is supported.
            if( Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported( Desktop.Action.BROWSE ) ) {
                // toURI throws for a URL that is not a valid URI, and browse throws IOException;
                // both reach the catch below.
                Desktop.getDesktop().browse( url.toURI() );
                return;
            }
        } catch( Exception e ) {
            Logger.error( e );
            // Returns so the no-browser warning is not also logged.
            return;
        }
        Logger.warning( "No browser to show " + url + " in " + target );
    }

    /**
     * A caret event with the dot and mark given, for listeners to be told of a change the caret did
     * not report.
     */
    public static class SimpleCaretEvent extends CaretEvent {

        private static final long serialVersionUID = 1L;

        private final int dot;
        private final int mark;

        public SimpleCaretEvent( JEditorPane source, int dot, int mark ) {
            super( source );
            // Dot and mark are fixed when the event is made, whatever the caret does later.
            this.dot = dot;
            this.mark = mark;
        }

        @Override
        public int getDot() {
            return dot;
        }

        @Override
        public int getMark() {
            return mark;
        }
    }
}
