package com.inet.html.actions;

import com.inet.html.InetHtmlDocument;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.FocusManager;
import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyledEditorKit;

/**
 * This action inserts a tabulator into the document or moves the focus to the next view
 */
public class TabKeyAction extends InetHtmlAction {

    private static final long serialVersionUID = 1L;

    /**
     * Create a new TabKeyAction instance
     */
    public TabKeyAction() {
        super( "tabKeyAction" ); //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed( ActionEvent e ) {
        JEditorPane editor = getHtmlEditor( e );

        // A read-only or disabled editor gets focus traversal instead of an insert.
        if( editor != null && editor.isEditable() && editor.isEnabled() ) {
            int start = editor.getSelectionStart();
            int end = editor.getSelectionEnd();
            Document doc = editor.getDocument();

            String insert = "\t"; //$NON-NLS-1$
            if( doc instanceof InetHtmlDocument )
                // HTML documents get spaces instead of a tab character
                insert = "        "; //$NON-NLS-1$

            try {
                if( start != end ) {
                    // A selection is replaced by the inserted text.
                    doc.remove( start, end - start );
                }
                // This assumes a StyledEditorKit. Using the input attributes keeps the current
                // formatting on the inserted text.
                doc.insertString( start, insert, ( (StyledEditorKit)editor.getEditorKit() ).getInputAttributes() );
                return;
            } catch( BadLocationException e2 ) {
                //ignore
            }
        }
        // Also reached when the insert fails with a BadLocationException.
        Component focusOwner = FocusManager.getCurrentManager().getFocusOwner();
        if( focusOwner != null ) {
            focusOwner.transferFocus();
        }

    }

}
