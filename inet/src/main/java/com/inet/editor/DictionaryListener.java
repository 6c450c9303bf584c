/*
 * Treats each dictionary language change as a newly loaded dictionary by notifying
 * SpellCheckerProxy.
 */
package com.inet.editor;

import com.inet.jortho.LanguageChangeEvent;
import com.inet.jortho.LanguageChangeListener;

public class DictionaryListener implements LanguageChangeListener {

    /**
     * {@inheritDoc}
     */
    public void languageChanged( LanguageChangeEvent event ) {
        SpellCheckerProxy.notifyDictionaryLoaded();
    }

}
