/*
 * Calls each editing action's actionPerformed with an event whose source is a pane from
 * InetHtmlModelTest, mostly inside onEdt, and then checks the written body HTML, the plain text,
 * or the caret and selection. body cuts the pane's HTML down to what lies between the body tags,
 * so the expected strings hold only content. The image tests write real PNG files to a temporary
 * folder so ImageView has pixel sizes to scale, and they send synthetic mouse events to every
 * registered listener to check the cursor and click handling. The last two tests call
 * InetHtmlDocument operations directly, off the event dispatch thread, because they need no action
 * or dialog.
 */
package com.inet.html.actions;

import static com.inet.html.InetHtmlModelTest.leafOf;
import static com.inet.html.InetHtmlModelTest.onEdt;
import static com.inet.html.InetHtmlModelTest.pane;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.inet.html.InetHtmlDocument;
import com.inet.html.InetHtmlModelTest.EdtTask;
import com.inet.html.css.HTML;
import com.inet.html.parser.converter.ClassValue;
import com.inet.html.parser.converter.UrlValue;
import com.inet.html.views.ImageView;

/**
 * Each editing action, fired as the editor fires it (an ActionEvent whose source is the pane), on
 * the event dispatch thread, and the document operations they rest on.
 */
class EditingActionsTest {

    /**
     * The command becomes the event's action command, which an action may read, as AlignmentAction
     * does with "3" below.
     */
    static void fire( Action action, JEditorPane pane, String command ) {
        action.actionPerformed( new ActionEvent( pane, ActionEvent.ACTION_PERFORMED, command ) );
    }

    /** @return the HTML of the body's content */
    static String body( JEditorPane pane ) {
        String html = pane.getText();
        // Skips "<body>\n", 7 characters, and stops before "</body>", so every expectation here
        // assumes the writer puts a newline after the body tag.
        return html.substring( html.indexOf( "<body>\n" ) + 7, html.indexOf( "</body>" ) );
    }

    @Test
    void boldItalicUnderlineToggleTheSelectionAndTheTypingAttributes() throws Exception {
        onEdt( () -> {
            JEditorPane pane = pane( "<p>Hello world</p>" );
            // Offsets 6 to 11 are "world", since the text starts at offset 0.
            pane.select( 6, 11 );
            fire( new BoldAction(), pane, null );
            assertEquals( "<p>Hello <b>world</b></p>\n", body( pane ) );
            pane.setCaretPosition( 11 );
            // The same range selected backwards, caret at 6 and mark at 11, turns bold off again
            // before italic and underline are added.
            pane.moveCaretPosition( 6 );
            fire( new BoldAction(), pane, null );
            fire( new ItalicAction(), pane, null );
            fire( new UnderlineAction(), pane, null );
            assertEquals( "<p>Hello <i><u>world</u></i></p>\n", body( pane ) );

            pane.setCaretPosition( 5 );
            // With no selection at offset 5, right after Hello, bold goes only into the typing
            // attributes, so the next inserted "!" is bold and the existing text stays as it was.
            fire( new BoldAction(), pane, null );
            pane.replaceSelection( "!" );
            assertEquals( "<p>Hello<b>!</b> <i><u>world</u></i></p>\n", body( pane ) );
        } );
    }

    @Test
    void alignmentAppliesToTheParagraphAndACommandFromThePaneOverrides() throws Exception {
        onEdt( () -> {
            JEditorPane pane = pane( "<p>one</p><p>two</p>" );
            pane.setCaretPosition( 1 );
            // With the caret in the first paragraph only that paragraph is aligned, and the
            // alignment is written as a style.
            fire( new AlignmentAction( "center-justify", StyleConstants.ALIGN_CENTER ), pane, null );
            assertEquals( "<p style=\"text-align: center\">one</p>\n<p>two</p>\n", body( pane ) );
            // The event's command overrides the action's own alignment: "3" is the value of
            // StyleConstants.ALIGN_JUSTIFIED, so the result is justify.
            fire( new AlignmentAction( "center-justify", StyleConstants.ALIGN_CENTER ), pane, "3" );
            assertEquals( "<p style=\"text-align: justify\">one</p>\n<p>two</p>\n", body( pane ) );
        } );
    }

