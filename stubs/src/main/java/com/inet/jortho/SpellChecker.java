/*
 * STAND-IN: the spell checker library of the editor's maker cannot be had here (see
 * LanguageChangeListener). It checks no spelling and loads no dictionary: it tells the listeners
 * registered with it when its language changes.
 */
package com.inet.jortho;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpellChecker {

    private static final List<LanguageChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addLanguageChangeLister( LanguageChangeListener listener ) {
        LISTENERS.add( listener );
    }

    /** Tells the listeners that the language has changed; no dictionary is loaded. */
    public static void setLanguage( Locale locale ) {
        for( LanguageChangeListener listener : LISTENERS ) {
            listener.languageChanged( new LanguageChangeEvent() );
        }
    }
}
