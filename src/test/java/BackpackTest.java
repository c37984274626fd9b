/*
 * Plays the backpack through from a new game: buys tackle in the shop, assembles the first set,
 * swaps in the second rod, sells a rod, renames the set with both the back and OK commands, and
 * checks the name and status on the pond screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class BackpackTest {
    static Midlet midlet;

    @BeforeClass
    public static void startGame() throws Exception {
        midlet = Phone.start();
    }

    @Test
    public void assemblesRenamesAndSells() throws Exception {
        Phone.open("магазин");
        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
        // two rods, then a reel, a line, a hook and bait
        Phone.press(Phone.FIRE, Phone.DOWN, Phone.FIRE);
        for (int part = 1; part < 5; part++) {
            Phone.press(Phone.RIGHT, Phone.FIRE);
        }
        // Starting money of 3000 less the six purchase prices: the two rods, then reel, line, hook
        // and bait.
        assertEquals(3000 - 150 - 600 - 150 - 100 - 50 - 30, FishTables.money);
        Phone.press('9', '9');
        Phone.open("рюкзак");
        Phone.waitFor(midlet, BackpackCanvas.class);
        assertTrue(Phone.screen().startsWith("не собран|набор 1|"));

        // FIRE opens set 1, RIGHT its rod inventory and FIRE fits item 0; the set slot was empty,
        // so remove closes up and the second rod moves to slot 0, selectedRod going from 1 to 0.
        Phone.press(Phone.FIRE, Phone.RIGHT, Phone.FIRE);
        assertEquals("latun", FishTables.setRods[0]);
        assertEquals(150, FishTables.setRodPrices[0]);
        assertEquals(0, FishTables.selectedRod);
        assertEquals("karbit", FishTables.rodNames[0]);
        assertEquals("пусто", FishTables.rodNames[1]);
        for (int part = 1; part < 5; part++) {
            // For each later part: DOWN to it, RIGHT into its one-item inventory, FIRE to fit it;
            // the reel, line and hook lists end empty at -1.
            Phone.press(Phone.DOWN, Phone.RIGHT, Phone.FIRE);
        }
        assertTrue(Phone.screen(), Phone.screen().contains("удочка: latun|катушка: berg|леска: обычная|крючок: номер 1|наживка: червь|"));
        assertEquals(-1, FishTables.selectedReel);
        assertEquals(-1, FishTables.selectedLine);
        assertEquals(-1, FishTables.selectedHook);
        assertEquals("bait stays in the inventory", 0, FishTables.selectedFeed);
        assertEquals(1, FishTables.setBaitKinds[0]);
        assertEquals(2.0, FishTables.setLineKilograms[0], 0);
        assertEquals(10, FishTables.setHookCounts[0]);
        Phone.press('9');
        assertTrue(Phone.screen().startsWith("собран|"));

        // the second rod takes the place of the first, which goes back into the inventory
        Phone.press(Phone.FIRE, Phone.RIGHT, Phone.FIRE);
        assertEquals("karbit", FishTables.setRods[0]);
        assertEquals("latun", FishTables.rodNames[0]);
        assertEquals(0, FishTables.selectedRod);
        // Sells the old rod back at 150 / 2 = 75.
        Phone.press(Phone.RIGHT, Phone.POUND);
        assertEquals(3000 - 150 - 600 - 150 - 100 - 50 - 30 + 75, FishTables.money);
        assertEquals(-1, FishTables.selectedRod);
        Phone.press(Phone.DOWN, Phone.RIGHT, Phone.POUND);
        assertEquals("a line is not sold", 3000 - 150 - 600 - 150 - 100 - 50 - 30 + 75, FishTables.money);
        Phone.press(Phone.LEFT, '9', Phone.STAR);
        TextBox box = (TextBox) Phone.current();
        box.setString("утро");
        // The back command leaves the name unchanged.
        midlet.backpackCanvas.commandAction(midlet.backpackCanvas.backCommand, box);
        assertEquals("набор 1", FishTables.setNames[0]);
        Phone.press(Phone.STAR);
        ((TextBox) Phone.current()).setString("утро");
        midlet.backpackCanvas.commandAction(midlet.backpackCanvas.okCommand, Phone.current());
        Phone.waitFor(midlet, BackpackCanvas.class);
        assertTrue(Phone.screen().contains("|утро|"));

        Phone.press('9');
        Phone.open("пруд");
        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, FishingCanvas.class);
        assertTrue(Phone.screen(), Phone.screen().startsWith("утро|набор 2|"));
        assertTrue(Phone.screen().contains("|собран|"));
    }
}
