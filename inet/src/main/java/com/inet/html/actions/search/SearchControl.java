package com.inet.html.actions.search;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Joins a search dialog and a highlighter: builds the pattern from what the dialog holds, has the
 * highlighter mark the matches and tells the dialog their number.
 */
public class SearchControl {

    private final ISearchDialog dialog;
    private final ISearchHighlighter highlighter;

    public SearchControl( ISearchDialog dialog, ISearchHighlighter highlighter ) {
        this.dialog = dialog;
        this.highlighter = highlighter;
        // The control registers itself with the dialog, so the dialog has a controller before the
        // first search.
        dialog.setController( this );
    }

    /**
     * @param forward the direction of the match to select
     * @param updateSelection whether the next match is selected
     */
    public void doSearch( boolean forward, boolean updateSelection ) {
        Pattern pattern = getPattern();
        // Empty text, PATTERN_NONE or an invalid expression removes the highlights and reports 0
        // matches.
        if( pattern == null ) {
            highlighter.clearHighlights();
            dialog.notifyMatches( 0 );
            return;
        }
        dialog.notifyMatches( highlighter.doHighlight( pattern, forward, updateSelection ) );
    }

    /**
     * @return the pattern of the dialog's search string: the text as it is for a simple search, a
     *         regular expression for PATTERN_REGEXP; null for an empty string, PATTERN_NONE or an
     *         invalid expression
     */
    private Pattern getPattern() {
        String text = dialog.getSearchString();
        int type = dialog.getPatternType();
        if( text == null || text.isEmpty() || type == ISearchDialog.PATTERN_NONE ) {
            return null;
        }
        // UNICODE_CASE makes case-insensitive matching apply beyond ASCII letters.
        int flags = dialog.isCaseSensitive() ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        try {
            // Quoting makes simple text match literally, so "a.b" matches only "a.b" and not
            // "axb".
            return Pattern.compile( type == ISearchDialog.PATTERN_REGEXP ? text : Pattern.quote( text ), flags );
        } catch( PatternSyntaxException e ) {
            return null;
        }
    }

    public void clearHighlights() {
        highlighter.clearHighlights();
    }
}
