/*
 * A full-screen black canvas with a white "загрузка..." caption, which show() makes current on the
 * given display.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The plain screen shown while a screen loads its images.
 */
public final class LoadingScreen extends Canvas {
    private Display display;

    LoadingScreen(Display display) {
        this.display = display;
        setFullScreenMode(true);
    }

    final void show() {
        display.setCurrent(this);
    }

    protected final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        // TOP with HCENTER puts the caption's top edge at the centre point, so the text sits just
        // below the middle.
        g.drawString("загрузка...", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }
}
