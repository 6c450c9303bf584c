/*
 * Parses the command line, then builds, fills and shows the editor on the Swing event thread. Any
 * argument other than --read-only is taken as the file, so when several are given the last one
 * wins. A page that cannot be read ends the program with exit code 1 before any window appears.
 */
package com.inet.editor;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Opens a {@link BaseEditor} in a window with a sample page, or the HTML file named on the command
 * line. With {@code --read-only} the page cannot be edited and its links fire.
 */
public class BaseEditorExample {

    static final String SAMPLE = "<html><head><title>Sample page</title></head><body>"
                    + "<h1>Sample page</h1>"
                    + "<p>This is <b>bold</b>, <i>italic</i> and <u>underlined</u> text, with a "
                    + "<a href=\"https://example.org/\" title=\"An example site\">link</a>.<br>A line break, then a rule:</p><hr>"
                    + "<ul><li>a bulleted item</li><li>another one</li></ul><ol><li>a numbered item</li></ol>"
                    + "<p align=\"center\">A centered paragraph.</p><p style=\"margin-left: 40px\">An indented paragraph.</p>"
                    + "</body></html>";

    public static void main( String[] args ) {
        boolean readOnly = false;
        File file = null;
        for( String arg : args ) {
            if( arg.equals( "--read-only" ) ) {
                readOnly = true;
            } else {
                file = new File( arg );
            }
        }
        // The lambda below may only capture effectively final variables, and readOnly and file are
        // reassigned in the loop, so both are copied here.
        boolean editable = !readOnly;
        File page = file;
        // Swing components must be created and changed on the event dispatch thread.
        SwingUtilities.invokeLater( () -> {
            BaseEditor editor = new BaseEditor();
            try {
                if( page != null ) {
                    editor.getEditor().setPage( page.toURI().toURL() );
                } else {
                    editor.getEditor().setText( SAMPLE );
                }
            } catch( IOException e ) {
                System.err.println( "Cannot read " + page + ": " + e.getMessage() );
                System.exit( 1 );
            }
            // This runs after the content is loaded; a read-only editor also hides its tool bar,
            // through BaseEditor.setEditable.
            editor.setEditable( editable );
            // The title is the file's name, or a fixed text when the sample page is shown.
            JFrame frame = new JFrame( page != null ? page.getName() : "HTML editor" );
            frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
            frame.add( editor );
            // the editor's minimum width is that of its whole tool bar
            editor.setPreferredSize( new Dimension( Math.max( 900, editor.getMinimumSize().width ), 600 ) );
            // The frame takes the preferred size set just before this call, for example 900 by
            // 600, or 1000 by 600 when the tool bar needs 1000 pixels of width.
            frame.pack();
            frame.setVisible( true );
        } );
    }
}