    @Test
    void indentLeftAndRightUndoEachOtherNeverBelowZero() throws Exception {
        onEdt( () -> {
            JEditorPane pane = pane( "<p>one</p><p>two</p>" );
            // Offsets 1 to 6 run from inside "one" into "two", so both paragraphs are indented.
            pane.select( 1, 6 );
            // Two steps of 20 give the 40px checked below.
            fire( new ParagraphIndentAction( false, 20 ), pane, null );
            fire( new ParagraphIndentAction( false, 20 ), pane, null );
            assertEquals( "<p style=\"margin-left: 40px\">one</p>\n<p style=\"margin-left: 40px\">two</p>\n", body( pane ) );
            // Three steps back from 40 would reach -20; the margin stops at zero, and at zero the
            // style attribute is dropped entirely.
            for( int i = 0; i < 3; i++ ) {
                fire( new ParagraphIndentAction( true, 20 ), pane, null );
            }
            assertEquals( "<p>one</p>\n<p>two</p>\n", body( pane ) );
        } );
    }

    @Test
    void listActionTurnsParagraphsIntoAListAndBack() throws Exception {
        onEdt( () -> {
            JEditorPane pane = pane( "<p>one</p><p>two</p><p>three</p>" );
            // The range covers one and two only, so three stays a paragraph.
            pane.select( 1, 6 );
            fire( new ListAction( true ), pane, null );
            assertEquals( "<ol>\n<li>one</li>\n<li>two</li>\n</ol>\n<p>three</p>\n", body( pane ) );
            // The other list kind on paragraphs already in a list switches the list's type in
            // place.
            fire( new ListAction( false ), pane, null );
            assertEquals( "<ul>\n<li>one</li>\n<li>two</li>\n</ul>\n<p>three</p>\n", body( pane ) );
            // Offsets 1 to 10 reach into three, which starts at 8, so three joins the existing
            // list.
            pane.select( 1, 10 );
            fire( new ListAction( false ), pane, null );
            assertEquals( "<ul>\n<li>one</li>\n<li>two</li>\n<li>three</li>\n</ul>\n", body( pane ) );
            // When all selected paragraphs are already in this kind of list, the same action turns
            // them back into paragraphs.
            fire( new ListAction( false ), pane, null );
            assertEquals( "<p>one</p>\n<p>two</p>\n<p>three</p>\n", body( pane ) );
        } );
    }

    @Test
    void enterSplitsTheParagraphAndTypingAfterALinkEndIsNoLink() throws Exception {
        onEdt( () -> {
            JEditorPane pane = pane( "<p style=\"text-align: right\">ab <a href=\"http://x.org/\">link</a></p>" );
            pane.setCaretPosition( 1 );
            // Caret after the a: Enter splits "ab", and both halves keep the right-alignment
            // style.
            fire( new EnterAction(), pane, null );
            assertEquals( "<p style=\"text-align: right\">a</p>\n<p style=\"text-align: right\">b <a href=\"http://x.org/\">link</a></p>\n",
                            body( pane ) );
            pane.setCaretPosition( pane.getDocument().getLength() );
            fire( new EnterAction(), pane, null );
            // At the very end, just after the link, the new paragraph must not carry the link, so
            // "typed" lands outside any a element.
            pane.replaceSelection( "typed" );
            assertTrue( body( pane ).endsWith( "<a href=\"http://x.org/\">link</a></p>\n<p style=\"text-align: right\">typed</p>\n" ), body( pane ) );
        } );
    }

    @Test
    void softBreakBreaksTheLineAndEndsALink() throws Exception {
        onEdt( () -> {
            JEditorPane pane = pane( "<p>plain text</p>" );
            // Offset 3 lies between "pla" and "in".
            pane.setCaretPosition( 3 );
            fire( new SoftBreakAction(), pane, null );
            assertEquals( "<p>pla<br>in text</p>\n", body( pane ) );
            pane.setCaretPosition( pane.getDocument().getLength() );
            fire( new SoftBreakAction(), pane, null );
            assertEquals( "<p>pla<br>in text<br><br></p>\n", body( pane ) );
            // A break at the paragraph's end is written as two br, and the caret is expected at
            // the length minus one.
            assertEquals( pane.getDocument().getLength() - 1, pane.getCaretPosition() );

            pane = pane( "<p>a <a href=\"http://x.org/\">link</a> b</p><p><a href=\"http://x.org/\">end</a></p>" );
            // Offset 6 is right after "link" in "a link b", at the link's end.
            pane.setCaretPosition( 6 );
            fire( new SoftBreakAction(), pane, null );
            pane.setCaretPosition( pane.getDocument().getLength() );
            fire( new SoftBreakAction(), pane, null );
            // Neither break is taken into the link, and the space that now starts the line after a
            // break is written as &nbsp; so that a re-read keeps it.
            assertEquals( "<p>a <a href=\"http://x.org/\">link</a><br>&nbsp;b</p>\n<p><a href=\"http://x.org/\">end</a><br><br></p>\n", body( pane ) );
        } );
    }

