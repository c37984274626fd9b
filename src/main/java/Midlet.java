/*
 * Builds every screen, the bite engine, the save manager and the sounds once in startApp, loads
 * the saved game and shows the menu; destroyApp deletes or saves the game on exit. The other
 * methods load a screen's images into that screen's fields and then make it current, so the images
 * are in place before the screen is shown. load() replaces any image that fails to load with a 1×1
 * image, so screens still draw. writeText exports a list of fish to a text file on the memory
 * card.
 */
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

/**
 * The start: creates the screens, the bite engine and the sounds once, loads the saved game and
 * shows the main menu. The other methods switch screens and load each screen's images.
 */
public final class Midlet extends MIDlet {
    FishingCanvas2 fishingCanvas2;
    FishingCanvas fishingCanvas;
    ItemCanvas itemCanvas;
    ShopCanvas shopCanvas;
    FishInfoCanvas fishInfoCanvas;
    BackpackCanvas backpackCanvas;
    ReelGame reelGame;
    SaveManager saveManager;
    LoadingScreen loadingScreen;
    Display display;
    Sound castSound;
    Sound catchSound;
    Sound hookSound;
    Sound rodBreakSound;
    Sound buySound;

    protected final void startApp() {
        // startApp runs again on every resume after pauseApp; this check keeps the screens and the
        // game state from being built and loaded twice.
        if (fishingCanvas2 != null) {
            return;
        }
        display = Display.getDisplay(this);
        fishingCanvas2 = new FishingCanvas2(this);
        fishingCanvas = new FishingCanvas(this);
        itemCanvas = new ItemCanvas(this);
        shopCanvas = new ShopCanvas(this);
        fishInfoCanvas = new FishInfoCanvas(this);
        backpackCanvas = new BackpackCanvas(this);
        reelGame = new ReelGame();
        // Created after itemCanvas because sync reads and writes midlet.itemCanvas, and load runs
        // only once all screens exist.
        saveManager = new SaveManager(this);
        loadingScreen = new LoadingScreen(display);
        castSound = new Sound(72);
        catchSound = new Sound(84);
        hookSound = new Sound(48);
        rodBreakSound = new Sound(40);
        buySound = new Sound(76);
        // PondTimer.start uses this static reference when it schedules GameTimerTask.
        PondTimer.midlet = this;
        saveManager.load();
        menu();
    }

    protected final void pauseApp() {
    }

    /**
     * A reset deletes the saved game, so the next start is a new game; otherwise the game is
     * saved while autosave is on.
     */
    protected final void destroyApp(boolean unconditional) {
        if (fishingCanvas2.resetRequested) {
            saveManager.delete();
        } else if (FishTables.autosave) {
            saveManager.save();
        }
        notifyDestroyed();
    }

    private static Image load(String name) {
        try {
            return Image.createImage(name);
        } catch (Exception e) {
            return Image.createImage(1, 1);
        }
    }

    final void menu() {
        FishingCanvas2 c = fishingCanvas2;
        c.backgroundImage = load("/bg.png");
        c.slotIcon = load("/slot.png");
        c.cursorImage = load("/cursor.png");
        c.iconRow1Col1 = load("/icon1.png");
        c.iconRow1Col2 = load("/icon2.png");
        c.iconRow1Col3 = load("/icon3.png");
        c.iconRow2Col1 = load("/icon4.png");
        c.iconRow2Col2 = load("/icon5.png");
        c.iconRow2Col3 = load("/icon6.png");
        c.iconRow3Col1 = load("/icon7.png");
        c.iconRow3Col2 = load("/icon8.png");
        c.iconRow3Col3 = load("/icon9.png");
        c.iconRow4Col1 = load("/icon10.png");
        c.iconRow4Col2 = load("/icon11.png");
        c.iconRow4Col3 = load("/icon12.png");
        showMenu();
    }

    final void showMenu() {
        display.setCurrent(fishingCanvas2);
        fishingCanvas2.repaint();
    }

    private void loadFish() {
        fishingCanvas.baitImage = load("/bait.png");
        fishingCanvas.fishImages = new Image[FishTables.fishNames.length];
        for (int i = 0; i < FishTables.fishNames.length; i++) {
            fishingCanvas.fishImages[i] = load("/fish/" + i + ".png");
        }
    }

    final void prud() {
        FishingCanvas f = fishingCanvas;
        f.backgroundImage = load("/pond.png");
        f.nightImage = load("/night.png");
        f.rodImage = load("/rod.png");
        f.floatImage = load("/float.png");
        loadFish();
        // The float image holds seven frames side by side, so each sprite frame is one seventh of
        // its width: a 140-pixel strip gives 20-pixel frames.
        f.float1 = new Sprite(f.floatImage, f.floatImage.getWidth() / 7, f.floatImage.getHeight());
        f.float2 = new Sprite(f.floatImage, f.floatImage.getWidth() / 7, f.floatImage.getHeight());
        f.float3 = new Sprite(f.floatImage, f.floatImage.getWidth() / 7, f.floatImage.getHeight());
        display.setCurrent(f);
        f.run = true;
        f.thread = new Thread(f);
        f.thread.start();
    }

    final void sad() {
        fishingCanvas2.backgroundImage = load("/bg.png");
        loadFish();
        display.setCurrent(itemCanvas);
    }

    final void rekord() {
        fishInfoCanvas.baitImage = load("/bait.png");
        display.setCurrent(fishInfoCanvas);
    }

    final void magazin() {
        display.setCurrent(shopCanvas);
    }

    final void rukzak() {
        display.setCurrent(backpackCanvas);
    }

    /**
     * Writes count lines, one a fish, into a UTF-8 text file at the root of memory card E: the
     * keepnet (mode 0) or the records (mode 1).
     */
    final void writeText(String[] names, double[] weights, String[] baits, String[] places, int count, int mode) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count; i++) {
            sb.append(names[i]).append(", ");
            // Weights are grams: below 1000 they print as whole grams (800.7 gives "800 гр"),
            // otherwise as kilograms with a fraction (1500 gives "1.5 кг").
            if (weights[i] < 1000) {
                sb.append((int) weights[i]).append(" гр");
            } else {
                sb.append(weights[i] / 1000).append(" кг");
            }
            sb.append(", ").append(places[i]).append(", ").append(baits[i]).append("\r\n");
        }
        try {
            FileConnection fc = (FileConnection) Connector.open(mode == 0 ? "file:///e/keepnet.txt" : "file:///e/records.txt", Connector.READ_WRITE);
            if (fc.exists()) {
                // Truncating an existing file keeps text from an earlier, longer export from
                // remaining after the new text.
                fc.truncate(0);
            } else {
                fc.create();
            }
            OutputStream out = fc.openOutputStream();
            out.write(sb.toString().getBytes("UTF-8"));
            out.close();
            fc.close();
        } catch (Exception e) {
            // Failures, such as no card at E:, are only printed; the caller is not told.
            e.printStackTrace();
        }
    }
}
