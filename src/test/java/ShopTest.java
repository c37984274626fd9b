/*
 * Buys tackle, bait and trips through ShopCanvas with key presses, then checks money, the
 * FishTables slots and the refusal messages drawn on screen. The shared midlet starts at the main
 * menu, and tests seed money and slots directly. The @After step backs out to FishingCanvas2 and
 * then once more.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class ShopTest {
    static Midlet midlet;

    @BeforeClass
    public static void startGame() throws Exception {
        midlet = Phone.start();
    }

    @After
    public void backToTheMenu() throws Exception {
        // Two '9' presses leave ShopCanvas for FishingCanvas2, and the third backs out of the shop
        // submenu.
        Phone.press('9', '9');
        Phone.waitFor(midlet, FishingCanvas2.class);
        Phone.press('9');
    }

    @Test
    public void buysTackleAndBaitAndRefusesWhatDoesNotFit() throws Exception {
        // A keepnet entry with a price is set up so the test can show the buy leaves it alone.
        midlet.itemCanvas.lastIndex = 0;
        FishTables.catchPrices[0] = 77;
        FishTables.money = 3000;
        Phone.open("магазин");
        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
        assertTrue(Phone.screen().contains("УДОЧКИ|latun|"));
        Phone.press(Phone.FIRE);
        assertEquals(0, FishTables.selectedRod);
        assertEquals("latun", FishTables.rodNames[0]);
        // The rod "latun" costs 150: 3000 becomes 2850, and it fills rod slot 0, which becomes
        // selected.
        assertEquals(2850, FishTables.money);
        assertEquals("buying leaves the keepnet", 0, midlet.itemCanvas.lastIndex);
        assertEquals(77, FishTables.catchPrices[0]);

        // Four RIGHT presses turn to the bait page, where a pack of "червь" holds 30.
        Phone.press(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT);
        assertTrue(Phone.screen().contains("НАЖИВКА|червь|30 шт|"));
        // Two buys stack in feed slot 0: 60 pieces of kind 1 for 2 × 30, so 2850 becomes 2790.
        Phone.press(Phone.FIRE, Phone.FIRE);
        assertEquals(0, FishTables.selectedFeed);
        assertEquals(60, FishTables.feedCounts[0]);
        assertEquals(1, FishTables.feedKinds[0]);
        assertEquals(2790, FishTables.money);
        // Pointing selectedFeed at the last slot checks that a bait already held goes onto its
        // stack instead of being refused; the count reaches 90.
        FishTables.selectedFeed = FishTables.feedNames.length - 1;
        Phone.press(Phone.FIRE);
        assertFalse("a held bait fits its stack", Phone.screen().contains("не помещается"));
        assertEquals(90, FishTables.feedCounts[0]);
        FishTables.selectedFeed = 0;

        FishTables.money = 100;
        // Back on the rod page with 100 money, the buy is refused and nothing changes.
        Phone.press(Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.FIRE);
        assertTrue(Phone.screen().contains("денег|недостаточно|"));
        assertEquals(100, FishTables.money);
        assertEquals(0, FishTables.selectedRod);

        // With the last rod slot selected, DOWN then UP returns to the same rod, and FIRE reports
        // no room while the money stays.
        FishTables.selectedRod = FishTables.rodNames.length - 1;
        Phone.press(Phone.DOWN, Phone.UP, Phone.FIRE);
        assertTrue(Phone.screen().contains("удочка|не помещается|"));
        assertEquals(100, FishTables.money);
        FishTables.selectedRod = 0;
    }

    @Test
    public void tripChargesTheShownPriceOrRefuses() throws Exception {
        FishTables.money = 20000;
        Phone.open("магазин");
        // The second shop entry, "путевки", lists the trips.
        Phone.press(Phone.DOWN, Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.RIGHT, Phone.RIGHT);
        // "нарва" for 3 days costs 9000: 20000 becomes 11000, region becomes 6, and tripTicks
        // becomes 3 × 288 = 864.
        assertTrue(Phone.screen(), Phone.screen().contains("нарва|на 3 д.|9000 руб|"));
        Phone.press(Phone.FIRE);
        assertEquals(11000, FishTables.money);
        assertEquals(6, FishTables.region);
        assertEquals(3 * 288, FishTables.tripTicks);
        assertTrue(FishTables.tripActive);
        Phone.waitFor(midlet, FishingCanvas2.class);

        // FIRE from the menu reopens the trips screen; buying "кубань" while on a trip replaces
        // region 6 with 1.
        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
        Phone.press(Phone.DOWN, Phone.RIGHT, Phone.RIGHT);
        assertTrue(Phone.screen().contains("кубань|на 3 д.|4500 руб|"));
        Phone.press(Phone.FIRE);
        assertEquals(6500, FishTables.money);
        assertEquals(1, FishTables.region);

        FishTables.money = 4000;
        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
        // At 4000 money, the 2-day "обь" costs exactly that. With 3999 the buy is refused, region
        // stays 1, and the game does not return to FishingCanvas2.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.RIGHT);
        assertTrue(Phone.screen().contains("обь|на 2 д.|4000 руб|"));
        FishTables.money = 3999;
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen().contains("денег|недостаточно|"));
        assertEquals(3999, FishTables.money);
        assertEquals(1, FishTables.region);
        assertFalse(Phone.current() instanceof FishingCanvas2);
    }
}
