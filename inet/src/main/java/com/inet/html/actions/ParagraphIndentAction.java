package com.inet.html.actions;

import com.inet.html.InetHtmlDocument;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.text.Document;

/**
 * 
 * Action implementation for changing the indent of the selected text
 * or the paragraph under the caret position. The concrete left/right mode is defined by the constructor arguments.
 * 
 */
public class ParagraphIndentAction extends InetHtmlAction {

  /** serialVersionUID*/
  private static final long serialVersionUID = 1L;
  
  /** <code>true</code> to indent the left side or <code>false</code> for the right 
   * side*/
  private boolean typeLeft;
  
  /**
   * The amount added to or taken from the indent on each invocation.
   */
  private int stepSize;
  
  /**
   * @param typeLeft <code>true</code> to indent the left side or <code>false</code> for the right 
   * side
   * @param stepSize the step size of the indent change
   */
  public ParagraphIndentAction(boolean typeLeft, int stepSize) {
    // The name depends on the side, so both variants can be registered side by side.
    super(typeLeft?"paraIndentLeft":"paraIndentRight");
    this.typeLeft=typeLeft;
    this.stepSize=stepSize;
  }

  /**
   * @see javax.swing.AbstractAction#getValue(String)
   */
  @Override
  public Object getValue(String key) {
    if(key ==  Action.SHORT_DESCRIPTION) {
      if(typeLeft) {
        return getTranslation( "block_left" );
      } else {
        return getTranslation( "block_right" );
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
      int start = editor.getSelectionStart();
      // A zero-length range means the paragraph under the caret; the last argument is true for the
      // right side.
      int end = editor.getSelectionEnd();
      ((InetHtmlDocument)doc).changeIndent(stepSize, start, end-start, !typeLeft);
    }
  }
}
