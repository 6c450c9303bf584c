/*
 * Non-modal dialog that collects the search text, direction and case flag and passes each change
 * to a SearchControl. That controller must be set with setController before any search event
 * arrives. The GUI is built lazily by initGui on the first requestShow and torn down by close. On
 * close, the text, direction and case flag are saved into static fields, so any later dialog
 * starts with them. Typing collapses the editor selection and searches without moving to a match,
 * while Enter or the search button search with a selection update. A listener on the editor's
 * "document" property repeats the search after the document is replaced.
 */
package com.inet.html.actions.search;

import com.inet.editor.HtmlEditorUtils;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A default search dialog shown in a non-modal dialog.
 * 
 */
public class DefaultSearchDialog implements ISearchDialog, ActionListener {

    private JTextField text;

    private JRadioButton forward;

    private JRadioButton backward;

    private JCheckBox caseSensitive;

    private JButton search;

    private JButton close;

    private JLabel status;

    /**
     * Static, so it is shared by every dialog instance; it is written only by close and read when
     * the GUI is built or absent.
     */
    private static String lastSearch = "";

    private static boolean lastCS = false;

    private static boolean lastForward = true;

    /**
     * Set once, to centre the dialog on its owner, and reused for later opens of this instance.
     */
    private Point lastPosition = null;

    private SearchControl control;

    private JDialog dialog;

    private final JEditorPane editor;

    /**
     * Registered in initGui and removed in close. It runs on a later event-dispatch turn and
     * focuses the field. If the field holds text, it repeats the search and selects all of the
     * text so typing replaces it.
     */
    private PropertyChangeListener listener = new PropertyChangeListener() {

        @Override
        public void propertyChange( PropertyChangeEvent evt ) {
            SwingUtilities.invokeLater( new Runnable() {

                @Override
                public void run() {
                    text.requestFocus();
                    int length = text.getText().length();

                    if( length > 0 ) {
                        fireSearchTextChanged();
                        text.setSelectionStart( 0 );
                        text.setSelectionEnd( length );
                    }
                }
            } );
        }
    };

    /**
     * Consturcts a new standard search dialog.
     *
     * @param editor
     *            the editor to search
     */
    public DefaultSearchDialog( JEditorPane editor ) {
        this.editor = editor;
    }

    /**
     * Builds the dialog only when none exists; after close has nulled the fields, the next call
     * builds a fresh one.
     */
    private void initGui() {
        if( dialog != null ) {
            return;
        }
        // The owner is the editor's window, used as a Dialog owner when it is one and otherwise
        // cast to Frame.
        Window window = SwingUtilities.getWindowAncestor( editor );
        if( window instanceof Dialog ) {
            dialog = new JDialog( (Dialog)window );
        } else {
            dialog = new JDialog( (Frame)window );
        }
        dialog.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );

        Container content = dialog.getContentPane();
        GridBagLayout layout = new GridBagLayout();
        content.setLayout( layout );

        String suchen = HtmlEditorUtils.getTranslation( "search.title" ); //$NON-NLS-1$

        dialog.setTitle( suchen );

        Insets insets = new Insets( 2, 2, 2, 2 );

