/*
 * Builds a modal option-pane dialog with two labelled text fields, filled in advance from the
 * constructor, and maps the button that was pressed to one of three answer codes. Labels, buttons
 * and title come from HtmlEditorUtils translations. The fields outlive the dialog, so getUrl and
 * getDisplaytext return the edited text after showDialog returns, even after Cancel; the answer
 * decides whether that text applies.
 */
package com.inet.editor;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the address and the display text of a link.
 */
public class HyperlinkInputDialog {

    /** The answers of {@link #showDialog}. */
    public static final int CANCEL = 0, APPLY = 1, REMOVE_LINK = 2;

    /**
     * Both fields are 30 columns wide and are kept between calls, so showDialog can be shown again
     * with the last input still in them.
     */
    private final JTextField url;
    private final JTextField displaytext;

    public HyperlinkInputDialog( String url, String text ) {
        this.url = new JTextField( url, 30 );
        this.displaytext = new JTextField( text, 30 );
    }

    /**
     * Shows the dialog over the component and waits for the answer.
     *
     * @return {@link #APPLY} to apply the input, {@link #REMOVE_LINK} to remove the link, else
     *         {@link #CANCEL}
     */
    public int showDialog( Component parent ) {
        JPanel panel = new JPanel( new GridBagLayout() );
        Insets insets = new Insets( 2, 2, 2, 2 );
        panel.add( new JLabel( HtmlEditorUtils.getTranslation( "HyperlinkInputDialog.url" ) ),
                        new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0 ) );
        // A weightx of 1 with HORIZONTAL fill gives any extra width to the field, while the labels
        // in column 0 keep their natural size.
        panel.add( url, new GridBagConstraints( 1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0 ) );
        panel.add( new JLabel( HtmlEditorUtils.getTranslation( "HyperlinkInputDialog.text" ) ),
                        new GridBagConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0 ) );
        panel.add( displaytext, new GridBagConstraints( 1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0 ) );
        // The order here is what the mapping below relies on: index 0 is apply, 1 is remove and 2
        // is cancel.
        String[] options = { HtmlEditorUtils.getTranslation( "HyperlinkInputDialog.apply" ), HtmlEditorUtils.getTranslation( "HyperlinkInputDialog.remove" ),
                        HtmlEditorUtils.getTranslation( "HyperlinkInputDialog.cancel" ) };
        JOptionPane pane = new JOptionPane( panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0] ) {
            private static final long serialVersionUID = 1L;

            @Override
            public void selectInitialValue() {
                super.selectInitialValue(); // OK is the default button
                // Focus is moved after the superclass call, which would otherwise leave it on the
                // default button.
                url.requestFocusInWindow(); // the address is typed first
            }
        };
        JDialog dialog = pane.createDialog( parent, HtmlEditorUtils.getTranslation( "HyperlinkInputDialog.title" ) );
        // createDialog returns a modal dialog, so this call blocks until a button is pressed or
        // the window is closed.
        dialog.setVisible( true );
        dialog.dispose();
        // The pane's value is the text of the chosen option. Closing the window leaves a value
        // that is not in the list, so indexOf gives -1, which maps to CANCEL; pressing Remove
        // gives 1, which maps to REMOVE_LINK.
        int choice = Arrays.asList( options ).indexOf( pane.getValue() );
        return choice == 0 ? APPLY : choice == 1 ? REMOVE_LINK : CANCEL;
    }

    public String getUrl() {
        return url.getText();
    }

    public String getDisplaytext() {
        return displaytext.getText();
    }
}
