package com.inet.html.actions;

import com.inet.html.InetHtmlDocument;
import com.inet.html.utils.Logger;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * 
 * Action implementation for adding &lt;ul&gt;\&lt;li&gt; (or &lt;ol&gt;\&lt;li&gt;)
 * bullet (or numbered) lists to the selected text. If a caret position is active
 * (i.e. is no text range selected) the list element is added to the paragraph under the actual
 * caret.
 * The concrete bulleted/numbered mode is defined by the constructor argument
 * 
 */
public class ListAction extends InetHtmlAction {

  /** serialVersionUID*/
  private static final long serialVersionUID = 1L;

  /** <code>true</code> to add &lt;ol&gt;\&lt;li&gt; or <code>false</code> for &lt;ul&gt;\&lt;li&gt; */
  private boolean numberedList;
  
  /**
   * Creates a List action for the given list tag 
   * @param numberedList <code>true</code> to add &lt;ol&gt;\&lt;li&gt; or <code>false</code> for &lt;ul&gt;\&lt;li&gt;
   */
  public ListAction(boolean numberedList) {
    // The action name depends on the list type, so both variants can be registered side by side.
    super(numberedList?"numberedListAction":"bulletListAction");
    this.numberedList=numberedList;
  }

  /**
   * @see javax.swing.AbstractAction#getValue(String)
   */
  @Override
  public Object getValue(String key) {
    if(key ==  Action.SHORT_DESCRIPTION) {
      if(numberedList) {
        return getTranslation( "numbered_list" );
      } else {
        // This resource key is looked up exactly as written.
        return getTranslation( "bulled_list" );
      }
    }
    return super.getValue(key);
  }
  
  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    JEditorPane editor = getHtmlEditor(e);
    if (editor != null && editor.getDocument() instanceof InetHtmlDocument) {
      Document doc = editor.getDocument();
      // With no selection the length is 0 and the document applies the change to the paragraph
      // under the caret.
      int start = editor.getSelectionStart();
      int end = editor.getSelectionEnd();
      try {
        ((InetHtmlDocument)doc).changeListStatus(start, end-start, numberedList);
      } catch( BadLocationException e1 ) {
        // Failures are only logged, and only at log level 1 or higher; the action then does
        // nothing.
        if(Logger.doesLog( 1 )) {
          Logger.error( e1 );
        }
      }
    }
  }
}
