package com.inet.html.parser.converter;

import java.util.ArrayList;

/**
 * The value of the HTML attribute class: the style class names, in order, without duplicates.
 */
public final class ClassValue {

    /**
     * A list keeps the names in order of first appearance. contains() makes each add linear in the
     * number of names.
     */
    private final ArrayList<Object> classNames = new ArrayList<>();

    public void addClass( Object className ) {
        // Null and a name already present are ignored, so a name keeps its first position.
        if( className != null && !classNames.contains( className ) ) {
            classNames.add( className );
        }
    }

    /**
     * @param classNames one or more class names, separated by white space
     */
    public void addClass( String classNames ) {
        // classNames must not be null. " a  b a" gives [a, b].
        for( String name : classNames.trim().split( "\\s+" ) ) {
            // An empty or all-blank input splits to one empty string, which is skipped here.
            if( !name.isEmpty() ) {
                addClass( (Object)name );
            }
        }
    }

    /**
     * The live list: a change made through it bypasses the duplicate check.
     */
    public ArrayList<Object> getClassNames() {
        return classNames;
    }

    @Override
    public boolean equals( Object obj ) {
        return obj instanceof ClassValue && ((ClassValue)obj).classNames.equals( classNames );
    }

    @Override
    public int hashCode() {
        return classNames.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for( Object name : classNames ) {
            text.append( text.length() > 0 ? " " : "" ).append( name );
        }
        return text.toString();
    }
}
