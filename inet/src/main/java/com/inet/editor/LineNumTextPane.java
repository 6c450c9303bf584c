/*
 * Shows text with a gutter of line numbers left of each paragraph, toggled by shortcut+L. The
 * default editor kit creates a SyntaxDocument and views from LnViewFactory: the section view fills
 * the gutter with areaColor, and each LnParagraphView widens its left inset by areaWidth, draws
 * the paragraph number beside its first row and a gray bracket beside its wrapped rows. These
 * views read areaWidth, areaColor and lineNumbersVisible at paint time, so changes show on the
 * next repaint. The pane does not track the viewport width, so long lines scroll horizontally, and
 * setSize never makes it narrower than its parent.
 */
package com.inet.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * A JTextPane with line number support. It also has the ability to set the
 * background color of the line number area.
 */
public class LineNumTextPane extends JTextPane {

    private static final long serialVersionUID = 1L;

    /**
     * Gutter width in pixels; setFont keeps it at least 35 and wide enough for five digits.
     */
    private int areaWidth = 35;

    private Color areaColor = new Color(225,225,225);

    private boolean lineNumbersVisible = true;

    public LineNumTextPane() {
        super();
        init();
        // Tab stops four space widths apart.
        setTabs(4);
    }

    @Override
    public boolean getScrollableTracksViewportWidth() {
        // False keeps the preferred width, so lines are not wrapped to the viewport and can scroll
        // horizontally.
        return false;
    }

    @Override
    public void setSize(Dimension d){
        // The passed Dimension is widened in place to at least the parent's width, so short text
        // still fills the viewport.
        if (getParent() != null) {
            d.width = Math.max(d.width, getParent().getWidth());
        }
        super.setSize(d);
    }

    /**
     * Sets the size of tabs in number of spaces.
     * 
     * @param charactersPerTab
     *            the amount of spaces
     */
    public void setTabs(int charactersPerTab) {
        
        // Stops derive from the space width of the current font; a 7 pixel space with 4 characters
        // per tab gives stops at 28, 56, up to 280.
        FontMetrics fm = getFontMetrics(getFont());

        int charWidth = fm.charWidth( ' ' );
        int tabWidth = charWidth * charactersPerTab;

        // Ten stops are defined, covering ten tab widths from the left edge.
        TabStop[] tabs = new TabStop[10];

        for (int j = 0; j < tabs.length; j++) {
            int tab = j + 1;
            tabs[j] = new TabStop(tab * tabWidth);
        }

        TabSet tabSet = new TabSet(tabs);
        SimpleAttributeSet attributes = new SimpleAttributeSet();
        StyleConstants.setTabSet(attributes, tabSet);
        // Applied over the current document length, merging with existing paragraph attributes
        // since replace is false.
        int length = getDocument().getLength();
        getStyledDocument().setParagraphAttributes(0, length, attributes, false);
    }

