/*
 * Each insertion or removal first changes the text through the superclass and then colours the
 * whole document anew. highlight resets every character to black, then walks one regular
 * expression over the text whose three groups pick out a comment, a tag or an entity. Inside a
 * tag, a second expression finds the quoted attribute values and paints them over the tag colour.
 * Only the foreground colour is merged in, so any other character attributes remain.
 */
package com.inet.editor;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * A styled document for HTML source that colours its markup as it is typed or set: tags blue,
 * attribute values dark red, comments green, entities purple, the text black.
 */
public class SyntaxDocument extends DefaultStyledDocument {

    private static final long serialVersionUID = 1L;

    /**
     * Comments are tried first, so "<!--" is never taken as a tag. A comment runs to "-->" or to
     * the end of the text, so an unclosed comment is coloured to the end. The closing ">" of a tag
     * is optional, so a tag that is still being typed is coloured as well. Entities take forms
     * such as "&amp;" or "&#39;".
     */
    private static final Pattern MARKUP = Pattern.compile( "(<!--.*?(?:-->|\\z))|(<[^>]*>?)|(&#?\\w+;)", Pattern.DOTALL );
    /**
     * Group 1 is the value together with its quotes, and its closing quote is optional, just as in
     * the tag pattern.
     */
    private static final Pattern VALUE = Pattern.compile( "=\\s*(\"[^\"]*\"?|'[^']*'?)" );

    static final SimpleAttributeSet TEXT = color( Color.BLACK ), TAG = color( new Color( 0, 0, 0xC0 ) ),
                    VALUE_COLOR = color( new Color( 0xA0, 0, 0 ) ), COMMENT = color( new Color( 0, 0x80, 0 ) ),
                    ENTITY = color( new Color( 0x80, 0, 0x80 ) );

    private static SimpleAttributeSet color( Color color ) {
        SimpleAttributeSet attributes = new SimpleAttributeSet();
        StyleConstants.setForeground( attributes, color );
        return attributes;
    }

    @Override
    public void insertString( int offs, String str, AttributeSet a ) throws BadLocationException {
        // Highlighting runs after the superclass call, so the text it reads already includes the
        // change.
        super.insertString( offs, str, a );
        highlight();
    }

    @Override
    public void remove( int offs, int len ) throws BadLocationException {
        super.remove( offs, len );
        highlight();
    }

    /** Colours the whole text anew. */
    private void highlight() throws BadLocationException {
        String text = getText( 0, getLength() );
        // The false argument merges the colour into the existing attributes instead of replacing
        // them.
        setCharacterAttributes( 0, text.length(), TEXT, false );
        Matcher markup = MARKUP.matcher( text );
        while( markup.find() ) {
            if( markup.group( 1 ) != null ) {
                setCharacterAttributes( markup.start(), markup.end() - markup.start(), COMMENT, false );
            } else if( markup.group( 2 ) != null ) {
                setCharacterAttributes( markup.start(), markup.end() - markup.start(), TAG, false );
                Matcher value = VALUE.matcher( markup.group( 2 ) );
                while( value.find() ) {
                    // Value offsets are relative to the tag text, so the tag's start is added. For
                    // example, the tag <a href="x"> starting at 10 has its group at 8 to 11, which
                    // colours 3 characters from 18.
                    setCharacterAttributes( markup.start() + value.start( 1 ), value.end( 1 ) - value.start( 1 ), VALUE_COLOR, false );
                }
            } else {
                setCharacterAttributes( markup.start(), markup.end() - markup.start(), ENTITY, false );
            }
        }
    }
}
