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
        Phone.press('9', '9');
        Phone.waitFor(midlet, FishingCanvas2.class);
        Phone.press('9');
    }

    @Test
    public void buysTackleAndBaitAndRefusesWhatDoesNotFit() throws Exception {
        midlet.itemCanvas.lastIndex = 0;
        FishTables.timeline[0] = 77;
        FishTables.targetScore = 3000;
        Phone.open("магазин");
        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
        assertTrue(Phone.screen().contains("УДОЧКИ|latun|"));
        Phone.press(Phone.FIRE);
        assertEquals(0, FishTables.selectedRod);
        assertEquals("latun", FishTables.rodNames[0]);
        assertEquals(2850, FishTables.targetScore);
        assertEquals("buying leaves the keepnet", 0, midlet.itemCanvas.lastIndex);
        assertEquals(77, FishTables.timeline[0]);

        Phone.press(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT);
        assertTrue(Phone.screen().contains("НАЖИВКА|червь|30 шт|"));
        Phone.press(Phone.FIRE, Phone.FIRE);
        assertEquals(0, FishTables.selectedFeed);
        assertEquals(60, FishTables.feedCosts[0]);
        assertEquals(1, FishTables.feedAmounts[0]);
        assertEquals(2790, FishTables.targetScore);
        FishTables.selectedFeed = FishTables.feedNames.length - 1;
        Phone.press(Phone.FIRE);
        assertFalse("a held bait fits its stack", Phone.screen().contains("не помещается"));
        assertEquals(90, FishTables.feedCosts[0]);
        FishTables.selectedFeed = 0;

        FishTables.targetScore = 100;
        Phone.press(Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.FIRE);
        assertTrue(Phone.screen().contains("денег|недостаточно|"));
        assertEquals(100, FishTables.targetScore);
        assertEquals(0, FishTables.selectedRod);

        FishTables.selectedRod = FishTables.rodNames.length - 1;
        Phone.press(Phone.DOWN, Phone.UP, Phone.FIRE);
        assertTrue(Phone.screen().contains("удочка|не помещается|"));
        assertEquals(100, FishTables.targetScore);
        FishTables.selectedRod = 0;
    }

    @Test
    public void tripChargesTheShownPriceOrRefuses() throws Exception {
        FishTables.targetScore = 20000;
        Phone.open("магазин");
        Phone.press(Phone.DOWN, Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.RIGHT, Phone.RIGHT);
        assertTrue(Phone.screen(), Phone.screen().contains("нарва|на 3 д.|9000 руб|"));
        Phone.press(Phone.FIRE);
        assertEquals(11000, FishTables.targetScore);
        assertEquals(6, FishTables.luckCount);
        assertEquals(3 * 288, FishTables.spawnCount);
        assertTrue(FishTables.isRunning);
        Phone.waitFor(midlet, FishingCanvas2.class);

        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
        Phone.press(Phone.DOWN, Phone.RIGHT, Phone.RIGHT);
        assertTrue(Phone.screen().contains("кубань|на 3 д.|4500 руб|"));
        Phone.press(Phone.FIRE);
        assertEquals(6500, FishTables.targetScore);
        assertEquals(1, FishTables.luckCount);

        FishTables.targetScore = 4000;
        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.RIGHT);
        assertTrue(Phone.screen().contains("обь|на 2 д.|4000 руб|"));
        FishTables.targetScore = 3999;
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen().contains("денег|недостаточно|"));
        assertEquals(3999, FishTables.targetScore);
        assertEquals(1, FishTables.luckCount);
        assertFalse(Phone.current() instanceof FishingCanvas2);
    }
}
