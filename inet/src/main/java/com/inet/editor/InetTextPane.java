/*
 * Extends a Swing text pane so that editor kits other than InetHtmlEditorKit get two extra paste
 * shortcuts, page loads detect a leading byte signature, and focus moves within an enclosing
 * BaseEditor reach the pane as temporary. The constructor registers the pane as its own listener
 * for editor kit changes, and both setKeymap and propertyChange look up the kit's paste action and
 * bind it to shift plus the shortcut mask with V and with Insert. On page loads, setPage clears
 * the "charset" client property first, and getStream sets it again only when exactly one signature
 * from the table matches the start of the stream, skipping those bytes. A static block also
 * appends a protocol handler package to a system property.
 */
package com.inet.editor;

import com.inet.html.InetHtmlEditorKit;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Keymap;
import javax.swing.text.StyledEditorKit;

/**
 * A text pane that registers additional paste shortcuts, detects byte order marks
 * of loaded pages and marks focus changes inside a BaseEditor as temporary.
 */
public class InetTextPane extends JTextPane implements PropertyChangeListener {

    private static final long serialVersionUID = 2172337629876615093L;

    /**
     * Byte signatures mapped to charset names; getStream narrows a copy of this map byte by byte,
     * so the shared table itself is only read.
     */
    private static final Map<byte[], String> BOM = new HashMap<byte[], String>() {
        {
            put(new byte[]{(byte)0xEF, (byte)0xBB, (byte)0xBF}, "UTF-8");
            put(new byte[]{(byte)0xFE, (byte)0xFF}, "UTF-16BE");
            put(new byte[]{(byte)0xFF, (byte)0xFE}, "UTF-16LE");
            put(new byte[]{0x00, 0x00, (byte)0xFE, (byte)0xFF}, "UTF-32BE");
            put(new byte[]{(byte)0xFF, (byte)0xFE, 0x00, 0x00}, "UTF-32LE");
            put(new byte[]{0x2B, 0x2F, 0x76, 0x38}, "UTF-7");
            put(new byte[]{0x2B, 0x2F, 0x76, 0x39}, "UTF-7");
            put(new byte[]{0x2B, 0x2F, 0x76, 0x2B}, "UTF-7");
            put(new byte[]{0x2B, 0x2F, 0x76, 0x2F}, "UTF-7");
            put(new byte[]{(byte)0xF7, 0x64, 0x4C}, "UTF-1");
            put(new byte[]{(byte)0xDD, 0x73, 0x66, 0x73}, "");
            put(new byte[]{0x0E, (byte)0xFE, (byte)0xFF}, "SCSU");
            put(new byte[]{(byte)0xFB, (byte)0xEE, 0x28}, "BOCU-1");
            put(new byte[]{(byte)0x84, 0x31, (byte)0x95, 0x33}, "");
        }
    };

