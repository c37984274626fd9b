import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {
    static Midlet midlet;

    @BeforeClass
    public static void startGame() throws Exception {
        midlet = Phone.start();
    }

    @Test
    public void cursorWalksTheGridAndOpensAboutAndTheShop() throws Exception {
        assertTrue(Phone.screen(), Phone.screen().startsWith("пруд|дом|"));
        Phone.press(Phone.RIGHT, Phone.DOWN);
        assertTrue(Phone.screen().startsWith("садок|"));
        Phone.press(Phone.RIGHT);
        assertTrue(Phone.screen().startsWith("новости|"));
        Phone.press(Phone.DOWN, Phone.LEFT);
        assertTrue(Phone.screen().startsWith("рекорд|"));
        Phone.press(Phone.LEFT, Phone.FIRE);
        assertEquals("id: " + FishTables.sellCount + "|", Phone.screen());
        assertTrue(FishTables.sellCount > 0);
        Phone.press('9', Phone.UP, Phone.UP, Phone.RIGHT, Phone.FIRE);
        assertTrue(Phone.screen(), Phone.screen().contains("снасти|путевки|"));
        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, ShopCanvas.class);
    }
}
