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
		if ((FishTables.minuteOnes += 5) == 10) {
			FishTables.minuteTens++;
			FishTables.minuteOnes = 0;
		}
		if (FishTables.minuteTens == 6) {
			FishTables.hour++;
			FishTables.minuteTens = 0;
		}
		if (FishTables.hour == 24) {
			FishTables.weekday++;
			FishTables.hour = 0;
			if (FishTables.autosave) {
				midlet.saveManager.save();
			}
		}
		if (FishTables.weekday == 8) {
			FishTables.weekday = 1;
		}
		// True once per full cycle, when the clock rolls back to weekday 1 at 0:00.
		if (FishTables.weekday == 1 && FishTables.hour == 0 && FishTables.minuteTens == 0 && FishTables.minuteOnes == 0) {
			FishTables.weekCount++;
		}
		if (FishTables.weekCount > 150) {
			FishTables.weekCount = 0;
			midlet.fishingCanvas.removeEmptyBait();
		}
		// Night lasts from hour 22 until hour 5 of the next day.
		if (FishTables.hour == 22) {
			FishTables.night = true;
		}
		if (FishTables.hour == 5) {
			FishTables.night = false;
		}
		// minuteTens stays 2 for two consecutive ticks, so each of these casts fires on both.
		if (FishTables.hour == 4 && FishTables.minuteTens == 2) {
			midlet.fishingCanvas.morningBite();
			FishTables.dayPart = 1;
		}
		if (FishTables.hour == 10 && FishTables.minuteTens == 2) {
			midlet.fishingCanvas.dayBite();
			FishTables.dayPart = 2;
		}
		if (FishTables.hour == 16 && FishTables.minuteTens == 2) {
			midlet.fishingCanvas.eveningBite();
			FishTables.dayPart = 3;
		}
		if (FishTables.hour == 22 && FishTables.minuteTens == 2) {
			midlet.fishingCanvas.nightBite();
			FishTables.dayPart = 4;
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
		// A paid trip ends when tripTicks runs out, but not while the pond screen is 4 or 5. The
		// count keeps falling during those states, so the trip ends on the first tick after
		// them.
		if (FishTables.tripActive && --FishTables.tripTicks <= 0 && midlet.fishingCanvas.screen != 4 && midlet.fishingCanvas.screen != 5) {
			FishTables.tripTicks = 0;
			FishTables.tripActive = false;
			FishTables.region = 0;
			midlet.fishingCanvas.screen = 1;
			midlet.fishingCanvas2.screenMode = 1;
			midlet.fishingCanvas.run = false;
			midlet.fishingCanvas.unload();
			FishTables.setIndex = 0;
			midlet.menu();
		}
	}
}
