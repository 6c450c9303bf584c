/*
 * STAND-IN: the spell checker library of the editor's maker cannot be had here. This stand-in holds
 * only what the editor uses: a listener told when the spell checker's language (its dictionary)
 * changes.
 */
package com.inet.jortho;

public interface LanguageChangeListener {

    void languageChanged( LanguageChangeEvent event );
}
