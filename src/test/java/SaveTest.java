/*
 * Checks that a save made with the left soft key survives exiting and restarting the game from
 * file-based record storage, and that the settings reset erases it. State is seeded both through
 * the shop and by setting FishTables and the keepnet fields directly. Those values are wiped in
 * memory before exit, and the test then compares what the restarted game loads.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class SaveTest {

    @Test
    public void gameSavedWithTheLeftSoftKeyIsBackAfterARestartAndGoneAfterAReset() throws Exception {
        // Files under suite-null are deleted first so the game starts without an earlier save.
        File[] saved = new File(System.getProperty("user.home"), ".microemulator/suite-null").listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        // Started with --rms file, as are both later restarts, so the records stay on disk between
        // them.
        Midlet midlet = Phone.start("--rms", "file");
        int id = FishTables.playerId;
        assertEquals("пусто", FishTables.rodNames[0]);
        Phone.open("магазин");
        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
        // FIRE buys the first rod, "latun", which leaves 2850 of the starting money; two presses
        // of '9' go back.
        Phone.press(Phone.FIRE, '9', '9');
        FishTables.setNames[0] = "утро";
        FishTables.setRods[0] = "latun";
        FishTables.fishWeights[16] = 1500;
        FishTables.fishPlaces[16] = "канава";
        midlet.itemCanvas.names[0] = "щука";
        midlet.itemCanvas.weights[0] = 1500;
        midlet.itemCanvas.lastIndex = 0;
        FishTables.catchPrices[0] = 150;
        // LEFT_SOFT saves everything set above.
        Phone.press(Phone.LEFT_SOFT);

        FishTables.money = 0;
        FishTables.rodNames[0] = "пусто";
        FishTables.selectedRod = -1;
        FishTables.setNames[0] = "набор 1";
        FishTables.setRods[0] = "пусто";
        FishTables.fishWeights[16] = 0;
        FishTables.catchPrices[0] = 0;
        FishTables.playerId = 0;
        // Autosave is turned off and every value cleared, so anything matching the earlier values
        // after the restart came from the save. The restored autosave being true shows the flag
        // itself was saved too.
        FishTables.autosave = false;
        Phone.open("выход");

        midlet = Phone.start("--rms", "file");
        assertEquals(id, FishTables.playerId);
        assertEquals(2850, FishTables.money);
        assertEquals("latun", FishTables.rodNames[0]);
        assertEquals(0, FishTables.selectedRod);
        assertEquals("утро", FishTables.setNames[0]);
        assertEquals("latun", FishTables.setRods[0]);
        assertEquals(1500, FishTables.fishWeights[16], 0);
        assertEquals("канава", FishTables.fishPlaces[16]);
        assertEquals(0, midlet.itemCanvas.lastIndex);
        assertEquals("щука", midlet.itemCanvas.names[0]);
        assertEquals(150, FishTables.catchPrices[0]);
        assertTrue("autosave was on when saved", FishTables.autosave);
        Phone.open("о себе");
        assertEquals("id: " + id + "|", Phone.screen());
        Phone.press('9');

        Phone.open("настройки");
        // The third settings row, "сброс игры", resets the game. The start that follows, without
        // exiting, finds no save and gives a different player id.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        midlet = Phone.start("--rms", "file");
        assertFalse(id == FishTables.playerId);
        assertEquals("пусто", FishTables.rodNames[0]);
        assertEquals("пусто", FishTables.setRods[0]);
        assertEquals(-1, midlet.itemCanvas.lastIndex);
    }
}
