import java.util.Timer;

/**
 * Starts the in-game clock once: GameTimerTask every second, five in-game minutes a tick.
 */
public final class PondTimer {
    static Midlet midlet;
    private static Timer timer;

    static void start() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new GameTimerTask(midlet), 1000, 1000);
        }
    }
}
