/**
 * The groundbait, one slot per fish: GameTimerTask counts each slot down an in-game day, then
 * fades decayValues and with it FishTables.catchWeights. None at the start.
 */
public final class Weights {
    static double[] multipliers = new double[FishTables.fishNames.length];
    static double[] decayValues = new double[FishTables.fishNames.length];
    static int[] countdowns = new int[FishTables.fishNames.length];
    static boolean[] depleted = new boolean[FishTables.fishNames.length];

    static {
        for (int i = 0; i < multipliers.length; i++) {
            multipliers[i] = 1.0;
        }
    }
}