    @Test
    void hRuleActionInsertsARuleBetweenTheParagraphHalves() throws Exception {
        onEdt( () -> {
            JEditorPane pane = pane( "<p>before after</p>" );
            // Selecting the single space at offset 6 makes the rule replace it: the paragraph
            // splits there and the rule stands between the halves.
            pane.select( 6, 7 );
            fire( new HRuleAction(), pane, null );
            assertEquals( "<p>before</p>\n<hr>\n<p>after</p>\n", body( pane ) );
        } );
    }

    @Test
    void tabKeyActionInsertsEightSpaces() throws Exception {
        onEdt( () -> {
            JEditorPane pane = pane( "<p>ab</p>" );
            pane.setCaretPosition( 1 );
            fire( new TabKeyAction(), pane, null );
            // The eight spaces land between a and b, at the caret.
            assertEquals( "a        b", pane.getDocument().getText( 0, pane.getDocument().getLength() ) );
        } );
    }

    @Test
    void beginEndLineMoveToTheVisualRow() throws Exception {
        onEdt( () -> {
            JEditorPane pane = pane( "<p>alpha beta gamma delta epsilon zeta eta theta iota kappa lambda</p>" );
            // At 200 pixels the long paragraph wraps over several rows; the test relies on zeta
            // lying on a row after the first.
            pane.setSize( 200, 400 );
            String text = pane.getDocument().getText( 0, pane.getDocument().getLength() );
            int inSecondRow = text.indexOf( "zeta" );
            double rowY = pane.modelToView2D( inSecondRow ).getY();
            pane.setCaretPosition( inSecondRow );
            // The caret must move to the first offset of the visual row, not of the paragraph:
            // that offset keeps rowY, while the offset before it lies on an earlier row.
            fire( new BeginEndLineAction( "caret-begin-line", true, false ), pane, null );
            int begin = pane.getCaretPosition();
            assertEquals( rowY, pane.modelToView2D( begin ).getY() );
            assertTrue( begin > 0 && pane.modelToView2D( begin - 1 ).getY() < rowY );
            // The selecting variant keeps begin as the selection start and moves to the row's last
            // offset, whose next offset already lies on a lower row.
            fire( new BeginEndLineAction( "selection-end-line", false, true ), pane, null );
            int end = pane.getCaretPosition();
            assertEquals( begin, pane.getSelectionStart() );
            assertEquals( rowY, pane.modelToView2D( end ).getY() );
            assertTrue( pane.modelToView2D( end + 1 ).getY() > rowY );
        } );
    }

    /**
     * Depth-first search returning the first ImageView in the tree, or null when there is none.
     */
    private static ImageView imageView( View view ) {
        if( view instanceof ImageView ) {
            return (ImageView)view;
        }
        for( int i = 0; i < view.getViewCount(); i++ ) {
            ImageView image = imageView( view.getView( i ) );
            if( image != null ) {
                return image;
            }
        }
        return null;
    }

