/*
 * Inserts a horizontal rule into an InetHtmlDocument at the caret, first deleting any selected
 * text so that the rule takes its place. A read-only editor gets error feedback and nothing
 * changes.
 */
package com.inet.html.actions;

import com.inet.html.InetHtmlDocument;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.text.Document;

/**
 * 
 * Action implementation for adding a horizontal rule (&lt;hr&gt;) element at the current caret position.
 * 
 */
public class HRuleAction extends InetHtmlAction {

  /** serialVersionUID*/
  private static final long serialVersionUID = 1L;

  /**
   * Overwritten on each invocation with the editor from the latest event.
   */
  private JEditorPane editor;
  
  public HRuleAction() {
    super("InsertHR");
  }
  
  /**
   * @see javax.swing.AbstractAction#getValue(String)
   */
  @Override
  public Object getValue(String key) {
    if(key ==  Action.SHORT_DESCRIPTION) {
      return getTranslation( "hr" );
    }
    return super.getValue(key);
  }
  
  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    editor = getHtmlEditor(e);
    if (editor != null) {
      if ( !editor.isEditable() ) {
        UIManager.getLookAndFeel( ).provideErrorFeedback( editor );
        return;
      }
      // The selection start is read before the deletion; it still marks the insertion point after
      // the deletion.
      int offset = editor.getSelectionStart();
      int len = editor.getSelectionEnd( ) - offset;
      if ( len > 0 ) { // remove the selection
        editor.replaceSelection( "" );
      }
      Document doc = editor.getDocument();
      // For any other document type nothing is inserted, although a selection has already been
      // removed.
      if ( doc instanceof InetHtmlDocument ) {
        ((InetHtmlDocument)doc).insertHRule( offset );
      }
    }
  }

}
