package com.inet.html.actions;

import com.inet.editor.BaseEditor;
import com.inet.html.utils.Logger;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JPopupMenu;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyledEditorKit;

/**
 * Base for the editor actions: resolves the target editor from the event source and provides
 * translated tooltips.
 */
public abstract class InetHtmlAction extends StyledEditorKit.StyledTextAction {
  private static final long serialVersionUID = 1L;

  public InetHtmlAction(String nm) {
    super(nm);
  }

  /**
   * Fetches the editor for the given ActionEvent. If the source is a JEditorPane it is returned.
   * Otherwise the parent hierarchy of the source (following popup menu invokers if needed) is
   * searched for a BaseEditor whose editor is returned. If none is found the default editor
   * lookup is used.
   * 
   * @param e the action event
   * @return the editor
   */
  protected JEditorPane getHtmlEditor(ActionEvent e) {
    Object source=e.getSource();
    if(source instanceof JEditorPane) {
      return (JEditorPane)source;
    }
    if(source instanceof Container) {
      Container container=(Container)source;
      // First walks only the parent chain looking for the enclosing BaseEditor.
      while( container!=null && !(container instanceof BaseEditor)) {
        container=container.getParent();
      }
      if(container!=null && container instanceof BaseEditor) {
        return ((BaseEditor)container).getEditor();
      }
      // Popup menus are not children of the editor, so a second walk follows each popup's invoker
      // instead of its parent.
      if(container==null) {
        container=(Container)source;
        while( container!=null && !(container instanceof BaseEditor)) {
          if(container instanceof JPopupMenu ) {
            container=(Container)((JPopupMenu)container).getInvoker();
          } else {
            container=container.getParent();
          }
        }
        if(container!=null && container instanceof BaseEditor) {
          return ((BaseEditor)container).getEditor();
        }
      }
    }
    // Falls back to the StyledTextAction lookup, such as the focused text component.
    return super.getEditor(e);
  }

  /**
   * Returns the key itself when the resource bundle has no entry for it, so a label is always
   * shown.
   */
  static String getTranslation( String key ) {
    try {
      final ResourceBundle bundle = ResourceBundle.getBundle("com.inet.editor.i18n.Resources");
      key = bundle.getString(key);
    } catch( MissingResourceException ex ) {
      if ( Logger.doesLog( 2 ) ) {
        Logger.warning( "No lokalization for: "+key+" = "+key );
      }
    }
    return key;
  }

  /**
   * Notifies all caret listeners of the given component with its current caret position
   */
  void updateCaretListeners( JTextComponent tc ) {
    if ( tc == null ) {
      return;
    }
    CaretListener[] cls = tc.getCaretListeners( );
    if ( cls != null ) {
      for (CaretListener l : cls) {
        // Sends a fresh event for each listener carrying the current dot and mark, even if the
        // caret did not move.
        l.caretUpdate( new UpdateCaretEvent( tc ) );
      }
    }
  }

  /**
   * Helper class to fire a caret event
   */
  private class UpdateCaretEvent extends CaretEvent {
    private static final long serialVersionUID = -563389637932878887L;

    /**
     * Stays -1 when no component was given.
     */
    private int dot = -1;

    private int mark = -1;

    public UpdateCaretEvent( JTextComponent tc ) {
      super( tc );
      if ( tc != null ) {
        dot = tc.getCaret( ).getDot( );
        mark = tc.getCaret( ).getMark( );
      }
    }

    @Override
    public int getDot( ) {
      return dot;
    }

    @Override
    public int getMark( ) {
      return mark;
    }
  }

}
