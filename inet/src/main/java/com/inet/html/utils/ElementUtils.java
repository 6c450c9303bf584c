package com.inet.html.utils;

import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

import com.inet.html.css.HTML;

/**
 * Helpers to find elements in the library's document model.
 */
public class ElementUtils {

    /**
     * @return the leaf below root at the offset, null for a null root
     */
    public static Element getLeafAt( Element root, int offset ) {
        Element element = root;
        while( element != null && !element.isLeaf() ) {
            // The walk descends one level at a time by offset until it reaches a leaf. It takes
            // the child closest to the offset, so an offset past the end lands in the last leaf.
            element = element.getElement( element.getElementIndex( offset ) );
        }
        return element;
    }

    /**
     * @return the paragraph holding both ends of the range, null when they lie in different
     *         paragraphs
     */
    public static Element findSharedParagraph( int start, int length, Element root ) {
        Element first = findNextHigherBlock( getLeafAt( root, start ) );
        // The range ends at its last character: start 5, length 3 checks offsets 5 and 7. An empty
        // range checks only start.
        Element last = findNextHigherBlock( getLeafAt( root, length > 0 ? start + length - 1 : start ) );
        // When neither end lies in a paragraph, both are null and the result is null.
        return first == last ? first : null;
    }

    /**
     * @return the index of child among the children of parent, -1 when it is none of them
     */
    public static int getChildIndex( Element parent, Element child ) {
        if( parent != null ) {
            for( int i = 0; i < parent.getElementCount(); i++ ) {
                if( parent.getElement( i ) == child ) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return whether the caret may stand at the offset
     */
    public static boolean isValidEditPosition( int offset, Document doc ) {
        // An offset equal to the length is allowed: it is the caret after the last character.
        return offset >= 0 && offset <= doc.getLength();
    }

    /**
     * @return the element itself or its nearest ancestor named by the tag, null if there is none
     */
    public static Element findParentByTag( Element element, HTML.Tag tag ) {
        // Tags are compared by identity, as they are enum constants, so a Swing tag of the same
        // name does not match.
        while( element != null && element.getAttributes().getAttribute( StyleConstants.NameAttribute ) != tag ) {
            element = element.getParentElement();
        }
        return element;
    }

    /**
     * @return the element itself or its nearest ancestor that is a block (a paragraph), null if
     *         there is none
     */
    public static Element findNextHigherBlock( Element element ) {
        while( element != null && !isBlock( element ) ) {
            element = element.getParentElement();
        }
        return element;
    }

    /**
     * @return whether the element is a paragraph, named by a block tag
     */
    public static boolean isBlock( Element element ) {
        // element must not be null. A name that is not an HTML.Tag, such as a Swing tag, never
        // counts as a block.
        Object name = element.getAttributes().getAttribute( StyleConstants.NameAttribute );
        return name instanceof HTML.Tag && ((HTML.Tag)name).isBlock();
    }
}
