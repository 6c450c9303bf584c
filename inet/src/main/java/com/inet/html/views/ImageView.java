package com.inet.html.views;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Shape;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;

import com.inet.html.css.HTML;
import com.inet.html.parser.converter.UrlValue;

/**
 * The view of an IMG: the image at its size (or the size its WIDTH and HEIGHT give), in auto scale
 * mode scaled down to the width available. While the mouse is over it, a zoom mark shows that a
 * click toggles the scaling.
 */
public class ImageView extends AtomicView {

    private static final int MISSING_SIZE = 24;
    private static final int ZOOM_MARK = 14;

    private Image image;
    /**
     * The 24 by 24 size stays when there is no src, the URL is not valid, or the load does not
     * complete.
     */
    private int width = MISSING_SIZE, height = MISSING_SIZE;
    private boolean autoScaleMode;
    private boolean zoomIconVisible;

    public ImageView( Element elem ) {
        super( elem );
        AttributeSet attributes = elem.getAttributes();
        Object src = attributes.getAttribute( HTML.Attribute.SRC );
        URL url = src instanceof UrlValue ? ((UrlValue)src).getURL() : null;
        if( url != null ) {
            // ImageIcon waits for the load before returning. Only a complete load is used.
            ImageIcon icon = new ImageIcon( url );
            if( icon.getImageLoadStatus() == MediaTracker.COMPLETE ) {
                image = icon.getImage();
                width = icon.getIconWidth();
                height = icon.getIconHeight();
            }
        }
        // Each attribute replaces only its own side. WIDTH alone keeps the natural height, so the
        // image may be distorted.
        width = size( attributes.getAttribute( HTML.Attribute.WIDTH ), width );
        height = size( attributes.getAttribute( HTML.Attribute.HEIGHT ), height );
    }

    private static int size( Object value, int natural ) {
        try {
            // "120px" and " 120 " both give 120. "50%" or any other text keeps the natural size.
            return value != null ? Integer.parseInt( value.toString().trim().replace( "px", "" ) ) : natural;
        } catch( NumberFormatException e ) {
            return natural;
        }
    }

    /** @return the factor the image is drawn with: below 1 when auto scaling shrinks it */
    private float scale() {
        Container container = getContainer();
        if( !autoScaleMode || container == null ) {
            return 1;
        }
        Insets insets = container.getInsets();
        // the width in view: in a scroll pane, the pane grows wider when another image is not scaled
        int available = ((JComponent)container).getVisibleRect().width - insets.left - insets.right;
        // An available width of 0 or less keeps the factor at 1. An image 800 wide with 400
        // available gives 0.5.
        return available > 0 && width > available ? available / (float)width : 1;
    }

    @Override
    public float getPreferredSpan( int axis ) {
        // Both axes use the same factor, so scaling keeps the aspect ratio.
        return (axis == X_AXIS ? width : height) * scale();
    }

    /**
     * In auto scale mode the image asks for no width of its own, so that the pane keeps to the width
     * available and the image is scaled to it.
     */
    @Override
    public float getMinimumSpan( int axis ) {
        return axis == X_AXIS && autoScaleMode ? 1 : super.getMinimumSpan( axis );
    }

    @Override
    public void paint( Graphics g, Shape a ) {
        Rectangle r = a.getBounds();
        // The size is worked out again on each paint, since scale() follows the visible width.
        int w = Math.round( width * scale() ), h = Math.round( height * scale() );
        if( image != null ) {
            // With the container as observer, the pane repaints as more image data arrives.
            g.drawImage( image, r.x, r.y, w, h, getContainer() );
        } else {
            g.setColor( Color.LIGHT_GRAY );
            // The frame is drawn 1 px smaller so that its right and bottom edges stay inside.
            g.drawRect( r.x, r.y, w - 1, h - 1 );
        }
        if( zoomIconVisible ) {
            // Drawing on a copy keeps the stroke change out of later painting.
            Graphics2D g2 = (Graphics2D)g.create();
            // The mark sits 2 px in from the top right: a 10 px circle with a handle line toward
            // its lower right.
            int x = r.x + w - ZOOM_MARK - 2, y = r.y + 2;
            g2.setColor( Color.WHITE );
            g2.fillOval( x, y, ZOOM_MARK - 4, ZOOM_MARK - 4 );
            g2.setColor( Color.DARK_GRAY );
            g2.setStroke( new BasicStroke( 2 ) );
            g2.drawOval( x, y, ZOOM_MARK - 4, ZOOM_MARK - 4 );
            g2.drawLine( x + ZOOM_MARK - 5, y + ZOOM_MARK - 5, x + ZOOM_MARK, y + ZOOM_MARK );
            g2.dispose();
        }
    }

    /** @param autoScaleMode whether the image is scaled down to the width available */
    public void setAutoScaleMode( boolean autoScaleMode ) {
        if( this.autoScaleMode != autoScaleMode ) {
            this.autoScaleMode = autoScaleMode;
            // The spans depend on the mode, so both axes are laid out again. Nothing happens when
            // the mode is unchanged.
            preferenceChanged( null, true, true );
            repaint();
        }
    }

    public boolean isAutoScaleMode() {
        return autoScaleMode;
    }

    /** @param zoomIconVisible whether the zoom mark is painted on the image */
    public void setZoomIconVisible( boolean zoomIconVisible ) {
        if( this.zoomIconVisible != zoomIconVisible ) {
            this.zoomIconVisible = zoomIconVisible;
            // Only a repaint is needed, as the mark does not change the size.
            repaint();
        }
    }

    private void repaint() {
        Container container = getContainer();
        // There is no container while the view is not in a component.
        if( container != null ) {
            container.repaint();
        }
    }
}
