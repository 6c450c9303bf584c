package com.inet.html.actions.search;

import java.util.regex.Pattern;

/**
 * Highlights the matches of a search in a text component.
 */
public interface ISearchHighlighter {

    /**
     * Highlights all matches of the pattern.
     *
     * @param forward the direction to the match to select
     * @param updateSelection whether the next match from the selection in that direction is
     *            selected
     * @return the number of matches
     */
    int doHighlight( Pattern pattern, boolean forward, boolean updateSelection );

    /**
     * Removes the highlights that doHighlight added.
     */
    void clearHighlights();
}
