package com.inet.html.actions;

import com.inet.html.utils.ElementUtils;
import com.inet.html.views.HtmlRootView;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

/**
 * Action to move the view to begin or the end of a line. This method can also
 * select the characters to the new position.
 */
public class BeginEndLineAction extends InetHtmlAction {
  private static final long serialVersionUID = 1L;
	/** select to the new position */
	private final boolean select;
	/** jump begin of line or end of line */
	private final boolean begin;
	
	/**
	 * @param name the name
	 * @param begin scroll to the line begin ( or end )
	 * @param select select to the new position or not
	 */
	public BeginEndLineAction(String name, boolean begin, boolean select) {
		super(name);
		this.begin=begin;
		this.select=select;
	}

  /**
	 * @see javax.swing.AbstractAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		JTextComponent textComp = getHtmlEditor(ev);
		if (textComp != null) {
			try {
			  int offs = textComp.getCaretPosition();
			  // Returns -1 when the offset has no view rectangle; the caret then stays.
			  offs = getRowBeginEnd(textComp, offs, begin);
			  if(offs < 0) {
			    return;
			  }
        if(select) {
            // moveCaretPosition keeps the mark, so the selection is extended rather than
            // collapsed.
            textComp.moveCaretPosition(offs);
        } else {
          textComp.setCaretPosition(offs);
        }
			} catch (BadLocationException bl) {
				UIManager.getLookAndFeel().provideErrorFeedback(textComp);
			}
		}
	}
	
	/**
	 * The function returns the begin or the end of the row to given offset.
	 * @param textComp the component
	 * @param offs the offset
	 * @param begin if true the row begin is returned, otherwise the row end
	 * @return the position of the row begin ( or end )
	 * @throws BadLocationException if the offset is incorrect
	 */
	public static int getRowBeginEnd(JTextComponent textComp, int offs, boolean begin) throws BadLocationException {
    // The caret's row is identified by the vertical span of this rectangle.
    Rectangle r = textComp.modelToView(offs);
    if(r==null){
      return -1;
    }
    Document doc = textComp.getDocument();
    int length = doc.getLength();
    int y1=r.y;
    int y2 = y1+r.height;

    // Counts the steps of the last move so it can be undone after stepping one position too far.
    int lastStep = 0;
    do{
      lastStep = 0;
      // step to the next valid edit position
      do{
        if(begin){
          offs--;
          lastStep++;
        }else{
          offs++;
          lastStep--;
        }
      }while(!ElementUtils.isValidEditPosition( offs, doc ) && offs>=0 && offs <= length);
      r = offs<=length && offs>=0 ? textComp.modelToView(offs) : null;
    }while(r!=null && y2 > r.y && y1 < r.y+r.height || r==null && offs<=length && offs>=0);
    // The final move left the row or the document, so it is reversed to land on the last position
    // in the row.
    offs+=lastStep;
    return offs;
	}
	
	/**
	 * modelToView() implementation using the root view directly
	 * @param textComp the text component
	 * @param offs offset
	 * @return the bounds
	 */
	public static Rectangle modelToView(JTextComponent textComp, int offs) throws BadLocationException {
	  try {
    	// Asks the root view directly with an unbounded allocation, offset by the margins; on any
    	// failure it falls back to the component's own mapping.
    	HtmlRootView rootView = (HtmlRootView)textComp.getUI().getRootView(textComp).getView(0);
    	Rectangle rec;
    	Insets insets = textComp.getMargin();
      if(insets==null) {
        rec = new Rectangle(0,0,Integer.MAX_VALUE,Integer.MAX_VALUE);
      } else {
        rec = new Rectangle(insets.left,insets.top,Integer.MAX_VALUE,Integer.MAX_VALUE);
      }
      return (Rectangle)rootView.nativeModelToView(offs, rec, Position.Bias.Forward);
    } catch(Exception e) {
      return textComp.modelToView(offs);
    }
  }
}
