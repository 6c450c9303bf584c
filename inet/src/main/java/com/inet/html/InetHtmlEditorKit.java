package com.inet.html;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.TextAction;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

import com.inet.editor.HyperlinkAction;
import com.inet.editor.InetTextPane;
import com.inet.html.actions.BeginEndLineAction;
import com.inet.html.actions.EnterAction;
import com.inet.html.actions.HRuleAction;
import com.inet.html.actions.ListAction;
import com.inet.html.actions.ParagraphIndentAction;
import com.inet.html.actions.SetAutoScaleAction;
import com.inet.html.actions.SoftBreakAction;
import com.inet.html.actions.TabKeyAction;
import com.inet.html.css.HTML;
import com.inet.html.parser.converter.UrlValue;
import com.inet.html.utils.ElementUtils;

/**
 * The editor kit of the library's HTML model: it creates an {@link InetHtmlDocument} and the
 * {@link InetHtmlFactory}, adds the library's actions, writes the model as HTML, and fires the
 * hyperlink events of its pane.
 */
public class InetHtmlEditorKit extends HTMLEditorKit {

    private static final long serialVersionUID = 1L;

    /** The step of the paragraph indent actions, in pixels. */
    public static final int INDENT_STEP = 20;

    /**
     * The kit keeps one factory, so the auto-scale setting of newly created images belongs to this
     * kit instance.
     */
    private final InetHtmlFactory factory = new InetHtmlFactory();

    private final LinkHandler linkHandler = new LinkHandler();

    private Action[] actions;

    /** A copy with a factory and actions of its own. */
    @Override
    public Object clone() {
        // super.clone would copy the final factory and handler fields by reference, so the copy
        // would share them with this kit.
        return new InetHtmlEditorKit();
    }

    @Override
    public Document createDefaultDocument() {
        InetHtmlDocument doc = new InetHtmlDocument();
        doc.setParser( getParser() );
        return doc;
    }

    @Override
    public ViewFactory getViewFactory() {
        return factory;
    }

    /**
     * The actions of HTMLEditorKit, with the library's actions in place of those of the same name.
     */
    @Override
    public synchronized Action[] getActions() {
        // The list is built once and cached; the method is synchronized so two threads cannot
        // build it at the same time.
        if( actions == null ) {
            Action[] standard = super.getActions();
            Action insertBreak = null;
            // EnterAction is given the standard insert-break action, found here before augmentList
            // replaces it by name. It stays null if the standard list has none.
            for( Action action : standard ) {
                if( DefaultEditorKit.insertBreakAction.equals( action.getValue( Action.NAME ) ) ) {
                    insertBreak = action;
                }
            }
            // qualified: the simple names would be StyledEditorKit's own actions
            actions = TextAction.augmentList( standard, new Action[] { new com.inet.html.actions.BoldAction(),
                            new com.inet.html.actions.ItalicAction(), new com.inet.html.actions.UnderlineAction(),
                            new com.inet.html.actions.AlignmentAction( "left-justify", StyleConstants.ALIGN_LEFT ),
                            new com.inet.html.actions.AlignmentAction( "center-justify", StyleConstants.ALIGN_CENTER ),
                            new com.inet.html.actions.AlignmentAction( "right-justify", StyleConstants.ALIGN_RIGHT ),
                            new com.inet.html.actions.AlignmentAction( "full-justify", StyleConstants.ALIGN_JUSTIFIED ),
                            new ParagraphIndentAction( true, INDENT_STEP ), new ParagraphIndentAction( false, INDENT_STEP ),
                            new ListAction( true ), new ListAction( false ), new EnterAction( insertBreak ), new SoftBreakAction(),
                            new HRuleAction(), new TabKeyAction(),
                            new BeginEndLineAction( DefaultEditorKit.beginLineAction, true, false ),
                            new BeginEndLineAction( DefaultEditorKit.endLineAction, false, false ),
                            new BeginEndLineAction( DefaultEditorKit.selectionBeginLineAction, true, true ),
                            new BeginEndLineAction( DefaultEditorKit.selectionEndLineAction, false, true ), new HyperlinkAction(),
                            new SetAutoScaleAction( "autoScaleImages" ) } );
        }
        // Callers get a copy, so changing the returned array does not alter the cached list.
        return actions.clone();
    }

    /** Reads HTML into a library document (an end tag BR counts as a BR). */
    @Override
    public void read( Reader in, Document doc, int pos ) throws IOException, BadLocationException {
        if( doc instanceof InetHtmlDocument ) {
            StringWriter html = new StringWriter();
            // The whole input is read into memory first because normalize works on the complete
            // HTML string.
            in.transferTo( html );
            in = new StringReader( InetHtmlDocument.normalize( html.toString() ) );
        }
        // Documents of other types are read unchanged.
        super.read( in, doc, pos );
    }

    @Override
    public void write( Writer out, Document doc, int pos, int len ) throws IOException, BadLocationException {
        if( doc instanceof InetHtmlDocument ) {
            new InetHtmlWriter( out, (InetHtmlDocument)doc, pos, len ).write();
        } else {
            super.write( out, doc, pos, len );
        }
    }

