/*
 * Drives the search control and the default highlighter over an HTML editor pane, with a dialog
 * whose fields the test sets directly. Each search runs on the event thread. The test then reads
 * the pane's selection as "start-end", the match count the control reports back through the
 * dialog, and the highlighter's highlight count.
 */
package com.inet.html.actions.search;

import static com.inet.html.InetHtmlModelTest.pane;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Search through the control and the default highlighter, with a dialog that holds the search as
 * the default dialog's fields would.
 */
class SearchControlTest {

    /**
     * Answers the control's questions from its fields, always with a simple pattern and as
     * visible, and keeps the last count the control reports.
     */
    private static class Dialog implements ISearchDialog {
        String text = "";
        boolean forward = true, caseSensitive;
        /**
         * -1 until the control reports a count, so a search that reports nothing fails the count
         * checks.
         */
        int matches = -1;

        @Override
        public String getSearchString() {
            return text;
        }

        @Override
        public int getPatternType() {
            return PATTERN_SIMPLE;
        }

        @Override
        public boolean isCaseSensitive() {
            return caseSensitive;
        }

        @Override
        public boolean isForward() {
            return forward;
        }

        @Override
        public void notifyMatches( int matches ) {
            this.matches = matches;
        }

        @Override
        public void setController( SearchControl control ) {
        }

        @Override
        public void requestShow( boolean clear ) {
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public void clear() {
        }

        @Override
        public void close() {
        }
    }

    /** Searches on the event thread and lets the selection that the highlighter posts happen. */
    private static String search( JEditorPane pane, SearchControl control, boolean forward ) throws Exception {
        SwingUtilities.invokeAndWait( () -> control.doSearch( forward, true ) );
        // Runs after anything the search queued on the event thread, so the selection is in place
        // before it is read.
        SwingUtilities.invokeAndWait( () -> {
        } );
        return pane.getSelectionStart() + "-" + pane.getSelectionEnd();
    }

    @Test
    void countsAndSelectsForwardAndBackwardWithWrapAround() throws Exception {
        JEditorPane pane = pane( "<p>One cat, two Cats</p><p>cat three</p>" );
        Dialog dialog = new Dialog();
        SearchControl control = new SearchControl( dialog, new DefaultSearchHighlighter( pane ) );
        dialog.text = "cat";
        // "One cat, two Cats\ncat three": cat at 4, Cat at 13, cat at 18
        assertEquals( "4-7", search( pane, control, true ) );
        assertEquals( 3, dialog.matches );
        // Taken after the first search, so it holds the three match highlights plus whatever else
        // the highlighter had.
        int highlights = pane.getHighlighter().getHighlights().length;
        assertEquals( "13-16", search( pane, control, true ) );
        assertEquals( "18-21", search( pane, control, true ) );
        // Going forward from the last match wraps to the first.
        assertEquals( "4-7", search( pane, control, true ) );
        // Going backward from the first match wraps to the last.
        assertEquals( "18-21", search( pane, control, false ) );
        assertEquals( "13-16", search( pane, control, false ) );

        dialog.caseSensitive = true;
        search( pane, control, true );
        // With case sensitivity on, "Cats" at 13 no longer matches.
        assertEquals( 2, dialog.matches );
        dialog.text = "dog";
        search( pane, control, true );
        assertEquals( 0, dialog.matches );
        dialog.text = "cat";
        search( pane, control, true );
        control.clearHighlights();
        // Clearing leaves only the highlights that are not matches, which is the first count less
        // its three matches.
        assertEquals( highlights - 3, pane.getHighlighter().getHighlights().length );
    }
}
