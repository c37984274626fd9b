/*
 * Shows one caught fish at a time from parallel per-slot arrays, with the price read from the
 * shared FishTables.catchPrices. Keys 2/8 move the selection, clamped to 0..lastIndex. Key 9
 * releases the images that paint draws from and returns to the menu. Star passes the filled slots
 * to midlet.writeText.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ItemCanvas extends Canvas { //класс для просмотра пойманной рыбы
    Midlet midlet;
    /**
     * Slot i of every array below describes the same fish; all arrays have FishTables.keepnetSize
     * slots.
     */
    String[] names = new String[FishTables.keepnetSize];
    String[] places = new String[FishTables.keepnetSize];
    String[] baits = new String[FishTables.keepnetSize];
    int[] fishKinds = new int[FishTables.keepnetSize];
    int[] baitX = new int[FishTables.keepnetSize];
    int[] baitY = new int[FishTables.keepnetSize];
    double[] weights = new double[FishTables.keepnetSize];
    private int selectedIndex = 0;
    /**
     * Index of the last filled slot, -1 when empty; it bounds the selection and gives writeText
     * its count.
     */
    int lastIndex = -1;
    boolean full = false;
    
    public ItemCanvas(Midlet midlet) { 
        this.midlet = midlet;
        setFullScreenMode(true);
        reset();
    }
    public final void reset() {
        for (int i = 0; i < FishTables.keepnetSize; i++) {
            baitX[i] = 0;
            baitY[i] = 0;
            weights[i] = 0;
            names[i] = "пусто";
            baits[i] = "пусто";
            fishKinds[i] = 0;
            places[i] = "пусто";
            // This also zeroes the shared FishTables.catchPrices, which paint shows as the price.
            FishTables.catchPrices[i] = 0;
        }
        lastIndex = -1;
    }
    public final void paint(Graphics g) {
        g.drawImage(midlet.fishingCanvas2.backgroundImage, 0, 0,
                Graphics.TOP | Graphics.LEFT);
        g.setColor(148, 56, 8);
        g.fillRoundRect(40, 40, 96, 50, 10, 10);
        
        g.drawRect(142, 181, 22, 22);
        
        g.setColor(255, 255, 255);
        g.fillRoundRect(41, 41, 94, 48, 10, 10);
        g.setColor(0, 0, 0);
        
        g.drawString("Вес:", 10, 117, Graphics.TOP | Graphics.LEFT);
        g.drawString("Место:", 10, 138, Graphics.TOP | Graphics.LEFT);
        g.drawString("Цена:", 10, 159, Graphics.TOP | Graphics.LEFT);
        g.drawString("Наживка:", 10, 180, Graphics.TOP | Graphics.LEFT);
        // Cuts a 20x20 bait frame at the slot's offset and centres it at x 153, the middle of the
        // 22-pixel box spanning 142..164.
        g.drawRegion(midlet.fishingCanvas.baitImage,
                baitX[selectedIndex], baitY[selectedIndex], 20, 20,
                Sprite.TRANS_NONE, 153, 182,
                Graphics.TOP | Graphics.HCENTER);
        g.drawString(names[selectedIndex], 88, 96, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(midlet.fishingCanvas.fishImages[fishKinds[selectedIndex]],
                88, 63, Graphics.HCENTER | Graphics.VCENTER);
        // Weight is in grams: 850.7 prints as "850 гр", while 1500 prints as 1500/1000 = "1.5 кг".
        if (weights[selectedIndex] < 1000) {
            g.drawString((int) weights[selectedIndex] + " гр", 166, 117, Graphics.TOP | Graphics.RIGHT);            
        } else {
            g.drawString(+ (weights[selectedIndex] / 1000) + " кг", 166, 117, Graphics.TOP | Graphics.RIGHT);            
        }
        g.drawString(places[selectedIndex], 166, 138, Graphics.TOP | Graphics.RIGHT);
        // The price comes from the shared FishTables.catchPrices, indexed by the same slot as the
        // other arrays.
        g.drawString(FishTables.catchPrices[selectedIndex] + " р", 166, 159, Graphics.TOP | Graphics.RIGHT);
    }
    
    protected final void keyPressed(int keyCode) {
        // Raw codes -1 and -2 move the selection like keys 2 and 8.
        if (keyCode == KEY_NUM2 || keyCode == -1) {
            selectedIndex--;
        }
        if (keyCode == KEY_NUM8 || keyCode == -2) {
            selectedIndex++;
        }
        if (keyCode == KEY_NUM9) {
            selectedIndex = 0;
            // These images are dereferenced in paint, so they must be set again before this canvas
            // is painted again.
            midlet.fishingCanvas2.backgroundImage = null;
            midlet.fishingCanvas.baitImage = null;
            midlet.fishingCanvas.fishImages = null;
            System.gc();
            midlet.menu();
        }
        // With lastIndex 3, pressing 8 on slot 3 gives 4, clamped back to 3; with lastIndex -1
        // this yields -1.
        if (selectedIndex > lastIndex) {
            selectedIndex = lastIndex;
        }
        // checked last so an empty list never leaves a negative index
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        if (keyCode == KEY_STAR) {
            // lastIndex + 1 is the number of filled slots, 0 when empty.
            midlet.writeText(names, weights, baits, places, lastIndex + 1, 0);
        }
        
        repaint();
    }

}
