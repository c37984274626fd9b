import java.util.TimerTask;

/**
 * Timer tick that advances the clock counters in FishTables and fires timed events.
 */
public final class GameTimerTask extends TimerTask {
	
	private Midlet midlet;
	
	GameTimerTask(Midlet m) {
		midlet = m;
	}
	
	public final void run() {
		// Advance the in-game clock
		if ((FishTables.startBalance += 5) == 10) {
			FishTables.score++;
			FishTables.startBalance = 0;
		}
		if (FishTables.score == 6) {
			FishTables.maxLevel++;
			FishTables.score = 0;
		}
		if (FishTables.maxLevel == 24) {
			FishTables.level++;
			FishTables.maxLevel = 0;
			if (FishTables.seaOpen) {
				midlet.saveManager.save();
			}
		}
		if (FishTables.level == 8) {
			FishTables.level = 1;
		}
		// True once per full cycle, when the clock rolls back to level 1 at zero.
		if (FishTables.level == 1 && FishTables.maxLevel == 0 && FishTables.score == 0 && FishTables.startBalance == 0) {
			FishTables.netCount++;
		}
		if (FishTables.netCount > 150) {
			FishTables.netCount = 0;
			midlet.fishingCanvas.removeSlotEntry();
		}
		// The flag stays set from maxLevel 22 until maxLevel 5 of the next level.
		if (FishTables.maxLevel == 22) {
			FishTables.rodEnabledFlag = true;
		}
		if (FishTables.maxLevel == 5) {
			FishTables.rodEnabledFlag = false;
		}
		// score stays 2 for two consecutive ticks, so each of these casts fires on both.
		if (FishTables.maxLevel == 4 && FishTables.score == 2) {
			midlet.fishingCanvas.castSlot1();
			FishTables.caughtCount = 1;
		}
		if (FishTables.maxLevel == 10 && FishTables.score == 2) {
			midlet.fishingCanvas.castSlot2();
			FishTables.caughtCount = 2;
		}
		if (FishTables.maxLevel == 16 && FishTables.score == 2) {
			midlet.fishingCanvas.castSlot3();
			FishTables.caughtCount = 3;
		}
		if (FishTables.maxLevel == 22 && FishTables.score == 2) {
			midlet.fishingCanvas.castSlot4();
			FishTables.caughtCount = 4;
		}
		// Entries count down while not depleted. Once depleted, decayValues falls 0.003 per tick
		// to a floor of 0, and catchWeights is rescaled.
		for (int i = 0; i < Weights.decayValues.length; i++) {
			if (Weights.depleted[i]) {
				Weights.decayValues[i] -= 0.003;
				if (Weights.decayValues[i] < 0.0) {
					Weights.decayValues[i] = 0.0;
				}
				FishTables.catchWeights[i] = Weights.multipliers[i] * Weights.decayValues[i];
			} else {
				Weights.countdowns[i]--;
				if (Weights.countdowns[i] < 0) {
					Weights.countdowns[i] = 0;
				}
				if (Weights.countdowns[i] == 0) {
					Weights.depleted[i] = true;
				}
			}
		}
		// A paid session ends when spawnCount runs out, but not while screenState is 4 or 5. The
		// count keeps falling during those states, so the session ends on the first tick after
		// them.
		if (FishTables.isRunning && --FishTables.spawnCount <= 0 && midlet.fishingCanvas.screen != 4 && midlet.fishingCanvas.screen != 5) {
			FishTables.spawnCount = 0;
			FishTables.isRunning = false;
			FishTables.luckCount = 0;
			midlet.fishingCanvas.screen = 1;
			midlet.fishingCanvas2.screenMode = 1;
			midlet.fishingCanvas.run = false;
			midlet.fishingCanvas.a();
			FishTables.coinsEarned = 0;
			midlet.menu();
		}
	}
}
