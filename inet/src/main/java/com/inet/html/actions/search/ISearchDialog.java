package com.inet.html.actions.search;

/**
 * A search dialog is responsible for getting the search parameters from user input.
 * 
 */
public interface ISearchDialog {

    /** No pattern */
    public static final int PATTERN_NONE = 0;

    /** Use a simple pattern. */
    public static final int PATTERN_SIMPLE = 1;

    /** Use a regular expression pattern. */
    public static final int PATTERN_REGEXP = 2;

    /**
     * If this is not visible then it must be shown using its own Search dialog.
     *
     * @param clear
     *            if true the dialog must be cleared.
     */
    void requestShow( boolean clear );

    /**
     * returns if the search dialog is visible.
     * 
     * @return true if the search dialog is visible.
     */
    boolean isVisible();

    /**
     * @return the search string
     */
    String getSearchString();

    /**
     * @return the pattern type form the dialog
     */
    int getPatternType();

    /**
     * @return the case sensitive flag from the dialog
     */
    boolean isCaseSensitive();

    /**
     * @return the search direction from the search dialog
     */
    boolean isForward();

    /**
     * The controller of the search dialog.
     *
     * @param control
     *            the controller or null
     */
    void setController( SearchControl control );

    /**
     * Notifies the search dialog that the number of matches has been changed
     *
     * @param matches
     *            the number of matches
     */
    void notifyMatches( int matches );

    /**
     * Clears the search dialog.
     */
    void clear();

    /**
     * Closes the search dialog completly. After this it should be cleared. Invisible does not need any processing in
     * the dialog.
     */
    void close();
}