    /**
     * Typing after a BR, IMG or HR gives plain text, without their attributes.
     */
    @Override
    protected void createInputAttributes( Element element, MutableAttributeSet set ) {
        // Starts from an empty set, so nothing from the previous caret position stays.
        set.removeAttributes( set );
        set.addAttributes( element.getAttributes() );
        // Text being composed by an input method must not pass its marker on to the text typed
        // next.
        set.removeAttribute( StyleConstants.ComposedTextAttribute );
        if( InetHtmlDocument.isCut( element.getAttributes() ) ) {
            // Only the HTML.Attribute entries, such as an IMG's SRC, are dropped; the CSS
            // formatting of the element stays.
            for( Enumeration<?> keys = element.getAttributes().getAttributeNames(); keys.hasMoreElements(); ) {
                Object key = keys.nextElement();
                if( key instanceof HTML.Attribute ) {
                    set.removeAttribute( key );
                }
            }
            // The new text becomes a plain content run rather than another BR, IMG or HR.
            set.addAttribute( StyleConstants.NameAttribute, HTML.Tag.CONTENT );
        }
    }

    @Override
    public void install( JEditorPane c ) {
        super.install( c );
        // Swing's link controller sets the default cursor on every move; the kit's LinkHandler replaces it
        for( MouseListener l : c.getMouseListeners() ) {
            // The link controller is registered both as a mouse and a motion listener, so it is
            // removed from both lists.
            if( l instanceof HTMLEditorKit.LinkController ) {
                c.removeMouseListener( l );
                c.removeMouseMotionListener( (HTMLEditorKit.LinkController)l );
            }
        }
        c.addMouseListener( linkHandler );
        c.addMouseMotionListener( linkHandler );
    }

    @Override
    public void deinstall( JEditorPane c ) {
        c.removeMouseListener( linkHandler );
        c.removeMouseMotionListener( linkHandler );
        super.deinstall( c );
    }

    /**
     * Fires the hyperlink events: ACTIVATED on a click on a link, in an editable pane only with the
     * shortcut key (a plain click places the caret there), ENTERED and EXITED as the mouse moves onto
     * and off it. The URL is the link's HREF; the description its TITLE, else its HREF as written.
     * Only a pane that is not editable shows the hand cursor over a link.
     */
    private static class LinkHandler extends MouseAdapter {
        private Element current;

        private static Element linkAt( JEditorPane pane, MouseEvent e ) {
            // Documents of other types never yield a link.
            if( !(pane.getDocument() instanceof InetHtmlDocument) ) {
                return null;
            }
            // A negative result means the point maps to no model position.
            int pos = pane.viewToModel2D( e.getPoint() );
            if( pos < 0 ) {
                return null;
            }
            Element link = ElementUtils.findParentByTag( ((InetHtmlDocument)pane.getDocument()).getCharacterElement( pos ), HTML.Tag.A );
            // An A without HREF, such as a named anchor, is not treated as a link.
            return link != null && link.getAttributes().isDefined( HTML.Attribute.HREF ) ? link : null;
        }

        private static void fire( JEditorPane pane, HyperlinkEvent.EventType type, Element link, MouseEvent e ) {
            AttributeSet attributes = link.getAttributes();
            Object href = attributes.getAttribute( HTML.Attribute.HREF );
            Object title = attributes.getAttribute( HTML.Attribute.TITLE );
            // The URL is null when HREF is not a UrlValue. href is not null here, because linkAt
            // only returns elements with HREF defined.
            pane.fireHyperlinkUpdate( new HyperlinkEvent( pane, type, href instanceof UrlValue ? ((UrlValue)href).getURL() : null,
                            title != null ? title.toString() : href.toString(), link, e ) );
        }

        @Override
        public void mouseClicked( MouseEvent e ) {
            JEditorPane pane = (JEditorPane)e.getSource();
            boolean opens = !pane.isEditable() || (e.getModifiers() & InetTextPane.SHORTCUT_KEY_MASK) != 0;
            // linkAt is only evaluated when a click would open the link.
            Element link = SwingUtilities.isLeftMouseButton( e ) && opens ? linkAt( pane, e ) : null;
            if( link != null ) {
                fire( pane, HyperlinkEvent.EventType.ACTIVATED, link, e );
            }
        }

        @Override
        public void mouseMoved( MouseEvent e ) {
            JEditorPane pane = (JEditorPane)e.getSource();
            Element link = linkAt( pane, e );
            // Compared by identity, so moving within the same A element fires nothing more.
            if( link != current ) {
                // EXITED for the previous link and the cursor reset come before ENTERED for the
                // new one, so listeners never see two ENTERED events in a row.
                mouseExited( e );
                current = link;
                if( link != null ) {
                    if( !pane.isEditable() ) {
                        pane.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
                    }
                    fire( pane, HyperlinkEvent.EventType.ENTERED, link, e );
                }
            }
        }

        @Override
        public void mouseExited( MouseEvent e ) {
            // With no current link, leaving the pane fires nothing.
            if( current != null ) {
                JEditorPane pane = (JEditorPane)e.getSource();
                if( !pane.isEditable() ) {
                    pane.setCursor( Cursor.getDefaultCursor() );
                }
                fire( pane, HyperlinkEvent.EventType.EXITED, current, e );
                current = null;
            }
        }
    }
}