    /**
     * Static initializer for protocol handler.
     */
    static {
        // Any throwable, such as a SecurityException from property access, is swallowed so the
        // class still loads.
        try {
            // Defaults to empty so no separator is written when no handler packages are set yet.
            String handler = System.getProperty("java.protocol.handler.pkgs", "");
            // Appends only when the package name is absent, so the value never grows twice; for
            // example "a.b" becomes "a.b|com.inet.protocol".
            if (handler.indexOf("com.inet.protocol") < 0) {
                if (handler.length() > 0) {
                    handler += "|";
                }
                handler += "com.inet.protocol";
                System.getProperties().put("java.protocol.handler.pkgs", handler);
            }
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * Size returned by the previous getMinimumSize call; null until the first call.
     */
    private Dimension last;

    /**
     * The menu shortcut key mask of the platform, or the CTRL mask in headless mode.
     */
    public static int SHORTCUT_KEY_MASK;

    static {
        // The toolkit cannot be queried in a headless environment, so CTRL is used there instead.
        if (!GraphicsEnvironment.isHeadless()) {
            SHORTCUT_KEY_MASK = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        } else {
            SHORTCUT_KEY_MASK = InputEvent.CTRL_MASK;
        }
    }

    public InetTextPane() {
        // Empty traversal key sets make Tab and Shift+Tab reach the text as input instead of
        // moving focus.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, new HashSet<AWTKeyStroke>());
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, new HashSet<AWTKeyStroke>());
        // Lets propertyChange re-add the paste bindings whenever the editor kit is replaced.
        addPropertyChangeListener("editorKit", this);
        // JTextPane accepts only StyledEditorKit instances, so registering one for text/plain lets
        // plain text pages load.
        setEditorKitForContentType("text/plain", new StyledEditorKit());
        // Black is the fallback so the caret stays visible when the look and feel sets no caret
        // color.
        if (this.getCaretColor() == null) {
            setCaretColor(Color.BLACK);
        }
    }

    /**
     * Adds paste on shift+shortcut+V and shift+shortcut+Insert.
     */
    public void setKeymap(Keymap map) {
        // A null map removes the keymap and leaves nothing to bind to.
        super.setKeymap(map);
        if (map == null) {
            return;
        }
        // The action comes from the current kit so the new keys run the same paste as the standard
        // key; the loop stops at the first match.
        Action[] actions = getEditorKit().getActions();
        if (actions != null){
            for (Action action : actions) {
                if (DefaultEditorKit.pasteAction.equals(action.getValue(Action.NAME))) {
                    map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.SHIFT_DOWN_MASK+SHORTCUT_KEY_MASK), action);
                    map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_DOWN_MASK+SHORTCUT_KEY_MASK), action);
                    return;
                }
            }
        }
    }

    protected void processFocusEvent( FocusEvent ev ) {
        // Failures while inspecting the hierarchy are ignored, and the event as it stands is still
        // delivered below.
        try {
            // Only permanent events are rewritten; temporary ones pass through unchanged.
            if (!ev.isTemporary()) {
                // Walks up the containment hierarchy to the nearest BaseEditor ancestor, if any.
                Component parent = getParent();
                while (parent != null && !(parent instanceof BaseEditor)) {
                    parent = parent.getParent();
                }
                if (parent != null) {
                    Component opposite = ev.getOppositeComponent();
                    // If the opposite component lies inside that same BaseEditor, the event
                    // becomes temporary, so focus going to a button contained in the editor yields
                    // a temporary FOCUS_LOST.
                    while (opposite != null) {
                        if (opposite == parent) {
                            // Source, id and opposite component are kept; only the temporary flag
                            // changes.
                            ev = new FocusEvent(ev.getComponent(), ev.getID(), true, ev.getOppositeComponent());
                            break;
                        }
                        opposite = opposite.getParent();
                    }
                }
            }
        } catch (Exception ex) {
            // ignore
        }

        super.processFocusEvent(ev);

    }

    /**
     * Suppresses property change events for the editable state.
     */
    protected void firePropertyChange(String name, Object oldValue, Object newValue) {
        // Returns before notifying, so listeners for "editable" receive nothing through this
        // overload.
        if ("editable".equals(name)) {
            return;
        } else {
            super.firePropertyChange(name, oldValue, newValue);
        }
    }

    public Dimension getMinimumSize() {
        Dimension ref = super.getMinimumSize();
        // When the size differs from the previous call the superclass is asked once more and that
        // result is discarded; the first value is cached and returned.
        if (!ref.equals(this.last)) {
            super.getMinimumSize();
        }
        this.last = ref;
        return ref;
    }

    @Override
    public void setPage(String url) throws IOException {
        putClientProperty("charset", null); // reset the charset of the
                                            // document when the page changes
        super.setPage(url);
    }

    @Override
    public void setPage(URL url) throws IOException {
        putClientProperty("charset", null); // reset the charset of the
                                            // document when the page changes
        super.setPage(url);
    }

    @Override
    public InputStream getStream(URL page) throws IOException {
        // The superclass opens the page stream; the signature check below reads ahead and rewinds.
        InputStream in = super.getStream(page);

        // Candidates are removed from this copy, one per mismatching byte.
        Map<byte[], String> BOM_map = new HashMap<byte[], String>(BOM);
        byte value;
        int read;
        int index=0;
        boolean cont = true;
        // Lookahead needs mark and reset, so a stream without them is wrapped in a buffered one.
        if (!in.markSupported()) {
            in = new BufferedInputStream(in);
        }
        // Ten bytes of read limit covers the longest signature, four bytes, so reset stays valid.
        in.mark(10);
        // Each pass compares the byte at index with every candidate, removes those that differ and
        // skips keys too short to have that byte; it continues while some key matched. For EF BB
        // BF 3C only the UTF-8 key survives the first byte, matches two more, then is skipped at
        // index 3, ending the loop with one entry.
        while (cont && (read = in.read()) > -1) {
            cont = false;
            value = (byte)read;
            Iterator<byte[]> it = BOM_map.keySet().iterator();
            while (it.hasNext()) {
                byte[] key = it.next();
                if (key.length <= index)
                    continue;
                if (key[index] != value) {
                    it.remove();
                } else {
                    cont = true;
                }
            }
            index++;
        }
        // Rewinds so the stream restarts at its first byte unless a signature is skipped below.
        in.reset();

        // Only a single remaining candidate counts; a first byte such as '<' removes every key,
        // leaving none and no charset.
        if (BOM_map.size() == 1) {
            // the document has a BOM header. remove it and set the right charset
            Map.Entry<byte[], String> entry = BOM_map.entrySet().iterator().next();
            // setPage cleared this property before loading, so it reflects only the current page.
            putClientProperty("charset", entry.getValue());
            // Skips exactly the signature length so the returned stream starts at the first
            // content byte.
            in.skip(entry.getKey().length);
        }

        return in;
    }

    @Override
    public void setCaretPosition(int position) {
        // Negative positions are clamped to 0; positions past the end are passed on as given.
        super.setCaretPosition(Math.max(0, position));
    }



    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // No bindings are added when the new kit is an InetHtmlEditorKit.
        if(evt.getNewValue() instanceof InetHtmlEditorKit)
            return;
        // Same binding as in setKeymap, applied to the keymap already installed so the new kit's
        // paste action is reachable.
        Action[] actions = getEditorKit().getActions();
        if (actions != null){
            Keymap map = getKeymap();
            for (Action action : actions) {
                if (DefaultEditorKit.pasteAction.equals(action.getValue(Action.NAME))) {
                    map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.SHIFT_DOWN_MASK+SHORTCUT_KEY_MASK), action);
                    map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_DOWN_MASK+SHORTCUT_KEY_MASK), action);
                    return;
                }
            }
        }
    }

}
