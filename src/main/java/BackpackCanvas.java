/*
 * Shows and edits the fishing sets kept in FishTables: mode 0 lists the sets, mode 1 lists one
 * set's five parts, and mode 2 lists the inventory of one part. Rods, reels, lines and hooks are
 * stored as parallel arrays, one array per attribute, in an inventory group and a per-set group;
 * inventory() and box() return matching columns so swap can exchange one item column by column.
 * keyPressed moves the cursors and changes the tables, and paint redraws from mode, set, part and
 * item. Each selectedX holds the index of the last filled inventory slot, -1 when empty.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The backpack: the eight sets (mode 0), one set's five parts (mode 1) and the inventory of one
 * part (mode 2), from which a part is put into the set, or a rod or reel sold.
 */
public final class BackpackCanvas extends Canvas implements CommandListener {
    private Midlet midlet;
    private int mode = 0;
    private int set = 0;
    /**
     * Index into partNames, 0 rod to 4 bait; the bait part uses the feed arrays instead of
     * inventory() and box().
     */
    private int part = 0;
    /**
     * Kept within 0..selected(part) by keyPressed and reset to 0 on entering mode 2.
     */
    private int item = 0;
    private String[] partNames = {"удочка", "катушка", "леска", "крючок", "наживка"};
    TextBox nameBox;
    Command okCommand = new Command("OK", Command.OK, 1);
    Command backCommand = new Command("назад", Command.BACK, 1);

