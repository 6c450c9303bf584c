/*
 * Toggles bold over the current selection of an editor holding an InetHtmlDocument. The new weight
 * is the opposite of the weight of one sampled character inside the selection. For a JTextPane it
 * also flips the bold state of the input attributes, which govern newly typed text. It then
 * notifies the caret listeners so that toolbar state refreshes.
 */
package com.inet.html.actions;

import com.inet.html.InetHtmlDocument;
import com.inet.html.css.CSS;
import com.inet.html.parser.converter.FontWeight;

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
 * Special StyledEditorKit's action that toggles the selection's bold attribute.
 */
public class BoldAction extends InetHtmlAction {
  private static final long serialVersionUID = 1L;

  public BoldAction() {
    super("font-bold");
  }
  
  /**
   * @see javax.swing.AbstractAction#getValue(String)
   */
  @Override
  public Object getValue(String key) {
    if(key == Action.SHORT_DESCRIPTION) {
      return getTranslation( "bold" );
    }
    return super.getValue(key);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    JEditorPane editor = getHtmlEditor(e);
    if (editor != null && editor.getDocument() instanceof InetHtmlDocument) {
      Document doc = editor.getDocument();
      Caret c = editor.getCaret();
      // The document is restyled only when there is a non-empty selection; the input attributes
      // below are toggled either way.
      if(c.getDot()-c.getMark()!=0) {
        // Samples a character inside the selection at its mark end. Example: a selection dragged
        // backwards from 9 to 5 has mark 9 and dot 5, so pos becomes 8.
        int pos = c.getMark();
        if(c.getDot()<c.getMark()) {
          pos--;
        }
        Element paragraph = ((InetHtmlDocument)doc).getParagraphElement(pos);
        // If pos is the paragraph's closing character (end offset minus one), it steps back onto
        // real text.
        if(paragraph.getEndOffset()-1 == pos) {
          pos--;
        }
        Element characterElement = ((InetHtmlDocument)doc).getCharacterElement(pos);
        boolean bold = CSS.isBold(characterElement);
        SimpleAttributeSet sas = new SimpleAttributeSet();
        // The whole range is set to the opposite weight. Passing false merges the value into the
        // existing attributes instead of replacing them.
        CSS.setFontWeight(sas, !bold);
        int start = Math.min(c.getDot(), c.getMark());
        int end = Math.max(c.getDot(), c.getMark()); 
        ((InetHtmlDocument)doc).setCharacterAttributes(start, end-start, sas, false);
      }
      if ( editor instanceof JTextPane ) {
        MutableAttributeSet atts = ((JTextPane)editor).getInputAttributes();
        Object value = atts.getAttribute( CSS.Attribute.FONT_WEIGHT );
        // A missing FONT_WEIGHT counts as not bold, so the first use turns bold on for new input.
        CSS.setFontWeight(atts, value==null || value instanceof FontWeight && !((FontWeight)value).isBold());
        updateCaretListeners( editor ); // update the listeners to show the new values at the
        // toolbar
      }
    }
  }
}
