/*
 * Walks the FishingCanvas2 main menu grid and its settings, sound and help screens by pressing
 * keys through Phone. It reads back either the strings a screen draws or the FishTables flags and
 * private scroll fields that the keys change. One midlet, started with default storage, serves
 * every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {
    static Midlet midlet;

    @BeforeClass
    public static void startGame() throws Exception {
        midlet = Phone.start();
    }

    @After
    public void backToTheMenu() throws Exception {
        // Two presses of '9', the back key in these tests, before the next test opens its cell
        // from the menu.
        Phone.press('9', '9');
    }

    @Test
    public void cursorWalksTheGridAndOpensAboutAndTheShop() throws Exception {
        // The cell under the cursor is the first string the menu draws, so startsWith with the
        // trailing '|' checks the selection without matching a longer name.
        Phone.to("пруд");
        assertTrue(Phone.screen().startsWith("пруд|дом|"));
        // From "пруд", RIGHT then DOWN lands on "садок"; the further moves check that the cursor
        // follows the grid in all four directions.
        Phone.press(Phone.RIGHT, Phone.DOWN);
        assertTrue(Phone.screen().startsWith("садок|"));
        Phone.press(Phone.RIGHT);
        assertTrue(Phone.screen().startsWith("новости|"));
        Phone.press(Phone.DOWN, Phone.LEFT);
        assertTrue(Phone.screen().startsWith("рекорд|"));
        Phone.press(Phone.UP, Phone.UP, Phone.UP);
        assertTrue(Phone.screen().startsWith("выход|"));
        Phone.open("о себе");
        // The about screen draws only the id string, so the whole screen text is compared.
        assertEquals("id: " + FishTables.playerId + "|", Phone.screen());
        assertTrue(FishTables.playerId > 0);
        Phone.press('9');
        Phone.open("магазин");
        // FIRE picks the first shop entry, "снасти", which opens ShopCanvas.
        assertTrue(Phone.screen(), Phone.screen().contains("снасти|путевки|"));
        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
        Phone.press('9');
    }

    @Test
    public void settingsToggleEachSoundAndAutosave() throws Exception {
        Phone.open("настройки");
        assertTrue(Phone.screen(), Phone.screen().contains("звуки|сохр да|сброс игры|"));
        // The second settings row is autosave: FIRE flips FishTables.autosave and its label, and a
        // second FIRE flips it back.
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertTrue(Phone.screen().contains("сохр нет|"));
        assertFalse(FishTables.autosave);
        Phone.press(Phone.FIRE);
        assertTrue(FishTables.autosave);
        // The first row opens the sound submenu, whose eight rows map in order onto the flags
        // returned by flags().
        Phone.press(Phone.UP, Phone.FIRE);
        assertTrue(Phone.screen().contains("зв. общйй|"));
        boolean[] before = flags();
        // For each row, FIRE must flip that row's flag and leave the other seven as they were, and
        // DOWN then moves to the next row; after the loop every flag has been flipped once.
        for (int row = 0; row < 8; row++) {
            Phone.press(Phone.FIRE);
            boolean[] after = flags();
            for (int i = 0; i < 8; i++) {
                assertEquals("row " + row + " flag " + i, i == row ? !before[i] : before[i], after[i]);
            }
            before = after;
            Phone.press(Phone.DOWN);
        }
        // Backing out twice returns through the settings screen to the menu, with the cursor still
        // on "настройки".
        Phone.press('9');
        assertTrue(Phone.screen(), Phone.screen().contains("звуки|сохр да|сброс игры|"));
        Phone.press('9');
        assertTrue(Phone.screen().startsWith("настройки|"));
    }

    /**
     * The order matches the sound submenu's rows from top to bottom, as the loop above checks.
     */
    private static boolean[] flags() {
        return new boolean[]{FishTables.soundOn, FishTables.biteSoundOn, FishTables.castSoundOn, FishTables.lineSoundOn,
            FishTables.rodSoundOn, FishTables.buySoundOn, FishTables.newsSoundOn, FishTables.vibrationOn};
    }

    @Test
    public void helpScrollsByStepsAndByPages() throws Exception {
        Phone.open("помощь");
        // helpText is read by reflection; its scrollOffset is 0 at the top and grows more negative
        // as the text scrolls down.
        Object text = Phone.field(midlet.fishingCanvas2, "helpText");
        Phone.press(Phone.UP, Phone.LEFT);
        // UP and LEFT at the top leave the offset at 0, so scrolling is clamped above.
        assertEquals(0, Phone.field(text, "scrollOffset"));
        Phone.press(Phone.DOWN, Phone.DOWN);
        // DOWN moves 7 and RIGHT moves a page of 170. The offset goes 0, -7, -14, then -184; UP
        // gives -177, LEFT gives -7, and a second LEFT clamps at 0 instead of reaching +163.
        assertEquals(-14, Phone.field(text, "scrollOffset"));
        Phone.press(Phone.RIGHT);
        assertEquals(-184, Phone.field(text, "scrollOffset"));
        Phone.press(Phone.UP);
        assertEquals(-177, Phone.field(text, "scrollOffset"));
        Phone.press(Phone.LEFT);
        assertEquals(-7, Phone.field(text, "scrollOffset"));
        Phone.press(Phone.LEFT);
        assertEquals(0, Phone.field(text, "scrollOffset"));
        for (int i = 0; i < 10; i++) {
            Phone.press(Phone.RIGHT);
        }
        // Ten pages are pressed to reach the end. The lowest offset is 170 minus contentHeight,
        // and DOWN there leaves it unchanged.
        int bottom = 170 - ((Integer) Phone.field(text, "contentHeight")).intValue();
        assertEquals(bottom, Phone.field(text, "scrollOffset"));
        Phone.press(Phone.DOWN);
        assertEquals(bottom, Phone.field(text, "scrollOffset"));
    }
}
