package com.inet.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.DefaultButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

/**
 * button which should contain a color field
 */
public class ColorButton extends JButton {

    /**
     * The serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Current color, starting as black; setColor only replaces it with non-null values.
     */
    private Color color = Color.BLACK;

    private Border border = new SoftBevelBorder( BevelBorder.RAISED ) {
        /**
         * the serialVersionUID
         */
        private static final long serialVersionUID = 1L;

        /**
         * paint the border
         * @param c component
         * @param g graphics
         * @param x x start
         * @param y y start
         * @param width width
         * @param height height
         */
        @Override
        public void paintBorder( Component c, Graphics g, int x, int y,
                int width, int height ) {
            // isBorderPainted here is the enclosing button's flag, because the anonymous border
            // has no such method of its own.
            if( isBorderPainted() ) {
                super.paintBorder( c, g, x, y, width, height );
            }
            Color oldColor = g.getColor();
            // The translation is undone and the old color restored afterwards, so later painting
            // through the same Graphics is unaffected.
            g.translate( x, y );
            g.setColor( getShadowInnerColor( c ) );
            // A vertical line in the inner shadow color at width - 14, running from y 1 to height
            // - 2, separates the rightmost 14-pixel strip.
            g.drawLine( width - 14, 1, width - 14, height - 2 );
            g.translate( -x, -y );
            g.setColor( oldColor );
        }
    };

    /**
     * Shows the raised border on hover while enabled, and clears it on exit, on release and on
     * presses outside the right strip.
     */
    private MouseAdapter mouseListener = new MouseAdapter() {

        /**
         * {@inheritDoc}
         */
        @Override
        public void mouseEntered( MouseEvent ev ) {
            if( isEnabled() ) {
                setBorderPainted( true );
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void mouseExited( MouseEvent ev ) {
            setBorderPainted( false );
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void mousePressed( MouseEvent e ) {
            // For a 45-pixel-wide button, a press at x < 31 hides the border, while a press in the
            // 14-pixel strip keeps it.
            if( isEnabled() && e.getX() < getWidth() - 14 ) {
                setBorderPainted( false );
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void mouseReleased( MouseEvent e ) {
            setBorderPainted( false );
        }
    };

    /**
     * default constructor
     */
    public ColorButton() {
        initGUI();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setVisible( boolean aFlag ) {
        super.setVisible( aFlag );
        // The border is reset on every visibility change, so a button shown again never starts
        // with a leftover hover border.
        setBorderPainted( false );
    }

    /**
     * init gui
     */
    private void initGUI() {
        setBorder( border );
        setBorderPainted( false );
        addMouseListener( mouseListener );
        setIcon( createIcon( color ) );

        // The model reports armed only while its own enabled flag is set, so a disabled button
        // never renders as armed.
        setModel( new DefaultButtonModel() {
            /**
             * The serialVersionUID
             */
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isArmed() {
                if( isEnabled() ) {
                    return super.isArmed();
                } else {
                    return false;
                }
            }
        } );
    }

    /**
     * set the active color
     * @param c action color
     */
    public void setColor( Color c ) {
        // A null color is ignored, so both the icon and the stored color stay as they were.
        if( c != null ) {
            setIcon( createIcon( c ) );
            color = c;
        }
    }

    /**
     * get the active color
     * @return the active color
     */
    public Color getColor() {
        return color;
    }

    /**
     * create an icon show the color
     * @param c color of the icon
     * @return icon
     */
    private ImageIcon createIcon( Color c ) {
        ImageIcon icon = HtmlEditorUtils.getResourceImage( "font_color.gif" );
        // A 29x16 ARGB canvas: the base image at the origin, then a 16x4 swatch covering rows 12
        // to 15 of the left 16 columns.
        BufferedImage image = new BufferedImage( 29, 16,
                BufferedImage.TYPE_INT_ARGB );
        Graphics2D graphics = image.createGraphics();
        graphics.drawImage( icon.getImage(), 0, 0, icon.getImageObserver() );
        // draw transparency color if null is select
        graphics.setColor( c == null ? getBackground() : c );
        graphics.fillRect( 0, 12, 16, 4 );
        graphics.setColor( Color.BLACK );
        int x = 21;
        int y = 6;
        // Row h of the triangle runs from x 21+h to 28-h at y 6+h, giving widths 8, 6, 4 and 2
        // pixels, which form a downward arrow.
        for( int h = 0; h < 4; h++ ) {
            graphics.drawLine( x + h, y + h, x + 7 - h, y + h );
        }
        return new ImageIcon( image );
    }

}
