package com.inet.editor;

import com.inet.jortho.SpellChecker;

/**
 * The editor's link to the spell checker: it registers a {@link DictionaryListener} with it, and
 * keeps whether a dictionary has been loaded.
 */
public class SpellCheckerProxy {

    /**
     * Volatile, so a write from one thread is seen by readers on others. Nothing here resets it to
     * false.
     */
    private static volatile boolean dictionaryLoaded;

    private static boolean joined;

    /** Registers the proxy's {@link DictionaryListener} with the spell checker, the first time only. */
    static synchronized void join() {
        // The lock and the flag together make sure the listener is added once, however often join
        // is called.
        if( !joined ) {
            joined = true;
            SpellChecker.addLanguageChangeLister( new DictionaryListener() );
        }
    }

    /** Called when the spell checker has loaded a dictionary. */
    public static void notifyDictionaryLoaded() {
        dictionaryLoaded = true;
    }

    /** @return whether the spell checker has a dictionary loaded */
    public static boolean isDictionaryLoaded() {
        return dictionaryLoaded;
    }
}