    private void init() {
        // Shortcut+L reaches the action through the input map entry named "lines".
        KeyStroke ksLines = KeyStroke.getKeyStroke(KeyEvent.VK_L, InetTextPane.SHORTCUT_KEY_MASK);
        Action actionShowLines = new AbstractAction() {

            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                // setLineNumbersVisible does nothing while the pane is not editable, so the toggle
                // has no effect then.
                setLineNumbersVisible(!isLineNumbersVisible());
            }

        };
        getInputMap().put(ksLines, "lines");
        getActionMap().put("lines", actionShowLines);

    }

    @Override
    public void scrollRectToVisible(Rectangle rect) {
        // With the gutter shown, a target at or left of the first character's x moves to x 0, so
        // scrolling to a line start also shows the gutter.
        if (isLineNumbersVisible()) {
            try {
                // The first character sits just right of the gutter; if it cannot be mapped the
                // rectangle is left unchanged.
                Rectangle r0 = modelToView(0);
                if (rect.x <= r0.x) {
                    rect.x = 0;
                }
            } catch (BadLocationException e) {
            }
        }
        super.scrollRectToVisible(rect);
    }

    @Override
    protected EditorKit createDefaultEditorKit() {
        // The kit creates a SyntaxDocument for new documents and a fresh LnViewFactory on each
        // request.
        return new StyledEditorKit() {

            private static final long serialVersionUID = 1L;

            public Document createDefaultDocument() {
                return new SyntaxDocument();
            }

            public ViewFactory getViewFactory() {
                return new LnViewFactory();
            }

        };
    }

    @Override
    public void setFont(Font font) {
        if (font != null) {
            // The gutter becomes as wide as "99999" in the new font but never under 35; digits 9
            // pixels wide give 45.
            int width = getFontMetrics(font).stringWidth("99999");
            areaWidth = Math.max(35, width);
        }
        super.setFont(font);
    }

    /**
     * @return lineNumbersVisible
     * @see #lineNumbersVisible
     */
    public boolean isLineNumbersVisible() {
        return lineNumbersVisible;
    }

    /**
     * If set to <code>true</code> this sets line numbers to be visible.
     * Has no effect if the pane is not editable.
     * 
     * @param b
     *            lineNumbersVisible to set
     */
    public void setLineNumbersVisible(boolean b) {
        if (!isEditable()) {
            return;
        }
        boolean old = lineNumbersVisible;
        lineNumbersVisible = b;
        // Repaint only if the value really did change.
        if (lineNumbersVisible != old) {
            repaint();
        }
    }

    /**
     * @return the background color of the line number area
     */
    public Color getNumberAreaColor() {
        return areaColor;
    }

    /**
     * Sets the background color of the line number area. <code>null</code> is ignored.
     * 
     * @param numberAreaColor
     *            numberAreaColor to set
     */
    public void setNumberAreaColor(Color numberAreaColor) {
        if (numberAreaColor != null) {
            // No repaint is requested here; the color shows at the next paint.
            this.areaColor = numberAreaColor;
        }
    }

    /**
     * Unnamed or unknown elements fall back to LabelView; paragraphs get LnParagraphView and
     * sections a gutter-painting BoxView.
     */
    class LnViewFactory implements ViewFactory {

        public View create(Element elem) {
            String kind = elem.getName();
            if (kind != null) {
                if (kind.equals(AbstractDocument.ContentElementName)) {
                    return new LabelView(elem);
                } else if (kind.equals(AbstractDocument.ParagraphElementName)) {
                    return new LnParagraphView(elem);
                } else if (kind.equals(AbstractDocument.SectionElementName)) {
                    return new BoxView(elem, View.Y_AXIS) {
                        @Override
                        public void paint(Graphics g, Shape allocation) {
                            if (isLineNumbersVisible()) {
                                g.setColor(areaColor);
                                // Fills the gutter down to the container height minus one before
                                // the children paint over it.
                                g.fillRect(0, 0, areaWidth, getContainer().getHeight() - 1);
                            }
                            super.paint(g, allocation);
                        }
                    };
                } else if (kind.equals(StyleConstants.ComponentElementName)) {
                    return new ComponentView(elem);
                } else if (kind.equals(StyleConstants.IconElementName)) {
                    return new IconView(elem);
                }
            }
            return new LabelView(elem);
        }

    }

    class LnParagraphView extends ParagraphView {

        public LnParagraphView(Element e) {
            super(e);
        }

        @Override
        protected short getLeftInset() {
            // Shifts content right by areaWidth while the gutter is shown, keeping the gutter free
            // for numbers.
            return isLineNumbersVisible() ? (short) (super.getLeftInset() + areaWidth) : super
                    .getLeftInset();
        }

        @Override
        public void paint(Graphics g, Shape a) {
            // After the superclass paint, each row is passed through paintChild, which repaints it
            // and adds its gutter mark.
            super.paint(g, a);
            for (int i = 0; i < getViewCount(); i++) {
                Shape s = getChildAllocation(i, a);
                paintChild(g, s.getBounds(), i);
            }
        }

        public void paintChild(Graphics g, Rectangle r, int n) {
            super.paintChild(g, r, n);
            // The number is this paragraph's index in its parent plus one, so it counts
            // paragraphs, not wrapped rows.
            int line = getPreviousLineCount() + 1;

            if (isLineNumbersVisible()) {
                g.setFont(g.getFont().deriveFont(Font.PLAIN));
                // The first row's number is right-aligned 5 pixels before the gutter edge, with
                // its baseline 3 pixels above the row bottom; areaWidth 35 and a 14 pixel wide
                // number put it at x 16.
                if (n == 0) {
                    g.setColor(Color.black);
                    // draw line number
                    String s = String.valueOf(line);
                    int w = g.getFontMetrics().stringWidth(s);

                    int numberX = areaWidth - 5 - w;
                    int numberY = r.y + r.height - 3;

                    g.drawString(s, numberX, numberY);
                } else if (getViewCount() - 1 == n) {
                    g.setColor(Color.gray);

                    int w = g.getFontMetrics().stringWidth("0");
                    g.drawLine(areaWidth - 6 - w / 2, r.y, areaWidth - 6 - w / 2, r.y + r.height / 2);
                    g.drawLine(areaWidth - 6 - w / 2, r.y + r.height / 2, areaWidth - 2 - w / 2, r.y
                            + r.height / 2);
                } else {
                    // Middle rows get a full-height line at areaWidth minus 6 minus half a digit
                    // width.
                    g.setColor(Color.gray);
                    int w = g.getFontMetrics().stringWidth("0");
                    g.drawLine(areaWidth - 6 - w / 2, r.y, areaWidth - 6 - w / 2, r.y + r.height);
                }
            }
        }

        /**
         * Linear search for this view among the parent's children; if absent the result equals the
         * parent's child count.
         */
        public int getPreviousLineCount() {
            View parent = getParent();
            int count = parent.getViewCount();
            int i = 0;
            for (i = 0; i < count; i++) {
                if (parent.getView(i) == this) {
                    break;
                }
            }
            return i;
        }
    }
}