    @Test
    void autoScaleScalesImagesToTheWidthAndAClickTogglesOne( @TempDir Path dir ) throws Exception {
        Path picture = dir.resolve( "wide.png" );
        // A 600 by 40 picture, twice the width of the 300-pixel pane.
        ImageIO.write( new BufferedImage( 600, 40, BufferedImage.TYPE_INT_RGB ), "png", picture.toFile() );
        onEdt( () -> {
            JEditorPane pane = pane( "<p>x <img src=\"" + picture.toUri() + "\"> y</p>" );
            pane.setSize( 300, 300 );
            // Lays the views out so that the image view and its size exist.
            pane.modelToView2D( 0 );
            ImageView image = imageView( pane.getUI().getRootView( pane ) );
            // Without auto scaling the image keeps its natural 600-pixel width.
            assertEquals( 600, image.getPreferredSpan( View.X_AXIS ) );
            SetAutoScaleAction action = new SetAutoScaleAction( "autoScaleImages" );
            fire( action, pane, null );
            assertTrue( image.isAutoScaleMode() );
            assertTrue( image.getPreferredSpan( View.X_AXIS ) < 300 );

            // Offset 2 is the image after "x ", and its bounds give the point the mouse events aim
            // at.
            Rectangle at = pane.modelToView2D( 2 ).getBounds();
            for( int x : new int[] { 20, 30 } ) { // the second move stays on the same image
                MouseEvent over = new MouseEvent( pane, MouseEvent.MOUSE_MOVED, 0, 0, at.x + x, at.y + 10, 0, false );
                for( MouseMotionListener listener : pane.getMouseMotionListeners() ) {
                    listener.mouseMoved( over );
                }
            }
            assertEquals( Cursor.HAND_CURSOR, pane.getCursor().getType() );
            // A press over the image with the hand cursor takes that image out of auto scale mode.
            MouseEvent click = new MouseEvent( pane, MouseEvent.MOUSE_PRESSED, 0, 0, at.x + 20, at.y + 10, 1, false );
            for( MouseListener listener : pane.getMouseListeners() ) {
                listener.mousePressed( click );
            }
            assertFalse( image.isAutoScaleMode() );

            // The expected off, on, off sequence means the click left the action's own setting on:
            // the first toggle here switches it off, the second puts the image back into auto
            // scale.
            fire( action, pane, null );
            fire( action, pane, null );
            assertTrue( image.isAutoScaleMode() );
            fire( action, pane, null );
            assertFalse( image.isAutoScaleMode() );
            // Switching off restores the natural width of 600.
            assertEquals( 600, image.getPreferredSpan( View.X_AXIS ) );
        } );
    }

    @Test
    void autoScaleFitsAWideImageIntoANarrowEditor( @TempDir Path dir ) throws Exception {
        Path picture = dir.resolve( "wider.png" );
        // 1600 by 200 is a ratio of 8 to 1, checked again after scaling.
        ImageIO.write( new BufferedImage( 1600, 200, BufferedImage.TYPE_INT_RGB ), "png", picture.toFile() );
        onEdt( () -> {
            JEditorPane pane = pane( "<p><img src=\"" + picture.toUri() + "\"></p>" );
            // Inside a scroll pane the viewport sets the pane's width, which is the width auto
            // scaling has to fit.
            JScrollPane scroll = new JScrollPane( pane );
            scroll.setSize( 400, 300 );
            // Lays out the scroll pane, its viewport and then the pane's views; it runs again
            // after the action, because the action changes the image's size.
            EdtTask layOut = () -> {
                scroll.doLayout();
                scroll.getViewport().doLayout();
                pane.modelToView2D( 0 );
            };
            layOut.run();
            ImageView image = imageView( pane.getUI().getRootView( pane ) );
            fire( new SetAutoScaleAction( "autoScaleImages" ), pane, null );
            layOut.run();
            int viewportWidth = scroll.getViewport().getWidth();
            // The pane is expected to take exactly the viewport's width.
            assertEquals( viewportWidth, pane.getWidth() );
            float width = image.getPreferredSpan( View.X_AXIS );
            assertTrue( width > 300 && width <= viewportWidth, "width " + width );
            // The height follows the width at the same 8 to 1 ratio, within 0.01, so scaling keeps
            // the proportions.
            assertEquals( 8, width / image.getPreferredSpan( View.Y_AXIS ), 0.01 );
        } );
    }

    @Test
    void withAutoScaleALinkKeepsTheHandCursorAfterTheMouseWasOverAnImage( @TempDir Path dir ) throws Exception {
        Path picture = dir.resolve( "wide.png" );
        ImageIO.write( new BufferedImage( 600, 40, BufferedImage.TYPE_INT_RGB ), "png", picture.toFile() );
        onEdt( () -> {
            JEditorPane pane = pane( "<p><img src=\"" + picture.toUri() + "\"></p><p>Read <a href=\"http://example.com/\">the link</a></p>" );
            pane.setEditable( false );
            pane.setSize( 300, 300 );
            pane.modelToView2D( 0 );
            fire( new SetAutoScaleAction( "autoScaleImages" ), pane, null );
            for( int pos : new int[] { 0, 2, 9, 10, 11, 12 } ) { // the image, "Read", then along the link
                Rectangle at = pane.modelToView2D( pos ).getBounds();
                // Each move aims 2 pixels right of the offset and halfway down its line, so it
                // lands on that character.
                MouseEvent move = new MouseEvent( pane, MouseEvent.MOUSE_MOVED, 0, 0, at.x + 2, at.y + at.height / 2, 0, false );
                for( MouseMotionListener listener : pane.getMouseMotionListeners() ) {
                    listener.mouseMoved( move );
                }
            }
            // The last move is over the link, and the hand cursor must show there even though
            // earlier moves passed over the auto-scaled image.
            assertEquals( Cursor.HAND_CURSOR, pane.getCursor().getType() );
        } );
    }

