import javax.microedition.media.Manager;

/**
 * One game sound: a short tone. A phone without sound leaves the game silent.
 */
public final class Sound {
    private int note;

    Sound(int note) {
        this.note = note;
    }

    final void play() {
        try {
            Manager.playTone(note, 150, 80);
        } catch (Exception e) {
        }
    }
}
