package com.inet.html.actions;

import com.inet.html.InetHtmlDocument;
import com.inet.html.css.CSS;
import com.inet.html.parser.converter.TextDecoration;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JTextPane;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;

/**
 * Underline the current selection
 */
public class UnderlineAction extends InetHtmlAction {

    private static final long serialVersionUID = 1L;

    /**
     * Create a new UnderLineAction instance
     */
    public UnderlineAction() {
        super( "font-underline" ); //$NON-NLS-1$
    }

    @SuppressWarnings( "null" )
    @Override
    public Object getValue( String key ) {
        // This compares by identity, so only the Action.SHORT_DESCRIPTION constant matches; an
        // equal string from elsewhere falls through.
        if( key == Action.SHORT_DESCRIPTION ) {
            return InetHtmlAction.getTranslation( "underline" ); //$NON-NLS-1$
        }
        return super.getValue( key );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed( ActionEvent e ) {
        JEditorPane editor = getHtmlEditor( e );

        if( editor != null && editor.getDocument() instanceof InetHtmlDocument ) {
            Document doc = editor.getDocument();
            Caret c = editor.getCaret();
            if( c.getDot() - c.getMark() != 0 ) {
                // This reads the state from the character at the selection's anchor end. If dot <
                // mark, the range is [dot, mark), so mark-1 is the last selected character.
                int pos = c.getMark();
                if( c.getDot() < c.getMark() ) {
                    pos--;
                }
                Element paragraph = ( (InetHtmlDocument)doc ).getParagraphElement( pos );
                // endOffset-1 is the paragraph's newline, so it steps back to a text character.
                // For a paragraph spanning 0..6, pos 5 becomes 4.
                if( paragraph.getEndOffset() - 1 == pos ) {
                    pos--;
                }
                Element characterElement = ( (InetHtmlDocument)doc ).getCharacterElement( pos );
                boolean underline = CSS.isUnderline( characterElement );
                SimpleAttributeSet sas = new SimpleAttributeSet();
                // This toggles: underlined text gets no decoration, anything else is underlined. The
                // false flag merges instead of replacing other attributes.
                CSS.setTextDecoration( sas, underline ? TextDecoration.NONE : TextDecoration.UNDERLINE );
                int start = Math.min( c.getDot(), c.getMark() );
                int end = Math.max( c.getDot(), c.getMark() );
                ( (InetHtmlDocument)doc ).setCharacterAttributes( start, end - start, sas, false );
            }
            // This also runs with no selection, so it toggles the style used for the next typed
            // text.
            if( editor instanceof JTextPane ) { // update also the standard attribute set
                MutableAttributeSet atts = ( (JTextPane)editor ).getInputAttributes();
                Object value = atts.getAttribute( CSS.Attribute.TEXT_DECORATION );
                // A null value or no decoration turns underline on; any other value turns it off.
                boolean useUnderline = value == null || value instanceof TextDecoration && ( (TextDecoration)value ).getDecoration() == TextDecoration.NONE;
                CSS.setTextDecoration( atts, useUnderline ? TextDecoration.UNDERLINE : TextDecoration.NONE );
                // update of the caret is not automatically
                updateCaretListeners( editor );
            }
        }

    }

}