    /**
     * An A-tag attribute set; without an href it carries only the tag name, which the
     * removeElement calls below pass to name what to remove.
     */
    private static SimpleAttributeSet anchor( String href ) {
        SimpleAttributeSet anchor = new SimpleAttributeSet();
        anchor.addAttribute( StyleConstants.NameAttribute, HTML.Tag.A );
        if( href != null ) {
            anchor.addAttribute( HTML.Attribute.HREF, new UrlValue( href, null ) );
        }
        return anchor;
    }

    /** The document operations of HyperlinkAction, whose own flow asks through a dialog. */
    @Test
    void linksAreMadeAcrossBreaksAndRemovedFromPartOfThem() throws Exception {
        JEditorPane pane = pane( "<p>one two<br>three</p>" );
        InetHtmlDocument doc = (InetHtmlDocument)pane.getDocument();
        SimpleAttributeSet link = anchor( "http://x.org/" );
        ClassValue classes = new ClassValue();
        classes.addClass( "external" );
        link.addAttribute( HTML.Attribute.CLASS, classes );
        // In "one two", break, "three", offset 4 for 9 characters spans "two", the break at 7 and
        // "three" at 8 to 12; the break stays outside, so two separate a elements are written,
        // each with the class.
        doc.setCharacterAttributes( 4, 9, link, false, true );
        assertEquals( "<p>one <a href=\"http://x.org/\" class=\"external\">two</a><br><a href=\"http://x.org/\" class=\"external\">three</a></p>\n",
                        body( pane ) );

        // The range 8 to 10 is "th", the start of three; only those letters leave the link and
        // "ree" stays linked.
        doc.removeElement( anchor( null ), 8, 10, true );
        assertEquals( "<p>one <a href=\"http://x.org/\" class=\"external\">two</a><br>th<a href=\"http://x.org/\" class=\"external\">ree</a></p>\n",
                        body( pane ) );
        // The range 5 to 6 lies inside "two", yet the test expects that whole link to go while the
        // link on "ree" is kept.
        doc.removeElement( anchor( null ), 5, 6, false );
        assertEquals( "<p>one two<br>th<a href=\"http://x.org/\" class=\"external\">ree</a></p>\n", body( pane ) );

        // Replaces "one" with "new" carrying the given attributes, so the new text becomes a link.
        doc.replace( 0, 3, "new", anchor( "http://y.org/" ) );
        assertEquals( HTML.Tag.A, leafOf( pane, "new" ).getAttributes().getAttribute( StyleConstants.NameAttribute ) );
    }

    @Test
    void contentBoundariesStopAtBreaksAndImages() throws Exception {
        JEditorPane pane = pane( "<p>ab<br>cd<img src=\"x.png\">ef</p>" );
        InetHtmlDocument doc = (InetHtmlDocument)pane.getDocument();
        Element paragraph = doc.getParagraphElement( 0 );
        // a b BR c d IMG e f: BR at 2, IMG at 5
        assertEquals( 2, doc.getUpperContentBoundary( 0, paragraph ) );
        assertEquals( 0, doc.getLowerContentBoundary( 2, paragraph ) );
        // From 3 the upper boundary stops at the image at 5; from 4 the lower one goes back to 3,
        // the first offset after the break.
        assertEquals( 5, doc.getUpperContentBoundary( 3, paragraph ) );
        assertEquals( 3, doc.getLowerContentBoundary( 4, paragraph ) );
        // From 7, after the image, the upper boundary is 8, the end of "ef"; from 8 the lower one
        // goes back to 6, just after the image.
        assertEquals( 8, doc.getUpperContentBoundary( 7, paragraph ) );
        assertEquals( 6, doc.getLowerContentBoundary( 8, paragraph ) );
        // 3 and 5 belong to the same run, so its upper end 5 exceeds the lower boundary found from
        // 5; 1 and 4 sit on either side of the break, so the upper end 2 does not exceed the lower
        // end 3.
        assertTrue( doc.getUpperContentBoundary( 3, paragraph ) > doc.getLowerContentBoundary( 5, paragraph ) );
        assertFalse( doc.getUpperContentBoundary( 1, paragraph ) > doc.getLowerContentBoundary( 4, paragraph ) );
    }
}
