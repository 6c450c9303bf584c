/*
 * Handles the Enter key. It removes any selection, then asks an InetHtmlDocument to break the
 * paragraph at the caret. It keeps the typing attributes that were in effect before the break,
 * except when the caret sat at the end of a link. Caret listeners are then told the new position.
 * Read-only editors get error feedback. Other documents, or a missing editor, fall back to the
 * wrapped default action when one was given.
 */
package com.inet.html.actions;

import com.inet.editor.BaseEditor;
import com.inet.html.InetHtmlDocument;
import com.inet.html.InetHtmlEditorKit;
import com.inet.html.css.HTML;
import com.inet.html.utils.ElementUtils;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.CaretListener;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;

/**
 * Action for the Enter key. Performs a paragraph break in an InetHtmlDocument, otherwise
 * the default action is called.
 */
public class EnterAction extends InetHtmlAction {
  private static final long serialVersionUID = 1L;

  private final Action defaultAction;
  
  /**
   * Overwritten on every invocation; it holds the editor from the most recent event.
   */
  private JEditorPane editor;
  
  /**
   * @param defaultAction action which will be called if this action could not be used
   */
  public EnterAction(Action defaultAction) {
    super("insert-break");
    this.defaultAction = defaultAction;
  }

  /**
   * constructor without default action
   */
  public EnterAction() {
    super("insert-break");
    this.defaultAction = null;
  }
  
  @Override
  public void actionPerformed(ActionEvent ev) {
    editor = getHtmlEditor(ev);
    if (editor != null) {
      if ( !editor.isEditable() ) {
        UIManager.getLookAndFeel( ).provideErrorFeedback( editor );
        return;
      }
      // The selection start stays valid after the selection is removed, so the break happens where
      // the selection began.
      int offset = editor.getSelectionStart();
      int len = editor.getSelectionEnd( ) - offset;
      if ( len > 0 ) { // remove the selection
        editor.replaceSelection( "" );
      }
      Document doc = editor.getDocument();
      if ( doc instanceof InetHtmlDocument ) {
        InetHtmlEditorKit kit = (InetHtmlEditorKit)editor.getEditorKit( );
        MutableAttributeSet atts = kit.getInputAttributes( );
        // Snapshot taken before the break, because the break can change the kit's input
        // attributes.
        SimpleAttributeSet copy = new SimpleAttributeSet(atts);
        // Looks at the character just before the caret (offset 0 uses 0) to see whether the caret
        // follows a link.
        Element leaf = ElementUtils.getLeafAt( doc.getRootElements( )[0], offset > 0 ? offset-1 : 0 );
        Element link = ElementUtils.findParentByTag( leaf, HTML.Tag.A );
        // True unless the caret is exactly at a link's end offset. In that case the snapshot is
        // not restored after the break.
        boolean doCopy = link == null || offset != link.getEndOffset( );
        ( (InetHtmlDocument)doc ).performParagraphBreak( offset );
        if(doCopy) {
          atts.addAttributes( copy );
        }
        
        // Listeners receive a caret event built from the selection after the break.
        CaretListener[] cls = editor.getCaretListeners( );
        if ( cls != null ) {
          BaseEditor.SimpleCaretEvent se = new BaseEditor.SimpleCaretEvent( editor, editor.getSelectionStart( ), editor.getSelectionEnd( ) );
          for (CaretListener l : cls) {
            l.caretUpdate( se );
          }
        }
        // Returning here keeps the default action from running a second break.
        return;
      }
    }
    // Reached when no editor was found or the document is not an InetHtmlDocument; a read-only
    // editor already returned above.
    if ( defaultAction != null ) {
      defaultAction.actionPerformed( ev );
    }
  }
}
