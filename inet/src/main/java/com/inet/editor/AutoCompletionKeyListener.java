/*
 * Completes the text typed into an editable combo box against the combo's items. On each plain key
 * release, and when the popup opens, autoComplete finds the first item whose lowercase form starts
 * with the typed text. It puts that item in the field and selects the completed tail, so further
 * typing overwrites it. The constructor wraps the field's "delete-previous" action so that
 * backspace first clears that selected tail and then runs the saved original action. The combo box
 * and the saved action are the only shared state.
 */
package com.inet.editor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * listener for auto completion
 */
public class AutoCompletionKeyListener implements KeyListener {

    private JComboBox cmbTagAdding;

    /**
     * The field's original "delete-previous" action, kept so the replacement installed in the
     * constructor can delegate to it.
     */
    private Action deletePrevCharAction;

    /**
     * constructor
     * @param cmbTagAdding combo box
     */
    public AutoCompletionKeyListener( JComboBox cmbTagAdding ) {
        this.cmbTagAdding = cmbTagAdding;

        // The editor component must be a JTextField, or this cast throws ClassCastException.
        final JTextField textField = (JTextField)cmbTagAdding.getEditor()
                .getEditorComponent();
        deletePrevCharAction = textField.getActionMap().get(
                "delete-previous" );
        textField.getActionMap().put( "delete-previous",
                new AbstractAction() {
                    /**
                     * The serialVersionUID
                     */
                    private static final long serialVersionUID = 1L;

                    public void actionPerformed( ActionEvent e ) {

                        JTextField textField = (JTextField)cmbTagAdding
                                .getEditor().getEditorComponent();
                        // The auto-completed tail is selected, so it is removed first; the
                        // original action then acts on the remaining text.
                        textField.replaceSelection( "" );
                        deletePrevCharAction.actionPerformed( e );
                    }
                } );
        cmbTagAdding.addPopupMenuListener( new PopupMenuListener() {

            public void popupMenuWillBecomeVisible( PopupMenuEvent e ) {

                // Opening the popup completes the text and also selects the matching item in the
                // combo model (flag true).
                autoComplete( true );
            }

            public void popupMenuWillBecomeInvisible( PopupMenuEvent e ) {


            }

            public void popupMenuCanceled( PopupMenuEvent e ) {

            }
        } );
    }
    /**
     * keypressed nothing to do
     * {@inheritDoc}
     */
    public void keyPressed( KeyEvent e ) {
        // nothing to do
    }

    /**
     * auto complete after a key without modifiers was released
     * {@inheritDoc}
     */
    public void keyReleased( KeyEvent e ) {
        // Completion runs only for keys released with no modifiers that are not Ctrl, Alt or Shift
        // themselves, so releasing Shift after typing a capital letter does nothing.
        if( !(e.getModifiers() == 0 && e.getKeyCode() != KeyEvent.VK_CONTROL && e
                .getKeyCode() != KeyEvent.VK_ALT && e.getKeyCode() != KeyEvent.VK_SHIFT) ) {
            return;
        }
        autoComplete( false );
    }

    /**
     * do an auto complete
     * @param popupShouldbeVisible if true popup will be visible
     */
    private void autoComplete( boolean popupShouldbeVisible ) {
        JTextField textField = (JTextField)cmbTagAdding.getEditor()
                .getEditorComponent();
        // The caret is read before setText, because it later marks where the selected, completed
        // part begins.
        int caretPosition = textField.getCaretPosition();
        String typedtext = textField.getText();
        // Empty or whitespace-only text is left alone.
        if( typedtext.trim().length() == 0 ) {
            return;
        }
        // Items are scanned in list order and the first case-insensitive prefix match wins, so
        // typing "ne" matches "New" before "network".
        for( int i = 0; i < cmbTagAdding.getItemCount(); i++ ) {
            String item = cmbTagAdding.getItemAt( i ).toString();
            if( !item.toLowerCase().startsWith( typedtext.toLowerCase() ) ) {
                continue;
            }
            // The combo selection changes only while the popup is showing or when asked to;
            // otherwise only the field text is replaced.
            if( cmbTagAdding.isPopupVisible() || popupShouldbeVisible ) {
                cmbTagAdding.setSelectedItem( item );
            }
            textField.setText( item );
            textField.setCaretPosition( item.length() );
            // With "ne" typed (caret 2) and item "Network", the text becomes "Network" with
            // "twork" (offsets 2 to 7) selected.
            textField.moveCaretPosition( caretPosition );
            return;
        }
    }

    /**
     * key typed nothing to do
     * @param e key event
     */
    public void keyTyped( KeyEvent e ) {
        // nothing to do
    }
}
