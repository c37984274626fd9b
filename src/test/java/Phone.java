import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator inside the test's JVM, presses its keys and reads the text its
 * current screen draws.
 */
public class Phone extends Graphics {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    static final int STAR = 42, POUND = 35;

    static Midlet start(String... extra) throws Exception {
        String[] args = new String[extra.length + 5];
        args[0] = "--rms";
        args[1] = "memory";
        args[2] = "--appclassloader";
        args[3] = "system";
        System.arraycopy(extra, 0, args, 4, extra.length);
        args[args.length - 1] = "Midlet";
        Headless.main(args);
        Midlet m = (Midlet) MIDletBridge.getCurrentMIDlet();
        waitFor(m, FishingCanvas2.class);
        return m;
    }

    static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static void waitFor(Midlet m, Class screen) throws InterruptedException {
        for (int i = 0; i < 100 && !screen.isInstance(Display.getDisplay(m).getCurrent()); i++) {
            Thread.sleep(50);
        }
        if (!screen.isInstance(Display.getDisplay(m).getCurrent())) {
            throw new AssertionError("not shown: " + screen.getName());
        }
    }

    private static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses each key in turn and waits until the game has handled it. */
    static void press(int... keys) throws InterruptedException {
        for (int k : keys) {
            access().keyPressed(k);
            settle();
        }
    }

    static void release(int key) throws InterruptedException {
        access().keyReleased(key);
        settle();
    }

    /** Moves the main menu's cursor to the cell with this name. */
    static void to(String cell) throws InterruptedException {
        for (int i = 0; i < 12 && !screen().startsWith(cell + "|"); i++) {
            press(RIGHT);
        }
    }

    static void open(String cell) throws InterruptedException {
        to(cell);
        press(FIRE);
    }

    // Twice, so that a screen the key has made current is shown before the next key.
    private static void settle() throws InterruptedException {
        serially();
        serially();
    }

    private static void serially() throws InterruptedException {
        final Object done = new Object();
        final boolean[] ran = new boolean[1];
        synchronized (done) {
            Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        ran[0] = true;
                        done.notifyAll();
                    }
                }
            });
            if (!ran[0]) {
                done.wait(2000);
            }
        }
    }

    /** Reads a field that the screen keeps to itself. */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    // One Graphics for every paint, as on the phone: the help text keeps the one it was set up with.
    private static final Phone g = new Phone();

    /** Paints the current screen and returns every string it drew, joined by '|'. */
    static String screen() {
        g.texts.removeAllElements();
        access().paint(g);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < g.texts.size(); i++) {
            sb.append(g.texts.elementAt(i)).append('|');
        }
        return sb.toString();
    }

    private Vector texts = new Vector();
    private Font font = Font.getDefaultFont();
    private int clipX, clipY, clipWidth = 176, clipHeight = 220;

    public void drawString(String s, int x, int y, int anchor) {
        texts.addElement(s);
    }

    public void drawChar(char c, int x, int y, int anchor) {
        texts.addElement(String.valueOf(c));
    }

    public void setFont(Font f) {
        font = f;
    }

    public Font getFont() {
        return font;
    }

    public void setClip(int x, int y, int w, int h) {
        clipX = x;
        clipY = y;
        clipWidth = w;
        clipHeight = h;
    }

    public int getClipX() {
        return clipX;
    }

    public int getClipY() {
        return clipY;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public void translate(int x, int y) {
    }

    public int getTranslateX() {
        return 0;
    }

    public int getTranslateY() {
        return 0;
    }

    public void setColor(int r, int g, int b) {
    }

    public void drawImage(Image img, int x, int y, int anchor) {
    }

    public void drawRegion(Image img, int sx, int sy, int w, int h, int t, int x, int y, int anchor) {
    }

    public void fillRect(int x, int y, int w, int h) {
    }

    public void drawRect(int x, int y, int w, int h) {
    }

    public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
    }
}
