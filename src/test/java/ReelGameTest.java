/*
 * Checks the bite logic of ReelGame and the clock in GameTimerTask by driving them directly and
 * reading the shared static state in FishTables and Weights that both change. The bite tests run
 * many random draws through the bites helper and assert on the extremes, so they rely on 200 tries
 * getting near each limit. The clock tests call GameTimerTask.run by hand instead of waiting for a
 * timer. The midlet started once supplies reelGame, the canvases and the GameTimerTask constructor
 * argument.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReelGameTest {
    static Midlet midlet;

    @BeforeClass
    public static void startGame() throws Exception {
        midlet = Phone.start();
    }

    // The heaviest of 200 bites, and the longest wait for one, in ticks.
    private static int[] bites(int depth, int bait) {
        // The ReelGame is new, but baitKind and the other tables are static, so the caller's
        // FishTables settings apply to every draw.
        ReelGame reel = new ReelGame();
        reel.setDepth(depth);
        FishTables.baitKind = bait;
        int[] most = new int[2];
        for (int i = 0; i < 200; i++) {
            // Each try calls cancelWait then startWait and counts waitTick calls until bitten is
            // set; bitten is cleared here for the next try.
            reel.cancelWait();
            reel.startWait();
            int ticks = 0;
            while (!reel.bitten) {
                reel.waitTick();
                ticks++;
            }
            reel.bitten = false;
            // Every bite must weigh at least 20; the result keeps the heaviest weight, truncated
            // to int, and the most ticks.
            assertTrue(FishTables.fishWeight >= 20);
            most[0] = Math.max(most[0], (int) FishTables.fishWeight);
            most[1] = Math.max(most[1], ticks);
        }
        return most;
    }

    @Test
    public void weightCapGrowsWithDepthAndFourfoldOnLiveBaitOrLure() {
        // The caps tested are 1500 at depth 0, 4500 at depth 2, and 6000 (four times 1500) for
        // bait kinds 14 and 36. Each lower bound checks that 200 draws go past the next smaller
        // cap.
        assertTrue(bites(0, 1)[0] <= 1500);
        int deep = bites(2, 1)[0];
        assertTrue(deep > 3000 && deep <= 4500);
        int live = bites(0, 14)[0];
        assertTrue(live > 1500 && live <= 6000);
        int lure = bites(0, 36)[0];
        assertTrue(lure > 1500 && lure <= 6000);
    }

    @Test
    public void biteActivityAndFreshGroundbaitShortenTheWait() {
        // Clearing catchWeights removes any groundbait effect, so the wait depends on biteActivity
        // alone.
        for (int i = 0; i < FishTables.catchWeights.length; i++) {
            FishTables.catchWeights[i] = 0;
        }
        FishTables.biteActivity = 0;
        // With activity 0, some of 200 waits exceed 110 ticks. At activity 4 none exceed 50, and a
        // catchWeights[5] of 0.5 keeps every wait at or under 110 even at activity 0.
        assertTrue(bites(1, 1)[1] > 110);
        FishTables.biteActivity = 4;
        assertTrue(bites(1, 1)[1] <= 50);
        FishTables.biteActivity = 0;
        FishTables.catchWeights[5] = 0.5;
        assertTrue(bites(1, 1)[1] <= 110);
        // Reset to 0 because FishTables is shared by every test in the run.
        FishTables.catchWeights[5] = 0;
    }

    @Test
    public void groundbaitSpendsOneBaitAndRefreshesEveryFish() {
        ReelGame reel = midlet.reelGame;
        // With feedCounts[1] at 0 the throw must do nothing, shown by countdowns[0] staying 0;
        // with 2 in stock it spends one.
        FishTables.baitChoice = 1;
        FishTables.feedCounts[1] = 0;
        Weights.countdowns[0] = 0;
        reel.throwGroundbait();
        assertEquals("no bait, no groundbait", 0, Weights.countdowns[0]);
        FishTables.feedCounts[1] = 2;
        reel.throwGroundbait();
        assertEquals(1, FishTables.feedCounts[1]);
        // Every fish is refreshed to full: weight and decay 1.0, a countdown of 288 clock ticks,
        // and not depleted.
        for (int i = 0; i < FishTables.fishNames.length; i++) {
            assertEquals(1.0, FishTables.catchWeights[i], 0);
            assertEquals(1.0, Weights.decayValues[i], 0);
            assertEquals(288, Weights.countdowns[i]);
            assertFalse(Weights.depleted[i]);
        }
        GameTimerTask clock = new GameTimerTask(midlet);
        // 289 ticks is one more than the countdown. After them fish 0 is depleted, and its catch
        // weight has dropped just below 1.0 but stays above 0.99.
        for (int i = 0; i < 289; i++) {
            clock.run();
        }
        assertTrue(Weights.depleted[0]);
        assertTrue(FishTables.catchWeights[0] < 1.0 && FishTables.catchWeights[0] > 0.99);
    }

    @Test
    public void clockSetsBiteActivityForEachPartOfTheDayAndTheNight() {
        // The hours 4, 10, 16 and 22 give day parts 1 to 4; range holds the allowed biteActivity
        // for each part.
        int[] hours = {4, 10, 16, 22};
        int[][] range = {{2, 4}, {0, 1}, {2, 4}, {1, 2}};
        GameTimerTask clock = new GameTimerTask(midlet);
        for (int part = 0; part < 4; part++) {
            boolean[] seen = new boolean[5];
            for (int i = 0; i < 100; i++) {
                FishTables.hour = hours[part];
                FishTables.minuteTens = 1;
                FishTables.minuteOnes = 5;
                // Setting biteActivity to -1 before each run proves that run assigned it. Minutes
                // of 15 keep a single run from changing the hour.
                FishTables.biteActivity = -1;
                clock.run();
                assertEquals(part + 1, FishTables.dayPart);
                assertTrue(FishTables.biteActivity >= range[part][0] && FishTables.biteActivity <= range[part][1]);
                seen[FishTables.biteActivity] = true;
            }
            // Over 100 runs, each value in the range must appear at least once, so the draw covers
            // the whole range.
            for (int r = range[part][0]; r <= range[part][1]; r++) {
                assertTrue("part " + part + " draws " + r, seen[r]);
            }
        }
        assertTrue("night from 22:00", FishTables.night);
        // From 4:55 one run moves the clock to 5 o'clock, where night ends.
        FishTables.hour = 4;
        FishTables.minuteTens = 5;
        FishTables.minuteOnes = 5;
        clock.run();
        assertEquals(5, FishTables.hour);
        assertFalse("day from 5:00", FishTables.night);
    }

    @Test
    public void tripRunsOutAfterTheFightAndSendsThePlayerToTheMenu() throws Exception {
        GameTimerTask clock = new GameTimerTask(midlet);
        FishTables.tripActive = true;
        FishTables.region = 6;
        // Two ticks would run out after two runs, but screen 4, the fight, keeps the trip active.
        // Once screen is 3, the next run ends it, resets region to 0, sets both canvases back to
        // mode 1 and shows FishingCanvas2.
        FishTables.tripTicks = 2;
        midlet.fishingCanvas.screen = 4;
        midlet.fishingCanvas2.screenMode = 2;
        clock.run();
        clock.run();
        assertTrue("not during a fight", FishTables.tripActive);
        midlet.fishingCanvas.screen = 3;
        clock.run();
        assertFalse(FishTables.tripActive);
        assertEquals(0, FishTables.region);
        assertEquals(1, midlet.fishingCanvas.screen);
        assertEquals(1, midlet.fishingCanvas2.screenMode);
        Phone.waitFor(midlet, FishingCanvas2.class);
    }
}
