/*
 * Shows the fish reference as pages of two entries, each with name, weight in kilograms, place and
 * a 20x20 bait icon, drawn over the background image of midlet.fishingCanvas2. All data comes from
 * the parallel static arrays of FishTables, read at index and index + 1. keyPressed moves the
 * page, clamps index, can hand off to the menu, to writeText or to a RecordsForm thread, and then
 * repaints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class FishInfoCanvas extends Canvas {

    /**
     * Owner that supplies the background image, the menu switch and writeText.
     */
    private Midlet midlet;
    // first of the two fish shown on the page
    private int index = 0;
    /**
     * Sprite sheet of the bait icons. paint cuts a 20x20 cell at fishBaitX/fishBaitY, the bait of
     * each record, so it must be assigned before paint runs.
     */
    Image baitImage = null;

    public FishInfoCanvas(Midlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    public final void paint(Graphics graphics) {
        graphics.drawImage(midlet.fishingCanvas2.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(148, 56, 8);
        // Each 22x22 frame sits one pixel outside the 20x20 bait icon drawn at 146,100 or 146,180.
        graphics.drawRect(145, 99, 22, 22);
        graphics.drawRect(145, 179, 22, 22);
        graphics.setColor(0, 0, 0);
        graphics.drawString(FishTables.fishNames[index], 88, 41, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("Вес:", 10, 62, Graphics.LEFT | Graphics.TOP);
        graphics.drawString("Место:", 10, 80, Graphics.LEFT | Graphics.TOP);
        graphics.drawString("Наживка:", 10, 98, Graphics.LEFT | Graphics.TOP);
        graphics.drawString(FishTables.fishNames[index + 1], 88, 120, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("Вес:", 10, 138, Graphics.LEFT | Graphics.TOP);
        graphics.drawString("Место:", 10, 156, Graphics.LEFT | Graphics.TOP);
        graphics.drawString("Наживка:", 10, 174, Graphics.LEFT | Graphics.TOP);
        // Dividing grams by 1000.0 gives kilograms as a double, so 1500 prints as 1.5 кг.
        graphics.drawString("" + (FishTables.fishWeights[index] / 1000.0) + " кг", 166, 62, Graphics.RIGHT
                | Graphics.TOP);
        graphics.drawString(FishTables.fishPlaces[index], 166, 80, Graphics.RIGHT
                | Graphics.TOP);
        graphics.drawRegion(baitImage, FishTables.fishBaitX[index], FishTables.fishBaitY[index], 20, 20, Sprite.TRANS_NONE, 146, 100,
                Graphics.TOP | Graphics.LEFT);
        graphics.drawString("" + (FishTables.fishWeights[index + 1] / 1000.0) + " кг", 166, 138, Graphics.RIGHT
                | Graphics.TOP);
        graphics.drawString(FishTables.fishPlaces[index + 1], 166, 156, Graphics.RIGHT
                | Graphics.TOP);
        graphics.drawRegion(baitImage, FishTables.fishBaitX[index + 1], FishTables.fishBaitY[index + 1], 20, 20, Sprite.TRANS_NONE, 146, 180,
                Graphics.TOP | Graphics.LEFT);
    }

    protected final void keyPressed(int keyCode) {

        // Each step is two entries, one full page.
        if (keyCode == -1 || keyCode == KEY_NUM2) {
            index -= 2;
        }

        if (keyCode == -2 || keyCode == KEY_NUM8) {
            index += 2;
        }
        // index resets so the next visit opens on the first page; baitImage is dropped before
        // System.gc so its memory can be reclaimed, and it must be set again before the next
        // paint.
        if (keyCode == KEY_NUM9) {
            index = 0;
            baitImage = null;
            System.gc();
            midlet.showMenu();
        }

        if (keyCode == KEY_STAR) {
            midlet.writeText(FishTables.fishNames, FishTables.fishWeights, FishTables.fishBaits, FishTables.fishPlaces, 43,
                    1);
        }
        // Clamping runs after every key so index + 1 stays a valid entry: with 85 names the upper
        // bound is 83, so 82 + 2 becomes 83 and the page shows the last two fish.
        if (index < 0) {
            index = 0;
        }
        if (index > FishTables.fishNames.length - 2) {
            index = FishTables.fishNames.length - 2;
        }
        if (keyCode == -7) {
            new Thread(new RecordsForm(midlet)).start();
        }

        // Repaints after any key, handled or not.
        repaint();
    }
}
