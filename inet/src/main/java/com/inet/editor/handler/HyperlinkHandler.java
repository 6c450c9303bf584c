package com.inet.editor.handler;

import javax.swing.event.HyperlinkEvent;

/**
 * Handles the hyperlink events of an editor in place of the default handling; the library's
 * caller hands one in ({@link com.inet.editor.DefaultHyperlinkListener}). Each method returns
 * whether it handled the event.
 */
public interface HyperlinkHandler {

    /**
     * Called for an activated link, such as a click; true when this handler took care of it.
     */
    boolean processActivated( HyperlinkEvent ev );

    boolean processEntered( HyperlinkEvent ev );

    boolean processExited( HyperlinkEvent ev );
}
