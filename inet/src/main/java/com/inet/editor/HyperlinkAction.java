/*
 * An editor action that creates, edits or removes a hyperlink at the caret or selection of an
 * InetHtmlDocument. A collapsed caret inside a link is widened to the whole run of adjacent
 * anchors sharing its href. The dialog is prefilled with that href, or with a URL or mailto
 * address guessed from the selected text. The dialog repeats until its input passes validation or
 * it is cancelled. The action then removes the anchor, or applies an A element carrying the href,
 * the document's default class and matching paragraph classes, by replacing the text or only
 * setting attributes.
 */
package com.inet.editor;

import com.inet.html.InetHtmlDocument;
import com.inet.html.actions.InetHtmlAction;
import com.inet.html.css.ClassIDGenerator;
import com.inet.html.css.HTML;
import com.inet.html.parser.converter.ClassValue;
import com.inet.html.parser.converter.UrlValue;
import com.inet.html.utils.ElementUtils;
import com.inet.html.utils.Logger;
import com.inet.html.utils.URLUtils;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class HyperlinkAction extends InetHtmlAction {

    /**
     * @serial
     */
    private static final long serialVersionUID = 1L;

    /**
     * Put in both result slots when the dialog asks for removal. It is compared with == below, so
     * a match needs this same string instance.
     */
    private static final String REMOVE_LINK = "remove";

    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\S{1,}@\\S{1,}\\.\\S{1,}");

    public HyperlinkAction() {
        super( "hyperlink" );
        putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_H,
            InetTextPane.SHORTCUT_KEY_MASK + InputEvent.SHIFT_MASK ) );
    }

    @Override
    public Object getValue( String key ) {
        // The key is compared by reference, so only the Action.SHORT_DESCRIPTION constant itself
        // gets the translated tooltip, computed afresh on each call.
        if( Action.SHORT_DESCRIPTION == key ) {
            return HtmlEditorUtils.getTranslation( "hyperlink" );
        } else {
            return super.getValue( key );
        }
    }

    /**
     * Climbs from the leaf at offset through its parents to the first A element; returns null if
     * there is none.
     */
    private Element findAnchorElement( InetHtmlDocument doc, int offset ) {
        Element e = ElementUtils.getLeafAt( doc.getDefaultRootElement(), offset );
        while( e != null && e.getAttributes().getAttribute( StyleConstants.NameAttribute ) != HTML.Tag.A ) {
            e = e.getParentElement();
        }
        return e;
    }

    /**
     * Returns "" when the anchor has no href, so callers can call equals on the result.
     */
    private String getLink( Element anchor ) {
        Object href = anchor.getAttributes().getAttribute( HTML.Attribute.HREF );
        if( href != null ) {
            return href.toString();
        }
        return "";
    }

    @Override
    public void actionPerformed( ActionEvent ev ) {
        JEditorPane text = getHtmlEditor( ev );
        if( text == null ) {
            UIManager.getLookAndFeel().provideErrorFeedback( null );
            return;
        }
        if( !(text.getDocument() instanceof InetHtmlDocument) ) {
            return;
        }
        InetHtmlDocument doc = (InetHtmlDocument)text.getDocument();

        Object defaultClass = doc.getProperty( InetHtmlDocument.PROPERTY_DEFAULT_STYLE_CLASS );

        // select the row to add or remove a link
        Caret caret = text.getCaret();
        int selStart = Math.min( caret.getDot(), caret.getMark() );
        int selEnd = Math.max( caret.getDot(), caret.getMark() );

        // The end offset is exclusive, so for selection 5..9 the character at 8 is examined; with
        // no selection, the caret offset itself is used.
        Element link = findAnchorElement( doc, selEnd > selStart ? selEnd - 1 : selStart );
        String origName = "";
        String name = "";
        // A non-null address means the cursor is in a link, and its href prefills the dialog.
        String addresse = link != null ? getLink( link ) : null;

        boolean replace = false;
        boolean remove = false;
        boolean markerHasA = false;
        boolean dataOK = true;

        // Offsets and name come from the document only within one block. Otherwise replace is set
        // and name stays "", so the dialog's text replaces the selection.
        if( isInSameBlock( selStart, selEnd, doc ) ) {

            try {

                if( selEnd - selStart == 0 && link != null ) {
                    // "selection" is within the link -> take whole link to replace
                    selStart = link.getStartOffset();
                    selEnd = link.getEndOffset();
                    // Adjacent anchors with the same href are merged. With links 10..13 and 13..16
                    // both pointing to X and the caret at 14, the range becomes 10..16.
                    while( selStart > 0 ) {
                        Element tmpLink = findAnchorElement( doc, selStart - 1 );
                        if( tmpLink != null && addresse.equals( getLink( tmpLink ) ) ) {
                            selStart = tmpLink.getStartOffset();
                        } else {
                            break;
                        }
                    }
                    while( selEnd < doc.getLength() ) {
                        Element tmpLink = findAnchorElement( doc, selEnd );
                        if( tmpLink != null && addresse.equals( getLink( tmpLink ) ) ) {
                            selEnd = tmpLink.getEndOffset();
                        } else {
                            break;
                        }
                    }
                }

                name = doc.getText( selStart, selEnd - selStart );
                origName = name;
                // A trailing newline is cut from the name and the range. markerHasA records that
                // the anchor must later be stripped from that newline character.
                if( origName.endsWith( "\n" ) ) {
                    origName = origName.substring( 0, origName.length() -1 );
                    name = origName;
                    selEnd--;
                    markerHasA = true;
                }
            } catch( BadLocationException e ) {
                // On a bad location the error is logged and the dialog still opens with whatever
                // name holds.
                if ( Logger.doesLog( 1 ) ) {
                    Logger.error(e);
                }
            }
        } else {
            replace = true;
        }

        do {
            if (addresse == null) {
                if (name != null && name.length() > 0) {
                    // try to find a "valid" URI based on the selection
                    // to prefill the dialog
                    try {
                        URL url = new URL(name.trim());
                        url.toURI();
                        addresse = url.toString();
                    } catch (Exception e) {
                        String potentialAddress = name.trim();
                        if (potentialAddress.length() > 0 && EMAIL_PATTERN.matcher(potentialAddress).matches()) {
                            // EMail address
                            addresse = "mailto:" + potentialAddress;
                        } else {
                            // neither URL nor e-mail address: start with an empty web address
                            addresse = "http://";
                        }
                    }
                } else {
                    addresse = "http://";
                }
            }
            String[] result = requestAdresseAndName( text, addresse, name );
            name = result[1];
            addresse = result[0];

            dataOK = true;

            // A null name means the dialog returned neither APPLY nor REMOVE_LINK, so the action
            // ends with no change.
            if( name == null ) {
                return;
            }
            if( name == REMOVE_LINK ) {
                remove = true;
                dataOK = true;
                break;
            }

            Container parent = text;
            // Finds the enclosing JScrollPane and steps one level above it as the owner for error
            // dialogs; without one, it uses the topmost ancestor.
            while( parent != null && 
                !(parent instanceof JScrollPane) ) {
                if( parent.getParent() == null ) {
                    break;
                }
                parent = parent.getParent();
            }
            if( parent != null && parent.getParent() != null ) {
                parent = parent.getParent();
            }

            if( replace && link != null || name.trim().length() != 0 ) {
                if( addresse == null || addresse.length() == 0 || addresse.equals( "http://" ) ) {
                    JOptionPane.showMessageDialog( parent,
                        HtmlEditorUtils.getTranslation( "HyperlinkInputDialog.error.emptyAdress" ),
                        HtmlEditorUtils.getTranslation( "HyperlinkInputDialog.error.emptyAdress.title" ),
                        JOptionPane.ERROR_MESSAGE );
                    dataOK = false;
                }
            } else {
                JOptionPane.showMessageDialog( parent,
                    HtmlEditorUtils.getTranslation( "HyperlinkInputDialog.error.emptyName" ),
                    HtmlEditorUtils.getTranslation( "HyperlinkInputDialog.error.emptyName.title" ),
                    JOptionPane.ERROR_MESSAGE );
                dataOK = false;
            }
            // The encoded address is what goes into the href, and it is also shown if the dialog
            // reopens.
            addresse = URLUtils.safeEncode( addresse );
        } while( !dataOK );

        try {

            SimpleAttributeSet anchor = new SimpleAttributeSet();
            anchor.addAttribute( StyleConstants.NameAttribute, HTML.Tag.A );

            if (markerHasA) {
                // Strips the anchor from the newline that was cut off the range earlier.
                doc.removeElement(anchor, selEnd, selEnd + 1, true);
            }

            if( remove ) {
                doc.removeElement( anchor, selStart, selEnd, true );
            } else {
                // The href is stored as a UrlValue relative to the document base.
                anchor.addAttribute( HTML.Attribute.HREF, new UrlValue( addresse, doc.getBase() ) );

                ClassValue classValue = new ClassValue();
                if( defaultClass != null ) {
                    classValue.addClass( defaultClass );
                }
                // Class names of the shared paragraph that match the web engine prefix pattern are
                // copied onto the link together with the default class.
                Element parent = ElementUtils.findSharedParagraph( selStart, selEnd - selStart, doc.getDefaultRootElement() );
                if( parent != null ) {
                    Object parentClassObj = parent.getAttributes().getAttribute( HTML.Attribute.CLASS );
                    if( parentClassObj instanceof ClassValue) {
                        ArrayList<Object> classNames = ((ClassValue)parentClassObj).getClassNames();
                        for( Object className : classNames ) {
                            final String classNameString = className.toString();
                            if( ClassIDGenerator.WEBENGINE_PREFIX_PATTERN.matcher( classNameString ).matches() ) {
                                classValue.addClass( classNameString );
                            }
                        }
                    }
                }

                // The class attribute is set only when at least one class was collected.
                if( classValue.getClassNames() != null && classValue.getClassNames().size() > 0 ) {
                    anchor.addAttribute( HTML.Attribute.CLASS, classValue );
                }

                // The text is replaced when the range spans blocks or the user changed the name;
                // otherwise only the anchor attributes are applied to the existing text.
                if( replace || !origName.equals( name ) ) {
                    doc.replace( selStart, selEnd - selStart, name, anchor );
                } else {
                    doc.setCharacterAttributes( selStart, selEnd - selStart, anchor, false, true );
                }
            }
        } catch( Exception ex ) {
            // Any failure is logged and the look and feel's error feedback is given, leaving the
            // document as far as it got.
            if ( Logger.doesLog( 1 ) ) {
                Logger.error( ex );
            }
            UIManager.getLookAndFeel().provideErrorFeedback( null );
        }
    }

    /*
     * try to detect wether begin and end position are in the same zone
     * (not only do we check paragrahs containing the positions are the same, we also
     * make sure the two positions are not surrounded by tags)
     */
    private boolean isInSameBlock( int pos1, int pos2, InetHtmlDocument doc ) {
        Element pLeft = doc.getParagraphElement( pos1 );
        Element pRight = doc.getParagraphElement( pos2 );
        if( pLeft != pRight ) {
            return false;
        }
        return doc.getUpperContentBoundary( pos1, pLeft ) > doc.getLowerContentBoundary( pos2, pLeft );
    }

    /*
     * Present Hyperlink input dialog
     */
    private String[] requestAdresseAndName( JEditorPane text, String addresse, String name ) {

        // Both slots stay null unless the dialog returns APPLY or REMOVE_LINK, which
        // actionPerformed treats as a cancel.
        String[] result = new String[2];

        HyperlinkInputDialog hyperlinkInputDialog = new HyperlinkInputDialog( 
                addresse, name );
        int choice = hyperlinkInputDialog.showDialog( text );

        if( choice == HyperlinkInputDialog.APPLY ) {
            result[0] = hyperlinkInputDialog.getUrl();
            result[1] = hyperlinkInputDialog.getDisplaytext();
        }
        if( choice == HyperlinkInputDialog.REMOVE_LINK ) {
            result[0] = REMOVE_LINK;
            result[1] = REMOVE_LINK;
        }
        return result;
    }
}
