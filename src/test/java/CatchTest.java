/*
 * Drives the catch flow on the live pond screen: setup fills three bait stacks, and each test
 * writes a set straight into FishTables, opens the pond on that set and polls fields until a state
 * arrives. One test lands a fish of at least 100 g and follows it to the keepnet, the records and
 * the sale; one breaks a line on a lure; one checks the bait chooser with no stack counted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CatchTest {
    static Midlet midlet;

    @BeforeClass
    public static void startGame() throws Exception {
        midlet = Phone.start();
        // bought tackle: three stacks of bait
        String[] bait = {"червь", "вращалка", "тесто"};
        // Kind 35 is above 34, which ReelGame.waitTick treats like live bait (kind 14) by
        // quadrupling the weight cap.
        int[] kind = {1, 35, 3};
        int[] count = {30, 3, 30};
        for (int i = 0; i < 3; i++) {
            FishTables.feedNames[i] = bait[i];
            FishTables.feedKinds[i] = kind[i];
            FishTables.feedCounts[i] = count[i];
        }
        // selectedFeed is the last filled stack index, so 2 means three stacks.
        FishTables.selectedFeed = 2;
    }

    @Before
    public void noonWithGoodBites() {
        FishTables.hour = 11;
        FishTables.minuteTens = 0;
        // With activity 4, startWait's span is 200 / 5 = 40, so a wait is 10 to 49 ticks, or 10 to
        // 29 with fresh groundbait.
        FishTables.biteActivity = 4;
    }

    // A set of the strongest rod, reel, line and hook on the given bait stack.
    private static void assemble(int set, int bait, double line) {
        FishTables.setRods[set] = "bisma";
        FishTables.setRodStrengths[set] = 40;
        FishTables.setRodConditions[set] = 100.99;
        FishTables.setReels[set] = "long";
        FishTables.setReelDrains[set] = 40;
        FishTables.setReelBearings[set] = 5;
        FishTables.setReelConditions[set] = 100.99;
        FishTables.setLines[set] = "мононить";
        // The line strength is the parameter: 37 for a line that holds, 0 for one that breaks.
        FishTables.setLineKilograms[set] = line;
        FishTables.setLineMetres[set] = 100;
        FishTables.setHooks[set] = "номер 10";
        FishTables.setHookNumbers[set] = 10;
        FishTables.setHookCounts[set] = 10;
        FishTables.setBaitKinds[set] = FishTables.feedKinds[bait];
        FishTables.setFeeds[set] = bait;
    }

    private static void until(String what, int seconds, Check check) throws Exception {
        // Polls every 50 ms, so seconds × 20 polls take about that many seconds; the final check
        // gives a failure its message.
        for (int i = 0; i < seconds * 20 && !check.done(); i++) {
            Thread.sleep(50);
        }
        assertTrue(what, check.done());
    }

    interface Check {
        boolean done() throws Exception;
    }

    private static void toThePond(int set) throws Exception {
        Phone.open("пруд");
        Phone.press(Phone.FIRE);
        Phone.waitFor(midlet, FishingCanvas.class);
        for (int i = 0; i < set; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
    }

    @Test
    public void fishIsCaughtKeptAndSold() throws Exception {
        assemble(0, 0, 37);
        toThePond(0);
        final FishingCanvas pond = midlet.fishingCanvas;
        Phone.press(Phone.STAR, Phone.UP, Phone.UP, Phone.FIRE);
        do {
            Phone.press(Phone.FIRE);
            assertEquals(3, pond.screen);
            until("bite", 40, new Check() {
                public boolean done() throws Exception {
                    return Boolean.TRUE.equals(Phone.field(pond, "strikeWindow"));
                }
            });
            Phone.press(Phone.FIRE);
            until("fight", 2, new Check() {
                public boolean done() {
                    return pond.screen == 4;
                }
            });
            // Reel in while the tension bar is low and let it drain, as a player watching it does.
            for (int i = 0; i < 25 && pond.screen == 4; i++) {
                Phone.press(Phone.FIRE);
                for (int t = 0; t < 40 && pond.screen == 4 && (Integer) Phone.field(pond, "barWidth") < 100; t++) {
                    Thread.sleep(50);
                }
                Phone.release(Phone.FIRE);
                for (int t = 0; t < 30 && pond.screen == 4 && (Integer) Phone.field(pond, "barWidth") > 0; t++) {
                    Thread.sleep(50);
                }
            }
            assertEquals("landed", 5, pond.screen);
            String result = Phone.screen();
            assertTrue(result, result.contains("|" + FishTables.fishNames[FishTables.fishKind] + "|"));
            // Same format as Midlet.writeText: 850 g shows "850 гр", 1500 g shows "1.5 кг".
            String shown = FishTables.fishWeight < 1000 ? (int) FishTables.fishWeight + " гр" : FishTables.fishWeight / 1000 + " кг";
            assertTrue(result, result.contains("|" + shown + "|"));
            assertTrue(result.contains(FishTables.fishWeight < 100 ? "живец|" : "взять|"));
            Phone.press(Phone.FIRE);
            // A fish under 100 g is offered as live bait and goes into stack 3 with kind 14, so
            // the loop casts again until a heavier fish is kept.
            if (FishTables.fishWeight < 100) {
                assertEquals("живец", FishTables.feedNames[3]);
                assertEquals(14, FishTables.feedKinds[3]);
            }
        } while (FishTables.fishWeight < 100);
        int fish = FishTables.fishKind;
        double weight = FishTables.fishWeight;
        // One rouble for each 10 g, as in ReelGame.priceCatch: 1234.5 g gives 123.
        int price = (int) (weight / 10);
        assertEquals(0, midlet.itemCanvas.lastIndex);
        assertEquals(FishTables.fishNames[fish], midlet.itemCanvas.names[0]);
        assertEquals(price, FishTables.catchPrices[0]);
        assertEquals(weight, FishTables.fishWeights[fish], 0);
        assertEquals("канава", FishTables.fishPlaces[fish]);
        assertEquals("червь", FishTables.fishBaits[fish]);

        Phone.press('9', '9');
        Phone.open("рекорд");
        Phone.waitFor(midlet, FishInfoCanvas.class);
        for (int i = 0; i < fish / 2; i++) {
            Phone.press(Phone.DOWN);
        }
        assertTrue(Phone.screen().contains("|" + (weight / 1000.0) + " кг|канава|"));
        Phone.press('9');
        int money = FishTables.money;
        Phone.open("взвесь");
        // The sale adds 3 roubles for each whole kilogram: 2500 g sells for 250 + 2 × 3 = 256.
        assertTrue(Phone.screen().contains("продано за:|" + (price + (int) (weight / 1000) * 3) + " р|"));
        assertEquals(money + price + (int) (weight / 1000) * 3, FishTables.money);
        assertEquals(-1, midlet.itemCanvas.lastIndex);
    }

    @Test
    public void lineBrokenOnALureTakesTheLureFromItsOwnStack() throws Exception {
        // Set 2 uses stack 1, the lure, on a line of strength 0.
        assemble(2, 1, 0);
        toThePond(2);
        final FishingCanvas pond = midlet.fishingCanvas;
        for (int i = 0; i < 10; i++) {
            Phone.press(Phone.UP);
        }
        Phone.press(Phone.FIRE, Phone.FIRE);
        until("hooked by itself on the retrieve", 15, new Check() {
            public boolean done() {
                return pond.screen == 5;
            }
        });
        Phone.release(Phone.FIRE);
        assertTrue(Phone.screen().contains("леска|порвалась|"));
        // Only the lure's own stack lost one, going from 3 to 2.
        assertEquals(2, FishTables.feedCounts[1]);
        assertEquals(30, FishTables.feedCounts[0]);
        assertEquals(30, FishTables.feedCounts[2]);
        Phone.press(Phone.FIRE);
        Thread.sleep(300);
        assertEquals("no fight goes on after the break", 1, pond.screen);
        Phone.press('9', '9');
    }

    @Test
    public void baitChoiceWithNoBaitLeftStaysOnTheList() throws Exception {
        int feed = FishTables.selectedFeed;
        // -1 makes the inventory count no stack although the names are still there; the saved
        // value is restored at the end.
        FishTables.selectedFeed = -1;
        assemble(4, 0, 37);
        toThePond(4);
        Phone.press('7');
        for (int i = 0; i < FishTables.feedNames.length; i++) {
            Phone.press(Phone.RIGHT);
        }
        // baitChoice stays at 0 after stepping right once for every name.
        assertEquals(0, FishTables.baitChoice);
        assertTrue(Phone.screen().contains("|" + FishTables.feedNames[0] + ": "));
        Phone.press(Phone.FIRE, '9');
        FishTables.selectedFeed = feed;
    }
}
