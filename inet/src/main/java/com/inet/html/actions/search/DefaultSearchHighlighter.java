/*
 * Finds every match of a pattern in the editor document's plain text and paints each one with a
 * translucent yellow highlight. It can also move the selection to the match next to the caret in
 * the search direction. Search highlights are recognised by the shared PAINTER instance, so
 * clearing removes only those and leaves other highlights in place. Match ranges are held in
 * Dimension objects, with width as the start offset and height as the end offset.
 */
package com.inet.html.actions.search;

import com.inet.html.utils.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * A standard highlighter.
 * 
 */
public class DefaultSearchHighlighter implements ISearchHighlighter {
    /**
     * Identity of this painter is what clearHighlights compares against. The alpha of 127 keeps
     * the underlying text visible.
     */
    private static final DefaultHighlighter.DefaultHighlightPainter PAINTER = new DefaultHighlighter.DefaultHighlightPainter(
            new Color( 255, 255, 0, 127 ) );

    private final JEditorPane editor;

    /**
     * Creates a new default search highlighter
     *
     * @param editor
     *            the editor to work on
     */
    public DefaultSearchHighlighter( JEditorPane editor ) {
        this.editor = editor;
    }

    @Override
    public int doHighlight( Pattern pattern, boolean forward, boolean updateSelection ) {
        // Returns the number of highlighted matches, or 0 if the text could not be read.
        List<Dimension> positions = new ArrayList<>();
        try {
            String text = editor.getDocument().getText( 0, editor.getDocument().getLength() );
            Matcher m = pattern.matcher( text );
            while( m.find() ) {
                int start = m.start();
                int end = m.end();
                // Empty matches, for example from a pattern that can match nothing, are skipped
                // and not counted.
                if( start >= end ) {
                    continue;
                }
                // Trims one whitespace character from each end, unless the match is whitespace
                // alone. For example, " foo " at 4..9 becomes 5..8, and " " at 4..5 stays.
                boolean blank = text.substring( start, end ).isBlank();
                boolean nwsFirst = blank || !Character.isWhitespace( text.charAt( start ) );
                boolean nwsLast = blank || !Character.isWhitespace( text.charAt( end - 1 ) );
                positions.add( new Dimension( nwsFirst ? start : start + 1, nwsLast ? end : end - 1 ) );
            }
        } catch( BadLocationException e ) {
            Logger.error( e );
            return 0;
        }
        markHighlights( positions );
        // Previous search highlights are replaced even when there are no matches; the selection
        // moves only when asked and at least one match exists.
        if( positions.size() > 0 && updateSelection ) {
            markCurrent( positions, forward );
        }
        return positions.size();
    }

    private void markHighlights( List<Dimension> positions ) {
        clearHighlights();
        Highlighter highlighter = editor.getHighlighter();
        for( Dimension position : positions ) {
            try {
                highlighter.addHighlight( position.width, position.height, PAINTER );
            } catch( BadLocationException e ) {
                Logger.error( e );
            }
        }
    }

    /**
     * Forward, returns the first match starting at or after start, wrapping to the first match.
     * Backward, returns the last match ending at or before start, wrapping to the last. With
     * matches 5..8 and 20..23 and start 10, forward gives 20..23 and backward gives 5..8. With
     * start 30, forward wraps to 5..8.
     */
    private static Dimension findPosition( List<Dimension> positions, int start, boolean forward ){
        if( positions.size() == 1 ) {
            return positions.get( 0 );
        }
        if( forward ) {
            for( Dimension pos : positions ) {
                if( pos.width >= start ) {
                    return pos;
                }
            }
            return positions.get( 0 );
        }
        int count = positions.size() - 1;
        for( int i = count; i >= 0; i-- ) {
            Dimension pos = positions.get( i );
            if( pos.height <= start ) {
                return pos;
            }
        }
        return positions.get( count );
    }

    private void markCurrent( List<Dimension> positions, boolean forward ) {
        Caret caret = editor.getCaret();
        // Forward starts at the selection end and backward at its start, so the currently selected
        // match is passed over. The selection is then collapsed to that point.
        int position = forward ? Math.max( caret.getDot(), caret.getMark() ) : Math.min( caret.getDot(), caret.getMark() );
        editor.setCaretPosition( position );
        Dimension newPos = findPosition( positions, position, forward );

        FocusListener[] listeners = editor.getFocusListeners();
        // Each focus listener of the editor receives a temporary FOCUS_GAINED event directly,
        // without focus actually moving to the editor.
        FocusEvent ev = new FocusEvent( editor, FocusEvent.FOCUS_GAINED, true );
        for( FocusListener listener : listeners ) {
            listener.focusGained( ev );
        }
        // short pause after the simulated focus events before selecting the match
        try {
            Thread.sleep( 10 );
        } catch( Exception e ) {
            Logger.error( e );
        }
        // The match is selected on a later event-dispatch turn. The selection is made visible on a
        // further turn, after the simulated focus events and the caret move have been processed.
        SwingUtilities.invokeLater( new Runnable() {

            @Override
            public void run() {
                editor.select( newPos.width, newPos.height );
                SwingUtilities.invokeLater( new Runnable() {

                    @Override
                    public void run() {
                        Caret caret = editor.getCaret();
                        if( caret != null ) {
                            caret.setSelectionVisible( true );
                        }
                    }
                } );
            }
        } );
    }

    @Override
    public void clearHighlights() {
        Highlighter.Highlight[] highlights = editor.getHighlighter().getHighlights();
        // Removes only highlights painted with PAINTER and leaves every other highlight untouched.
        if( highlights != null && highlights.length > 0 ) {
            for( Highlighter.Highlight hl : highlights ) {
                if( hl.getPainter() == PAINTER ) {
                    editor.getHighlighter().removeHighlight( hl );
                }
            }
        }
    }

}