    public BackpackCanvas(Midlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    // The inventory arrays of rod, reel, line and hook, and the set arrays that take their values.
    private static Object[] inventory(int p) {
        // Column 0 of each group is the name array, which remove, partName and paint rely on. Any
        // p other than 0, 1 or 2 gets the hook columns, so callers handle the bait part apart.
        if (p == 0) {
            return new Object[]{FishTables.rodNames, FishTables.rodStrength, FishTables.rodConditions, FishTables.rodCosts};
        }
        if (p == 1) {
            return new Object[]{FishTables.reelNames, FishTables.reelDrains, FishTables.reelBearings, FishTables.reelPrices, FishTables.reelConditions};
        }
        if (p == 2) {
            return new Object[]{FishTables.lineTypes, FishTables.lineKilograms, FishTables.lineMetres};
        }
        return new Object[]{FishTables.hookNames, FishTables.hookNumbers, FishTables.hookCounts};
    }

    /**
     * Column n here has the same element type as column n of inventory(p), which swap needs since
     * it casts both arrays by the first one's type.
     */
    private static Object[] box(int p) {
        if (p == 0) {
            return new Object[]{FishTables.setRods, FishTables.setRodStrengths, FishTables.setRodConditions, FishTables.setRodPrices};
        }
        if (p == 1) {
            return new Object[]{FishTables.setReels, FishTables.setReelDrains, FishTables.setReelBearings, FishTables.setReelPrices, FishTables.setReelConditions};
        }
        if (p == 2) {
            return new Object[]{FishTables.setLines, FishTables.setLineKilograms, FishTables.setLineMetres};
        }
        return new Object[]{FishTables.setHooks, FishTables.setHookNumbers, FishTables.setHookCounts};
    }

    /**
     * Built anew from the static fields on each call, so it reads the current count after a remove
     * or a sale.
     */
    private static int selected(int p) {
        int[] last = {FishTables.selectedRod, FishTables.selectedReel, FishTables.selectedLine, FishTables.selectedHook, FishTables.selectedFeed};
        return last[p];
    }

    /**
     * The type of a picks the cast for both arrays; anything other than String[] or int[] is taken
     * as double[].
     */
    private static void swap(Object a, int i, Object b, int j) {
        if (a instanceof String[]) {
            String t = ((String[]) a)[i];
            ((String[]) a)[i] = ((String[]) b)[j];
            ((String[]) b)[j] = t;
        } else if (a instanceof int[]) {
            int t = ((int[]) a)[i];
            ((int[]) a)[i] = ((int[]) b)[j];
            ((int[]) b)[j] = t;
        } else {
            double t = ((double[]) a)[i];
            ((double[]) a)[i] = ((double[]) b)[j];
            ((double[]) b)[j] = t;
        }
    }

    /**
     * Takes item i out of the part's inventory: the items after it close up, the last slot is
     * named "пусто" and selectedX falls by one.
     */
    private void remove(int i) {
        // Example: with three rods (selected 2), remove(0) swaps slots 0↔1 and then 1↔2 in every
        // column, so the removed rod ends in slot 2 and the others move down to 0 and 1.
        // Precondition: i is at most selected(part).
        Object[] inv = inventory(part);
        int last = selected(part);
        for (int k = i; k < last; k++) {
            for (int n = 0; n < inv.length; n++) {
                swap(inv[n], k, inv[n], k + 1);
            }
        }
        ((String[]) inv[0])[last] = "пусто";
        if (part == 0) {
            FishTables.selectedRod--;
        }
        if (part == 1) {
            FishTables.selectedReel--;
        }
        if (part == 2) {
            FishTables.selectedLine--;
        }
        if (part == 3) {
            FishTables.selectedHook--;
        }
    }

    private String partName(int p) {
        if (p == 4) {
            // Bait kind 0 stands for no bait; any other kind is shown by its name in baitNames.
            return FishTables.setBaitKinds[set] == 0 ? "пусто" : FishTables.baitNames[FishTables.setBaitKinds[set]];
        }
        return ((String[]) box(p)[0])[set];
    }

    private static void row(Graphics g, String text, int y, boolean current) {
        // The highlight spans x 15 to 161; its centre, 15 + 146 / 2 = 88, is where the text is
        // centred.
        if (current) {
            g.setColor(170, 70, 8);
            g.fillRect(15, y, 146, 14);
        }
        g.setColor(0, 0, 0);
        g.drawString(text, 88, y, Graphics.TOP | Graphics.HCENTER);
    }

    public final void paint(Graphics g) {
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawImage(midlet.fishingCanvas2.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0, 0, 0);
        if (mode == 0) {
            // A set counts as assembled when rod, reel, line and hook are all filled; the bait
            // slot is not checked.
            if (FishTables.setRods[set].equals("пусто") || FishTables.setReels[set].equals("пусто") || FishTables.setLines[set].equals("пусто") || FishTables.setHooks[set].equals("пусто")) {
                g.drawString("не собран", 10, 5, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawString("собран", 10, 5, Graphics.TOP | Graphics.LEFT);
            }
            for (int i = 0; i < FishTables.setNames.length; i++) {
                row(g, FishTables.setNames[i], 45 + i * 20, i == set);
            }
        }
        if (mode == 1) {
            g.drawString(FishTables.setNames[set], 10, 5, Graphics.TOP | Graphics.LEFT);
            for (int p = 0; p < partNames.length; p++) {
                row(g, partNames[p] + ": " + partName(p), 45 + p * 30, p == part);
            }
        }
        if (mode == 2) {
            g.drawString(partNames[part], 10, 5, Graphics.TOP | Graphics.LEFT);
            String[] names = part == 4 ? FishTables.feedNames : (String[]) inventory(part)[0];
            // At most eight rows are shown, scrolling so the cursor stays on the last row: item 10
            // gives first 3 and rows 3 to 10.
            int first = item > 7 ? item - 7 : 0;
            for (int i = first; i <= selected(part) && i < first + 8; i++) {
                row(g, part == 4 ? names[i] + ": " + FishTables.feedCounts[i] : names[i], 45 + (i - first) * 20, i == item);
            }
        }
    }

    protected final void keyPressed(int keyCode) {
        // The -1, -2 and -5 key codes and the 2, 8 and 5 number keys both act as up, down and
        // fire.
        boolean up = keyCode == -1 || keyCode == KEY_NUM2;
        boolean down = keyCode == -2 || keyCode == KEY_NUM8;
        boolean fire = keyCode == -5 || keyCode == KEY_NUM5;
        if (mode == 2) {
            if (up) {
                item--;
            }
            if (down) {
                item++;
            }
            // Upper bound first, then lower: with an empty inventory (selected -1) item drops to
            // -1 and is raised back to 0.
            if (item > selected(part)) {
                item = selected(part);
            }
            if (item < 0) {
                item = 0;
            }
            if (fire && selected(part) >= 0) {
                // Bait only records the stack's kind and index in the set; nothing is taken from
                // the stack here.
                if (part == 4) {
                    FishTables.setBaitKinds[set] = FishTables.feedKinds[item];
                    FishTables.setFeeds[set] = item;
                } else {
                    Object[] inv = inventory(part);
                    Object[] box = box(part);
                    // Must be read before the swap, which moves the set's old name into the
                    // inventory.
                    boolean held = !((String[]) box[0])[set].equals("пусто");
                    for (int n = 0; n < inv.length; n++) {
                        swap(inv[n], item, box[n], set);
                    }
                    // When the set slot was empty the swap leaves an "пусто" entry at item, which
                    // remove closes up; when it held a part, that part just takes the inventory
                    // slot and selectedX is unchanged.
                    if (!held) {
                        remove(item);
                    }
                }
                mode = 1;
            }
            if (keyCode == KEY_POUND && part < 2 && selected(part) >= 0) {
                // Only rods and reels sell, at half the stored price with integer division: a 150
                // rod gives 75.
                FishTables.money += part == 0 ? FishTables.rodCosts[item] / 2 : FishTables.reelPrices[item] / 2;
                remove(item);
                item = 0;
            }
            if (keyCode == -3 || keyCode == KEY_NUM4) {
                mode = 1;
            }
        } else if (mode == 1) {
            if (up && part > 0) {
                part--;
            }
            if (down && part < partNames.length - 1) {
                part++;
            }
            // -4 and 6 open the inventory; in mode 2, -3 and 4 come back.
            if (keyCode == -4 || keyCode == KEY_NUM6) {
                item = 0;
                mode = 2;
            }
            if (keyCode == KEY_NUM9) {
                mode = 0;
            }
        } else {
            if (up && set > 0) {
                set--;
            }
            if (down && set < FishTables.setNames.length - 1) {
                set++;
            }
            if (fire) {
                part = 0;
                mode = 1;
            }
            if (keyCode == KEY_STAR) {
                // The box starts with the current name and takes at most 20 characters.
                nameBox = new TextBox("имя набора", FishTables.setNames[set], 20, TextField.ANY);
                nameBox.addCommand(okCommand);
                nameBox.addCommand(backCommand);
                nameBox.setCommandListener(this);
                midlet.display.setCurrent(nameBox);
            }
            if (keyCode == KEY_NUM9) {
                midlet.showMenu();
            }
        }
        repaint();
    }

    public final void commandAction(Command command, Displayable displayable) {
        // OK stores the text as the set's name; the back command discards it, and both return to
        // this canvas.
        if (command == okCommand) {
            FishTables.setNames[set] = nameBox.getString();
        }
        midlet.display.setCurrent(this);
    }
}
