/*
 * A context-menu action that is enabled only when both ends of the selection lie in the same
 * anchor element that has an href. Enablement is checked on each call rather than stored. Its work
 * is delegated to whatever action the editor's action map holds under "hyperlink".
 */
package com.inet.editor;

import com.inet.html.InetHtmlDocument;
import com.inet.html.css.HTML;
import com.inet.html.utils.ElementUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

public class HyperlinkActionPopup extends AbstractAction {

    /**
     * The serialVersionUID
     */
    private static final long serialVersionUID = 1428792977186450745L;

    /**
     * Action name
     */
    public static final String NAME = "popupHyperlinkAction";

    private final JEditorPane editor;

    /**
     * Constructor
     * @param editor JEditorPane
     */
    public HyperlinkActionPopup( JEditorPane editor ) {
        this.editor = editor;
        // The accelerator is cleared; the label, tooltip and icon come from translations and the
        // cached resource image.
        putValue( Action.ACCELERATOR_KEY, null );
        putValue( Action.NAME, HtmlEditorUtils.getTranslation( "popup.hyperlinkpopup" ) );
        putValue( Action.SHORT_DESCRIPTION,
            HtmlEditorUtils.getTranslation( "popup.hyperlinkpopupHelp" ) );
        putValue( Action.SMALL_ICON,
            HtmlEditorUtils.getResourceImage( "hyperlinkpopupimage.gif" ) );
    }

    /**
     * The same lookup as in HyperlinkAction: the leaf at offset, then its parents up to the first
     * A element.
     */
    private Element findAnchorElement( InetHtmlDocument doc, int offset ) {
        Element e = ElementUtils.getLeafAt( doc.getDefaultRootElement(), offset );
        while( e != null && e.getAttributes().getAttribute( StyleConstants.NameAttribute ) != HTML.Tag.A ) {
            e = e.getParentElement();
        }
        return e;
    }

    /**
     * a hyperlink is selected when selection position host a href attribute, otherwise menu item is
     * disabled
     */
    @Override
    public boolean isEnabled() {
        // A null editor or a document that is not an InetHtmlDocument leaves the action disabled.
        if (this.editor != null && this.editor.getDocument() instanceof InetHtmlDocument) {
            InetHtmlDocument doc = (InetHtmlDocument)this.editor.getDocument();
            // see HyperlinkAction.actionPerformed(...)
            Element start = findAnchorElement( doc, this.editor.getSelectionStart() );
            // The end is looked up at getSelectionEnd() itself, so with a plain caret both lookups
            // hit the same element.
            Element end = findAnchorElement( doc, this.editor.getSelectionEnd() );
            if( start != null && start == end &&
                    start.getAttributes().isDefined( HTML.Attribute.HREF ) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed( ActionEvent e ) {
        Action hyperlinkAction = this.editor.getActionMap().get( "hyperlink" );
        // Without a "hyperlink" entry in the action map, nothing happens.
        if( hyperlinkAction != null ) {
            hyperlinkAction.actionPerformed( e );
        }
    }
}
