package com.inet.html.actions;

import com.inet.html.InetHtmlDocument;
import com.inet.html.css.HTML;
import com.inet.html.utils.ElementUtils;
import com.inet.html.utils.Logger;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * A soft brake inserts a &lt;br&gt; Element at the current cursor position.
 */
public class SoftBreakAction extends InetHtmlAction {

    private static final long serialVersionUID = 1L;

    /**
     * Markup inserted for each break.
     */
    private static final String BREAK = "</BR>";//$NON-NLS-1$

    /**
     * Creates a new SoftBreakACtion
     */
    public SoftBreakAction() {
        super( "insert-softbreak" );
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed( ActionEvent ev ) {
        JTextComponent comp = getHtmlEditor( ev );
        Document doc = comp.getDocument();
        if( doc instanceof InetHtmlDocument ) {
            int pos = comp.getCaretPosition();
            try {
                InetHtmlDocument htmlDoc = (InetHtmlDocument)doc;
                Element leaf = ElementUtils.getLeafAt( doc.getDefaultRootElement(), pos );

                if( leaf == null ) {
                    return;
                }
                final Element aElement = ElementUtils.findParentByTag( leaf, HTML.Tag.A );

                final Element paragraph = ElementUtils.findNextHigherBlock( leaf );


                final int pEnd = paragraph.getEndOffset(); 	// Offset of '\n' or /p
                // The paragraph's end offset lies past its trailing newline. For a paragraph
                // spanning 0..6, the caret is at its end when pos is 5.
                final boolean isAtEnd =( pos == pEnd-1 );  	// caret is at the end of the paragraph

                // When the caret sits at the link's end, the break goes outside the link so the
                // new line does not continue it.
                final boolean stopLink = aElement != null &&	// stop link if
                            (
                                ( isAtEnd && aElement.getEndOffset() == pos+1 )	  // internal a Element is the content of paragraph and the newline is added
                                ||
                                ( !isAtEnd && aElement.getEndOffset() == pos )	  // internal newline will added and the a Element is ended
                            );

                if( stopLink ) {

                    if( isAtEnd ) {
                        // At the end, two breaks are needed: one ends the current line and the
                        // other gives the caret an empty line.
                        htmlDoc.insertBeforeEnd( paragraph, BREAK + BREAK ); // Add newline aree
                    } else {
                        htmlDoc.insertAfterEnd( aElement,BREAK );
                    }
                } else {
                    // at the end of the paragraph a second break is inserted
                    if(isAtEnd)htmlDoc.pasteHTML(BREAK, pos, pos, null );
                    htmlDoc.pasteHTML(BREAK, pos, pos, null );
                }

                if( isAtEnd ) {
                    // This steps the caret back one position so it lands before the last inserted
                    // break.
                    comp.setCaretPosition( comp.getCaretPosition() - 1 );
                }

                // Success skips the error feedback below. A missing leaf also returns early,
                // without feedback.
                return;

            } catch( Exception e ) {
                Logger.error( e );
            }
        }
        // Reached for documents that are not InetHtmlDocument or when an insert throws.
        UIManager.getLookAndFeel().provideErrorFeedback( comp );
    }

}
