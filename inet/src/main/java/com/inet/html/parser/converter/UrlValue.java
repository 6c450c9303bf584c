package com.inet.html.parser.converter;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The value of an HTML attribute holding an address (href, src): the address as written, and the
 * URL it resolves to against the document's base.
 */
public final class UrlValue {

    private final String address;
    private final URL base;

    public UrlValue( String address, URL base ) {
        this.address = address;
        this.base = base;
    }

    /**
     * @return the address resolved against the base, null when it is no valid URL
     */
    public URL getURL() {
        try {
            // A relative address needs the base. Without a base, only an absolute address parses.
            return base != null ? new URL( base, address ) : new URL( address );
        } catch( MalformedURLException e ) {
            return null;
        }
    }

    @Override
    public boolean equals( Object obj ) {
        // Equality and hash use only the address as written, not the base. Two equal values may
        // therefore resolve to different URLs.
        return obj instanceof UrlValue && ((UrlValue)obj).address.equals( address );
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    /**
     * @return the address as written
     */
    @Override
    public String toString() {
        return address;
    }
}
