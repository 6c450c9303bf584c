/*
 * Routes hyperlink events from the editor through up to two handlers in turn. The per-instance
 * custom handler goes first, then the static default handler shared by every listener. Handling
 * stops at the first handler that reports the event consumed. Otherwise, built-in behavior
 * applies: an activated link is opened through the editor with target "_blank", entering a link
 * sets an HTML tooltip, and leaving it clears the tooltip.
 */
package com.inet.editor;

import com.inet.editor.handler.HyperlinkHandler;
import com.inet.html.utils.Logger;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * class to handle hyperlinks
 */
public class DefaultHyperlinkListener implements HyperlinkListener {

    /**
     * Static, so setting it affects every listener instance, including ones already created.
     */
    private static HyperlinkHandler defaultHandler = null;
    private HyperlinkHandler customHandler = null;

    private BaseEditor editor;

    /**
     * constructor
     *
     * @param editor html editor
     */
    public DefaultHyperlinkListener( BaseEditor editor ) {
        this.editor = editor;
    }

    /**
     * set the default hyperlink handler of the library
     * @param defaultHandler handler may be null
     */
    public static void setDefaultHyperlinkHandler( HyperlinkHandler defaultHandler ) {
        DefaultHyperlinkListener.defaultHandler = defaultHandler;
    }

    /**
     * set a custom hyperlink handler for the current editor
     * @param customHandler handler my be null
     */
    public void setCustomHyperlinkHandler( HyperlinkHandler customHandler ) {
        this.customHandler = customHandler;
    }

    /**
     * Returns true only for a non-null handler whose method for the event's type returns true. Any
     * other event type gives false. A thrown exception is logged and counts as unhandled, so the
     * built-in behavior still runs.
     */
    private boolean checkHandler( HyperlinkHandler handler, HyperlinkEvent ev ) {
        if (handler == null) {
            return false;
        }
        try {
            if (ev.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                return handler.processActivated( ev );
            } else if (ev.getEventType() == HyperlinkEvent.EventType.ENTERED) {
                return handler.processEntered( ev );
            } else if (ev.getEventType() == HyperlinkEvent.EventType.EXITED) {
                return handler.processExited( ev );
            }
        } catch( Exception e ) {
            Logger.error( e );
        }
        return false;
    }

    /**
     * Handle hyperlink events
     */
    public void hyperlinkUpdate( HyperlinkEvent ev ) {

        /*
         * try to handle by custom handler
         */
        if (checkHandler( customHandler, ev )) {
            return;
        }

        /*
         * try to handle by default handler
         */
        if (checkHandler( defaultHandler, ev )) {
            return;
        }

        if( ev.getEventType() == HyperlinkEvent.EventType.ACTIVATED ) {

            URL url = ev.getURL();
            // An activated link without a URL is ignored.
            if( url != null ) {
                this.editor.showDocument( url, "_blank" );
            }

        } else if( ev.getEventType() == HyperlinkEvent.EventType.ENTERED ) {
            String title = ev.getDescription();
            String desc = null;
            if( ev.getURL() != null ) {
                desc = ev.getURL().toString();
            }

            if( title != null && title.equals( desc ) || !this.editor.isShowLinkURL() ) {
                desc = null;
            }

            StringBuilder text = new StringBuilder( "<html><body>" );
            boolean showTitle = title != null && title.length() > 0;
            boolean showDesc = desc != null && desc.length() > 0;
            // Editable editors get a translated hint as the first tooltip line.
            if( this.editor.isEditable() ) {
                text.append( HtmlEditorUtils.getTranslation( "openLinkToolTip" ) );
                text.append( "<br>" );
            }
            if( showTitle ) {
                text.append( HtmlConverter.text2html( title, null ) );
            }
            if( showTitle && showDesc ) {
                text.append( "<br>" );
            }
            if( showDesc ) {
                text.append( HtmlConverter.text2html( desc, null ) );
            }
            text.append( "</body></html>" );
            this.editor.getEditor().setToolTipText( text.toString() );

        } else if( ev.getEventType() == HyperlinkEvent.EventType.EXITED ) {
            // Leaving the link clears the tooltip set on entry.
            this.editor.getEditor().setToolTipText( null );
        }
    }

}
