/*
 * STAND-IN: the spell checker library of the editor's maker cannot be had here (see
 * LanguageChangeListener). The event of a language change: the language now in use.
 */
package com.inet.jortho;

import java.util.Locale;

public class LanguageChangeEvent {

    private final Locale currentLocale;

    public LanguageChangeEvent( Locale currentLocale ) {
        this.currentLocale = currentLocale;
    }

    public Locale getCurrentLocale() {
        return currentLocale;
    }
}
