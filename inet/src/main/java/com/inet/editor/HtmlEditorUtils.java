/*
 * Static helpers for the editor. Keys are translated through the com.inet.editor.i18n.Resources
 * bundle, falling back to the key itself. Images are loaded from the "images/" folder beside this
 * class through a shared name-keyed cache. Exceptions are logged.
 */
package com.inet.editor;

import com.inet.html.utils.Logger;

import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.WeakHashMap;

import javax.swing.ImageIcon;

public class HtmlEditorUtils {

    /**
     * Weak keys let an entry vanish once its name string is no longer otherwise referenced; the
     * image is then simply loaded again. The synchronized wrapper serializes access from several
     * threads.
     */
    private static final Map<String, ImageIcon> IMAGE_CACHE = Collections.synchronizedMap( new WeakHashMap<>( ) );

    /**
     * translate the string
     * @param key key of the string in the resource bundle
     * @return translated string or if no translation exists then the parameter
     *         of this method
     */
    public static String getTranslation( String key ) {

        try {
            // The bundle is looked up on each call. A missing bundle or a missing key both throw
            // MissingResourceException, and then the untranslated key is returned:
            // getTranslation("hyperlink") gives "hyperlink".
            ResourceBundle bundle = ResourceBundle.getBundle(
                "com.inet.editor.i18n.Resources" );
            key = bundle.getString( key );
        } catch( MissingResourceException ex ) {
            if ( Logger.doesLog( 2 ) ) {
                Logger.warning("No lokalization for: " + key + " = " + key);
            }
        }
        return key;
    }

    static ImageIcon getResourceImage(String name ) {
        ImageIcon imic = null;
        if (IMAGE_CACHE != null) {
            imic = IMAGE_CACHE.get(name);
        }
        if( imic == null ) {
            try {
                // A missing resource yields null, which is returned and not cached, so the lookup
                // repeats on the next call.
                URL url = HtmlEditorUtils.class.getResource( "images/" + name );
                if (url != null) {
                    imic = new ImageIcon(url);
                    IMAGE_CACHE.put(name, imic);
                }
            } catch( Throwable e ) {
                Logger.error( e );
            }
        }
        return imic;
    }

    static void printStackTrace( Exception ex ) {
        Logger.error( ex );
    }
}
