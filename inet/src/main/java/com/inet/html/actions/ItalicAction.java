/*
 * Toggles italic over the current selection of an editor holding an InetHtmlDocument. It reads one
 * character inside the selection and applies the opposite font style to the whole range. For a
 * JTextPane it also inverts italic in the input attributes used for new typing. It then refreshes
 * caret listeners so toolbar buttons reflect the change.
 */
package com.inet.html.actions;

import com.inet.html.InetHtmlDocument;
import com.inet.html.css.CSS;
import com.inet.html.parser.converter.FontStyle;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JTextPane;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;

/**
 * Special StyledEditorKit's action that toggles the selection's italic attribute.
 */
public class ItalicAction extends InetHtmlAction {
  private static final long serialVersionUID = 1L;

  public ItalicAction() {
    super("font-italic"); //$NON-NLS-1$
  }

  /**
   * @see javax.swing.AbstractAction#getValue(String)
   */
  @Override
  public Object getValue(String key) {
    if(key == Action.SHORT_DESCRIPTION) {
      return getTranslation( "italic" );
    }
    return super.getValue(key);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    JEditorPane editor = getHtmlEditor(e);
    if (editor != null && editor.getDocument() instanceof InetHtmlDocument) {
      Document doc = editor.getDocument();
      Caret c = editor.getCaret();
      // An empty selection leaves the document alone; only the input attributes are toggled below.
      if(c.getDot()-c.getMark()!=0) {
        // The mark end of the selection is used. When the selection runs backwards (dot before
        // mark), the mark lies just past the selected text, so pos moves back one. Example: mark
        // 12, dot 4 gives pos 11.
        int pos = c.getMark();
        if(c.getDot()<c.getMark()) {
          pos--;
        }
        Element paragraph = ((InetHtmlDocument)doc).getParagraphElement(pos);
        // A pos on the paragraph's terminating character is moved back so that a text character is
        // sampled.
        if(paragraph.getEndOffset()-1 == pos) {
          pos--;
        }
        Element characterElement = ((InetHtmlDocument)doc).getCharacterElement(pos);
        boolean italic = CSS.isItalic(characterElement);
        SimpleAttributeSet sas = new SimpleAttributeSet();
        // Every character in the range receives the inverse of the sampled style, merged (false)
        // into its existing attributes.
        CSS.setFontStyle(sas, !italic);
        int start = Math.min(c.getDot(), c.getMark());
        int end = Math.max(c.getDot(), c.getMark()); 
        ((InetHtmlDocument)doc).setCharacterAttributes(start, end-start, sas, false);
      }
      if ( editor instanceof JTextPane ) {
        MutableAttributeSet atts = ((JTextPane)editor).getInputAttributes();
        Object value = atts.getAttribute( CSS.Attribute.FONT_STYLE );
        // With no FONT_STYLE yet, the value counts as not italic, so italic is switched on for
        // subsequent input.
        CSS.setFontStyle(atts, value==null || value instanceof FontStyle && !((FontStyle)value).isItalic());
        updateCaretListeners( editor ); // update the listeners to show the new values at the
        // toolbar
      }
    }
  }

}