        text = new JTextField( lastSearch, 20 );
        JLabel label = new JLabel( suchen + ":" ); //$NON-NLS-1$
        label.setLabelFor( text );
        // Grid rows: 0 is the label and field, 1 to 3 are the options spanning both columns, 4 is
        // the button bar and 5 is the status line. Only the status line has vertical weight, so it
        // takes any extra height.
        content.add( label, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets( 5, 8, 3, 2 ), 0, 0 ) );

        content.add( text, new GridBagConstraints( 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets( 5, 2, 2, 2 ), 0, 0 ) );
        text.getDocument().addDocumentListener( new DocumentListener() {

            @Override
            public void changedUpdate( DocumentEvent e ) {
                fireSearchTextChanged();
            }

            @Override
            public void insertUpdate( DocumentEvent e ) {
                fireSearchTextChanged();
            }

            @Override
            public void removeUpdate( DocumentEvent e ) {
                fireSearchTextChanged();
            }

        } );
        // Enter in the field fires actionPerformed with the field as source, which searches and
        // updates the selection.
        text.addActionListener( this );

        ButtonGroup group = new ButtonGroup();

        forward = new JRadioButton( HtmlEditorUtils.getTranslation( "search.forward" ) ); //$NON-NLS-1$
        forward.setSelected( lastForward );
        content.add( forward, new GridBagConstraints( 0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                insets, 0, 0 ) );
        group.add( forward );

        backward = new JRadioButton( HtmlEditorUtils.getTranslation( "search.backward" ) ); //$NON-NLS-1$
        content.add( backward, new GridBagConstraints( 0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                insets, 0, 0 ) );
        group.add( backward );

        caseSensitive = new JCheckBox( HtmlEditorUtils.getTranslation( "search.caseSensitive" ) ); //$NON-NLS-1$
        content.add( caseSensitive, new GridBagConstraints( 0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, insets, 0, 0 ) );
        // Toggling the case flag repeats the search without moving the selection.
        caseSensitive.addActionListener( this );

        caseSensitive.setSelected( lastCS );

        search = new JButton( HtmlEditorUtils.getTranslation( "search.next" ) ); //$NON-NLS-1$
        // Enter anywhere in the dialog triggers the search button.
        dialog.getRootPane().setDefaultButton( search );
        search.addActionListener( this );

        close = new JButton( HtmlEditorUtils.getTranslation( "search.close" ) ); //$NON-NLS-1$
        close.addActionListener( this );
        // Escape arrives with the root pane as the event source, which actionPerformed treats like
        // the close button.
        dialog.getRootPane().registerKeyboardAction( this, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ),
                JComponent.WHEN_IN_FOCUSED_WINDOW );

        JPanel pnlButtons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        pnlButtons.add( search );
        pnlButtons.add( close );
        Color color = new Color( pnlButtons.getBackground().getRGB() );
        // Two one-pixel bottom lines, a darker one above a brighter one, separate the button bar
        // from the status line.
        pnlButtons.setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder( 0, 0, 1, 0, color.brighter() ),
                BorderFactory.createMatteBorder( 0, 0, 1, 0, color.darker() ) ) );
        content.add( pnlButtons, new GridBagConstraints( 0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        // A single space gives the label a text height when the dialog is packed.
        status = new JLabel( " " ); //$NON-NLS-1$
        content.add( status, new GridBagConstraints( 0, 5, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                insets, 0, 0 ) );
        dialog.pack();
        // The packed size becomes both minimum and preferred size.
        dialog.setMinimumSize( dialog.getSize() );
        dialog.setPreferredSize( dialog.getSize() );

        if( lastPosition == null ) {
            Dimension dSize = dialog.getSize();
            Rectangle wPos = window.getBounds();
            // Centres the dialog on the owner window. For example, a window at (100,100) of
            // 800x600 and a dialog of 300x200 give (100+400-150, 100+300-100) = (350,300).
            lastPosition = new Point( wPos.x + (wPos.width / 2) - (dSize.width / 2), wPos.y + (wPos.height / 2) - (dSize.height / 2) );
        }
        dialog.setLocation( lastPosition );

        dialog.addWindowListener( new WindowAdapter() {

            @Override
            public void windowClosed( WindowEvent e ) {
                // close() nulls dialog right after disposing it, so this check stops a second
                // close when the closed event follows that dispose. Closing through the window
                // decoration, with DISPOSE_ON_CLOSE, still reaches close().
                if( dialog != null ) {
                    close();
                }
            }
        } );

        editor.addPropertyChangeListener( "document", listener );
    }

    @Override
    public int getPatternType() {
        return ISearchDialog.PATTERN_SIMPLE;
    }

    @Override
    public String getSearchString() {
        // These getters fall back to the saved static values while no GUI exists, for example
        // after close.
        return text != null ? text.getText() : lastSearch;
    }

    @Override
    public boolean isCaseSensitive() {
        return caseSensitive != null ? caseSensitive.isSelected() : lastCS;
    }

    @Override
    public boolean isForward() {
        return forward != null ? forward.isSelected() : lastForward;
    }

    @Override
    public boolean isVisible() {
        return dialog != null ? dialog.isVisible() : false;
    }

    /**
     * Builds the GUI if needed, optionally clears it, shows it, and then on a later event-dispatch
     * turn focuses and preselects the search text and repeats the search.
     */
    @Override
    public void requestShow( boolean clear ) {
        initGui();
        if( clear ) {
            clear();
        }
        dialog.setVisible( true );

        SwingUtilities.invokeLater( new Runnable() {

            @Override
            public void run() {
                text.requestFocus();
                int length = text.getText().length();

                if( length > 0 ) {
                    fireSearchTextChanged();
                    text.setSelectionStart( 0 );
                    text.setSelectionEnd( length );
                }
            }
        } );
    }

    @Override
    public void setController( SearchControl control ) {
        this.control = control;
    }

    /**
     * Collapses the editor selection to its start for forward searches and to its end for backward
     * ones. A selection of 10..15 becomes a caret at 10 or at 15, so the following search starts
     * from where the current match began rather than after it.
     */
    private void fireSearchTextChanged() {
        if( isForward() ) {
            editor.setSelectionEnd( editor.getSelectionStart() );
        } else {
            editor.setSelectionStart( editor.getSelectionEnd() );
        }

        control.doSearch( isForward(), false );
    }

    @Override
    public void actionPerformed( ActionEvent e ) {
        Object source = e.getSource();
        // Both the close button and Escape (root pane source) close the dialog.
        if( (source == close || source == dialog.getRootPane()) && dialog != null ) {
            close();
        } else if( source == caseSensitive ) { // the "Case Sensitive" field has been changed
            control.doSearch( isForward(), false );
        }

        // This is a separate if, not an else branch, so the search button and Enter in the field
        // always search with the selection update flag set to true.
        if( source == search || source == text ) {
            control.doSearch( isForward(), true );
        }

    }

    @Override
    public void notifyMatches( int matches ) {
        // Ignored while no GUI exists. An empty search text clears the status, whatever the count.
        if( text == null ) {
            return;
        }

        if( text.getText().length() == 0 ) {
            status.setText( "" ); //$NON-NLS-1$
        } else if( matches > 0 ) {
            status.setText( HtmlEditorUtils.getTranslation( "search.matches" ) + ": " + matches ); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            status.setText( HtmlEditorUtils.getTranslation( "search.noMatches" ) ); //$NON-NLS-1$
        }
    }

    @Override
    public void clear() {
        // Does nothing without a GUI. It resets the direction to forward and leaves the case flag
        // as it is.
        if( text != null ) {
            text.setText( "" ); //$NON-NLS-1$
            status.setText( "" ); //$NON-NLS-1$
            forward.setSelected( true );
        }
    }

    @Override
    public void close() {
        // Dereferences dialog and control, so the GUI must be built and a controller set. The
        // values are saved before the fields are nulled, because the getters then fall back to the
        // static copies.
        editor.removePropertyChangeListener( "document", listener );
        lastSearch = getSearchString();
        lastForward = isForward();
        lastCS = isCaseSensitive();

        control.clearHighlights();

        // The dialog is disposed and the fields are nulled, so the next requestShow builds a
        // fresh GUI.
        dialog.dispose();
        dialog = null;
        text = null;
        backward = null;
        caseSensitive = null;
        close = null;
        forward = null;
        search = null;
        status = null;
    }

}
