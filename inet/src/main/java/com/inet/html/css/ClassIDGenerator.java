package com.inet.html.css;

import java.util.regex.Pattern;

/**
 * The style classes that the library generates for paragraphs carry a common prefix followed by a
 * number, so that they can be told from the classes an author wrote.
 */
public class ClassIDGenerator {

    /** Matches a generated class name. */
    public static final Pattern WEBENGINE_PREFIX_PATTERN = Pattern.compile( "webengine\\d+" );
}
