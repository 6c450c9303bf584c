package com.inet.html.actions;

import com.inet.html.css.CSS;
import com.inet.html.parser.converter.TextAlign;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * 
 * Action implementation for adding alignment attribute (like "text-align:left") to the
 * text at the current caret position. The concrete alignment mode is defined by the
 * constructor argument.
 * 
 */
public class AlignmentAction extends InetHtmlAction {

  /** serialVersionUID*/
  private static final long serialVersionUID = 1L;

  /**
   * 0 left, 1 center, 2 right, 3 justify; passed on as a byte to TextAlign.
   */
  private int alignment;
  
  /**
   * @param nm the action name
   * @param alignment the alignment: 0 left, 1 center, 2 right, 3 justify
   */
  public AlignmentAction(String nm, int alignment) {
    super(nm);
    this.alignment =  alignment;
  }

  /**
   * @see javax.swing.AbstractAction#getValue(String)
   */
  @Override
  public Object getValue(String key) {
    // Compared by identity, which works because callers pass the Action constant itself.
    if(key ==  Action.SHORT_DESCRIPTION) {
      switch (alignment) {
      case StyleConstants.ALIGN_LEFT:
        return getTranslation( "font_align_left" );
      case StyleConstants.ALIGN_CENTER:
        return getTranslation( "font_align_center" );
      case StyleConstants.ALIGN_RIGHT:
        return getTranslation( "font_align_right" );
      case StyleConstants.ALIGN_JUSTIFIED:
        return getTranslation( "font_align_justify" );
      }
    }
    // Alignment values outside 0 to 3 get no tooltip here and fall through to the default.
    return super.getValue(key);
  }
  
  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    
    JEditorPane editor = getHtmlEditor(e);
    if (editor != null) {
      int align = alignment;
      // When fired by the editor itself, a numeric action command overrides the configured
      // alignment; a non-numeric one is ignored.
      if(e!=null && e.getSource() == editor) {
        String s = e.getActionCommand();
        try {
          align = Integer.parseInt( s, 10 );
        } catch( NumberFormatException e1 ) {
        }
      }
      MutableAttributeSet attr = new SimpleAttributeSet();
      attr.addAttribute( CSS.Attribute.TEXT_ALIGN, new TextAlign( (byte)align ) );
      // false merges with the existing paragraph attributes rather than replacing them.
      setParagraphAttributes( editor, attr, false );
      // Lets the toolbar pick up the new alignment without the caret moving.
      updateCaretListeners( editor );
    }
  }

}
