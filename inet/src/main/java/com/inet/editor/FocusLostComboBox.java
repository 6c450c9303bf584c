package com.inet.editor;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

/**
 * this ComboBox fires an ActionEvent when this field lost its Focus since the
 * JComboBox just fires on a selection event
 */
class FocusLostComboBox extends JComboBox implements FocusListener {

    /**
     * The serialVersionUID
     */
    private static final long serialVersionUID = 6975900908437940675L;

    private Object oldItem;

    private Component lastFocusComponent;

    /**
     * constructor
     * @param items list of items in the pull down box
     */
    FocusLostComboBox( Object[] items ) {
        super( items );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void fireActionEvent() {
        // ignore this event to avoid double called actions by selection and
        // enter key
    }

    /**
     * {@inheritDoc}
     */
    public void focusGained( FocusEvent ev ) {
        Component comp = ev.getOppositeComponent();
        // Focus moving within the box itself (e.g. to its editor) keeps the baseline value and the
        // remembered previous focus owner.
        if( comp != this ) {
            oldItem = getSelectedItemInEditor();
            lastFocusComponent = comp;
        }
    }

    /**
     * get the selected item in the editor
     * @return selected item
     */
    private Object getSelectedItemInEditor() {
        // With no list selection, the editor's typed content is the value.
        if( getSelectedIndex() >= 0 ) {
            return super.getSelectedItem();
        } else {
            return getEditor().getItem();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void focusLost( FocusEvent ev ) {
        Object newItem = getSelectedItemInEditor();
        // Clearing a value counts as a change. Staying null does not.
        if( newItem == null ) {
            if( oldItem == null ) {
                return;
            }
            // force an action event for background changes
            super.fireActionEvent();
            return;
        } else if( newItem.equals( oldItem ) ) {
            return;
        }
        // force an action event for editing changes
        super.fireActionEvent();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setPopupVisible( boolean v ) {
        super.setPopupVisible( v );
        // After the popup opens or closes, focus returns to the component that had it before this
        // box, but only while the box is visible.
        Component comp = lastFocusComponent;

        if( !isVisible() ) {
            return;
        }
        if( comp != null ) {
            comp.requestFocusInWindow();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addNotify() {
        // Both the box and its editor component are watched, because an editable box passes focus
        // to the editor.
        super.addFocusListener( this );
        getEditor().getEditorComponent().addFocusListener( this );
        super.addNotify();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeNotify() {
        super.removeFocusListener( this );
        ComboBoxEditor myEditor = getEditor();
        if( myEditor != null && myEditor.getEditorComponent() != null ) {
            myEditor.getEditorComponent().removeFocusListener( this );
        }
        super.removeNotify();
    }
}
