/*
 * Toggles automatic image scaling for the editor's HTML view factory and pushes the new state to
 * every ImageView already in the view tree. While scaling is on, a mouse handler is registered on
 * the editor. Moving the mouse over an image shows that image's zoom icon and a hand cursor.
 * Pressing on an image flips the scale mode of that one image. The on/off state lives in this
 * action instance, so each invocation flips whatever this instance last set, not the factory's
 * current setting.
 */
package com.inet.html.actions;

import com.inet.html.InetHtmlDocument;
import com.inet.html.InetHtmlFactory;
import com.inet.html.views.BoxView;
import com.inet.html.views.ImageView;
import com.inet.html.views.ViewPositionInfo;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.ref.WeakReference;

import javax.swing.JEditorPane;
import javax.swing.border.Border;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * Enabels/Disables the auto scale mode for all images in the document.
 *
 */
public class SetAutoScaleAction extends InetHtmlAction {

    private static final long serialVersionUID = 1L;

    /**
     * Auto scale state as last set by this action; it starts false, so the first invocation turns
     * scaling on.
     */
    private boolean enabled;

    /**
     * Create a new SetAutoScaleAction instance
     * 
     * @param nm
     *            the action name
     */
    public SetAutoScaleAction( String nm ) {
        super( nm );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed( ActionEvent e ) {
        JEditorPane editor = getHtmlEditor( e );
        if( editor != null ) {
            ViewFactory factory = editor.getEditorKit().getViewFactory();
            if( factory instanceof InetHtmlFactory ) {
                // The state is flipped only when the factory is an InetHtmlFactory, so an editor
                // with another factory leaves this action unchanged.
                enabled = !enabled;

                InetHtmlFactory inetFactory = (InetHtmlFactory)factory;
                inetFactory.setAutoScaleImages( enabled );

                // Existing ImageViews are set directly, in addition to the factory setting; view 0
                // of the UI root view is the document's top view.
                updateViews( editor.getUI().getRootView( editor ).getView( 0 ) );

                if( !enabled ) {
                    // The handler is registered as both mouse and motion listener, so both
                    // registrations are removed. The loop stops at the first ImageScaleHandler it
                    // finds.
                    for( MouseListener l : editor.getMouseListeners() ) {
                        if( l instanceof ImageScaleHandler ) {
                            editor.removeMouseListener( l );
                            editor.removeMouseMotionListener( (ImageScaleHandler)l );
                            break;
                        }
                    }
                } else {
                    ImageScaleHandler l = new ImageScaleHandler( editor );
                    editor.addMouseListener( l );
                    editor.addMouseMotionListener( l );
                }
            }
        }
    }

    /**
     * Sets the enabled state for all ImageViews
     * 
     * @param root
     *            the document root
     */
    private void updateViews( View root ) {
        // Depth-first walk over the whole view tree; an ImageView is updated but its own children
        // are not visited.
        for( int i = 0; i < root.getViewCount(); i++ ) {
            View child = root.getView( i );
            if( child instanceof ImageView ) {
                ( (ImageView)child ).setAutoScaleMode( enabled );
            } else {
                updateViews( child );
            }
        }
    }

    /**
     * Mouse handler installed while auto scale is on; it hit-tests mouse positions against the
     * document's root box view.
     */
    private static class ImageScaleHandler extends MouseAdapter {

        private JEditorPane editor;

        /**
         * Image currently showing its zoom icon. The weak reference does not keep a view reachable
         * after the view tree is rebuilt.
         */
        private WeakReference<ImageView> recentImage;

        public ImageScaleHandler( JEditorPane editor ) {
            this.editor = editor;
        }

        /**
         * Returns the ImageView under the point, or null unless the document is an
         * InetHtmlDocument and the top view is a BoxView. The given point is shifted by the border
         * insets in place, e.g. (30,20) with left 5 and top 10 becomes (25,10), and is then
         * hit-tested inside a rectangle at 0,0 of the box's outer size.
         */
        private ImageView getImage( Point pt ) {
            View rootView = editor.getUI().getRootView( editor ).getView( 0 );
            if( editor.getDocument() instanceof InetHtmlDocument && rootView instanceof BoxView ) {
                BoxView boxView = (BoxView)rootView;
                Border border = editor.getBorder();
                if( border != null ) {
                    Insets margin = border.getBorderInsets( editor );
                    if( margin != null ) {
                        pt.x -= margin.left;
                        pt.y -= margin.top;
                    }
                }
                ViewPositionInfo info = boxView.getViewForPosition( pt,
                        new Rectangle( 0, 0, boxView.getOuterWidth(), boxView.getOuterHeight() ) );
                if( info != null && info.getView() instanceof ImageView ) {
                    return (ImageView)info.getView();
                }
            }
            return null;
        }

        @Override
        public void mousePressed( MouseEvent e ) {
            ImageView newImage = getImage( e.getPoint() );
            if( newImage != null ) {
                //If we hit an image, toogle the auto scale mode for this image
                newImage.setAutoScaleMode( !newImage.isAutoScaleMode() );
            }
        }

        @Override
        public void mouseMoved( MouseEvent e ) {
            ImageView newImage = getImage( e.getPoint() );
            ImageView lastImage = recentImage != null ? recentImage.get() : null;
            // The same image as before, or no image before and now, means the icon and cursor are
            // already correct.
            if( lastImage == newImage ) {
                // nothing to do here
                return;
            }

            if( lastImage != null ) {
                lastImage.setZoomIconVisible( false );
            }

            if( newImage != null ) {
                recentImage = new WeakReference<>( newImage );
                newImage.setZoomIconVisible( true );
                editor.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
            } else {
                // Leaving all images drops the reference and restores the default cursor.
                recentImage = null;
                editor.setCursor( Cursor.getDefaultCursor() );
            }
        }
    }
}
