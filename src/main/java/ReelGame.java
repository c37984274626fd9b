import java.util.Random;

/**
 * The bite engine. startWait draws the wait until the next bite, waitTick counts it down and
 * then picks the fish: its kind (FishTables.fishKind) and weight in grams (FishTables.fishWeight).
 */
public final class ReelGame {
    boolean bitten = false;
    private int depth = 2;
    // ticks until the next bite, -1 while none is pending
    private int wait = -1;
    private int ticks = 0;
    private Random random = new Random();

    /**
     * 0 нахлыст, 1 в полводы, 2 со дна.
     */
    final void setDepth(int type) {
        depth = type;
    }

    /**
     * Draws the wait when no bite is pending: up to 20 s at bite activity 0, shorter as
     * FishTables.biteActivity rises, and halved while the groundbait is fresh.
     */
    final void startWait() {
        if (wait < 0) {
            int span = 200 / (1 + FishTables.biteActivity);
            double groundbait = 0;
            for (int i = 0; i < FishTables.catchWeights.length; i++) {
                groundbait += FishTables.catchWeights[i];
            }
            if (groundbait > 0) {
                span /= 2;
            }
            wait = 10 + random.nextInt(span);
            ticks = 0;
        }
    }

    final void cancelWait() {
        wait = -1;
        ticks = 0;
    }

    /**
     * Counts one tick; when the wait is over the fish bites: each kind with the chance 1 +
     * catchWeights, a weight from 20 g up to the depth's cap, four times that on live bait or a
     * lure.
     */
    final void waitTick() {
        if (wait < 0 || ++ticks < wait) {
            return;
        }
        double total = 0;
        for (int i = 0; i < FishTables.fishNames.length; i++) {
            total += 1 + FishTables.catchWeights[i];
        }
        double pick = random.nextDouble() * total;
        int fish = 0;
        while (fish < FishTables.fishNames.length - 1 && (pick -= 1 + FishTables.catchWeights[fish]) >= 0) {
            fish++;
        }
        FishTables.fishKind = fish;
        int cap = 1500 * (depth + 1);
        if (FishTables.baitKind == 14 || FishTables.baitKind > 34) {
            cap *= 4;
        }
        FishTables.fishWeight = 20 + random.nextInt(cap - 19);
        wait = -1;
        ticks = 0;
        bitten = true;
    }

    /**
     * The fish is landed: one rouble for each 10 g.
     */
    final void priceCatch() {
        FishTables.catchPrice = (int) (FishTables.fishWeight / 10);
    }

    /**
     * Groundbait: spends one of the bait under the cursor and makes the groundbait fresh for an
     * in-game day.
     */
    final void throwGroundbait() {
        if (FishTables.feedCounts[FishTables.baitChoice] > 0) {
            FishTables.feedCounts[FishTables.baitChoice]--;
            for (int i = 0; i < Weights.decayValues.length; i++) {
                Weights.decayValues[i] = 1;
                Weights.countdowns[i] = 288;
                Weights.depleted[i] = false;
                FishTables.catchWeights[i] = Weights.multipliers[i];
            }
        }
    }
}
