package com.inet.html.utils;

import java.nio.charset.StandardCharsets;

public class URLUtils {

    /** Characters that may stand in a URL as they are; '%' stays, as it starts an escape. */
    private static final String ALLOWED = "-._~:/?#[]@!$&'()*+,;=%";

    /**
     * Percent-encodes (in UTF-8) what may not stand in a URL, such as spaces, quotes, angle
     * brackets and characters beyond ASCII, and leaves the rest as it is.
     */
    public static String safeEncode( String url ) {
        if( url == null ) {
            return null;
        }
        StringBuilder encoded = new StringBuilder();
        // Encoding works on the UTF-8 bytes. A space becomes %20, and é (bytes C3 A9) becomes
        // %C3%A9.
        for( byte b : url.getBytes( StandardCharsets.UTF_8 ) ) {
            char c = (char)(b & 0xFF);
            // The c < 0x80 test is needed: a byte such as 0xE9 would otherwise pass
            // isLetterOrDigit as a Latin-1 letter.
            if( c < 0x80 && (Character.isLetterOrDigit( c ) || ALLOWED.indexOf( c ) >= 0) ) {
                encoded.append( c );
            } else {
                encoded.append( '%' ).append( Character.toUpperCase( Character.forDigit( c >> 4, 16 ) ) )
                        .append( Character.toUpperCase( Character.forDigit( c & 0xF, 16 ) ) );
            }
        }
        return encoded.toString();
    }
}
