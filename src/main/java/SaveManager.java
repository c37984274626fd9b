/*
 * Saves and loads the whole game as one RMS record in the "fishing" store. save points out at a
 * byte buffer and clears in, load points in at the stored bytes, and both then call sync, whose
 * helpers read when in is set and write otherwise; the single list in sync thus fixes the byte
 * layout for both directions. Array lengths are not stored, so each array is read back into its
 * existing length. Without a saved game, load fills the name tables with "пусто" and draws a
 * player id.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.rms.RecordStore;

/**
 * Keeps the game in one RMS record. sync() lists every stored value once: while saving it
 * writes each one, while loading it reads each one back in the same order.
 */
public final class SaveManager {
    private static final String STORE = "fishing";
    private Midlet midlet;
    private DataInputStream in;
    /**
     * Only one of in and out is used by a sync call; a non-null in selects reading.
     */
    private DataOutputStream out;

    SaveManager(Midlet midlet) {
        this.midlet = midlet;
    }

    final void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            out = new DataOutputStream(bytes);
            in = null;
            sync();
            out.close();
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            // In a new store the first added record gets ID 1, which the setRecord call overwrites
            // on later saves.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the saved game; with none it starts a new game.
     */
    final void load() {
        try {
            // true creates the store when it is missing, so a first start reaches the new-game
            // defaults below.
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            if (rs.getNumRecords() > 0) {
                in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                sync();
                in.close();
                in = null;
                rs.closeRecordStore();
                // The return skips the new-game defaults; they run when there is no record or when
                // opening or reading throws.
                return;
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every listed name table is reset, so paint and the "пусто" checks see empty slots.
        String[][] names = {FishTables.feedNames, FishTables.rodNames, FishTables.reelNames, FishTables.lineTypes,
            FishTables.hookNames, FishTables.setRods, FishTables.setReels, FishTables.setLines,
            FishTables.setHooks, FishTables.fishPlaces, FishTables.fishBaits};
        for (int n = 0; n < names.length; n++) {
            for (int i = 0; i < names[n].length; i++) {
                names[n][i] = "пусто";
            }
        }
        // A six-digit id from 100000 to 999999, since nextInt(900000) gives 0 to 899999.
        FishTables.playerId = 100000 + new Random().nextInt(900000);
    }

    final void delete() {
        try {
            // Errors, such as there being no store to delete, are ignored.
            RecordStore.deleteRecordStore(STORE);
        } catch (Exception e) {
        }
    }

    /**
     * The order of these calls is the record format: inserting, removing or moving a line shifts
     * every later value, so an older record would be read into the wrong fields.
     */
    private void sync() throws IOException {
        FishTables.money = i(FishTables.money);
        FishTables.minuteOnes = i(FishTables.minuteOnes);
        FishTables.minuteTens = i(FishTables.minuteTens);
        FishTables.hour = i(FishTables.hour);
        FishTables.weekday = i(FishTables.weekday);
        FishTables.weekCount = i(FishTables.weekCount);
        FishTables.region = i(FishTables.region);
        FishTables.tripTicks = i(FishTables.tripTicks);
        FishTables.tripActive = b(FishTables.tripActive);
        FishTables.playerId = i(FishTables.playerId);
        FishTables.soundOn = b(FishTables.soundOn);
        FishTables.biteSoundOn = b(FishTables.biteSoundOn);
        FishTables.castSoundOn = b(FishTables.castSoundOn);
        FishTables.lineSoundOn = b(FishTables.lineSoundOn);
        FishTables.rodSoundOn = b(FishTables.rodSoundOn);
        FishTables.buySoundOn = b(FishTables.buySoundOn);
        FishTables.newsSoundOn = b(FishTables.newsSoundOn);
        FishTables.vibrationOn = b(FishTables.vibrationOn);
        FishTables.autosave = b(FishTables.autosave);

        // Each inventory's columns are followed by its selectedX count.
        strings(FishTables.rodNames);
        doubles(FishTables.rodStrength);
        doubles(FishTables.rodConditions);
        ints(FishTables.rodCosts);
        FishTables.selectedRod = i(FishTables.selectedRod);
        strings(FishTables.reelNames);
        ints(FishTables.reelDrains);
        ints(FishTables.reelBearings);
        ints(FishTables.reelPrices);
        doubles(FishTables.reelConditions);
        FishTables.selectedReel = i(FishTables.selectedReel);
        strings(FishTables.lineTypes);
        doubles(FishTables.lineKilograms);
        ints(FishTables.lineMetres);
        FishTables.selectedLine = i(FishTables.selectedLine);
        strings(FishTables.hookNames);
        ints(FishTables.hookNumbers);
        ints(FishTables.hookCounts);
        FishTables.selectedHook = i(FishTables.selectedHook);
        strings(FishTables.feedNames);
        ints(FishTables.feedCounts);
        ints(FishTables.feedKinds);
        ints(FishTables.feedIconX);
        ints(FishTables.feedIconY);
        FishTables.selectedFeed = i(FishTables.selectedFeed);

        strings(FishTables.setNames);
        strings(FishTables.setRods);
        doubles(FishTables.setRodStrengths);
        doubles(FishTables.setRodConditions);
        ints(FishTables.setRodPrices);
        strings(FishTables.setReels);
        ints(FishTables.setReelDrains);
        ints(FishTables.setReelBearings);
        ints(FishTables.setReelPrices);
        doubles(FishTables.setReelConditions);
        strings(FishTables.setLines);
        doubles(FishTables.setLineKilograms);
        ints(FishTables.setLineMetres);
        strings(FishTables.setHooks);
        ints(FishTables.setHookNumbers);
        ints(FishTables.setHookCounts);
        ints(FishTables.setBaitKinds);
        ints(FishTables.setFeeds);

        doubles(FishTables.fishWeights);
        strings(FishTables.fishPlaces);
        strings(FishTables.fishBaits);
        ints(FishTables.fishBaitX);
        ints(FishTables.fishBaitY);
        ints(FishTables.catchPrices);

        // The keepnet kept by ItemCanvas, so itemCanvas must exist before sync runs.
        ItemCanvas net = midlet.itemCanvas;
        strings(net.names);
        strings(net.places);
        strings(net.baits);
        ints(net.fishKinds);
        ints(net.baitX);
        ints(net.baitY);
        doubles(net.weights);
        net.lastIndex = i(net.lastIndex);
        net.full = b(net.full);
    }

    /**
     * When reading, v is ignored and the stored int is returned; when writing, v is returned
     * unchanged so the assignment in sync leaves the field as it was.
     */
    private int i(int v) throws IOException {
        if (in != null) {
            return in.readInt();
        }
        out.writeInt(v);
        return v;
    }

    private boolean b(boolean v) throws IOException {
        if (in != null) {
            return in.readBoolean();
        }
        out.writeBoolean(v);
        return v;
    }

    private void ints(int[] a) throws IOException {
        for (int k = 0; k < a.length; k++) {
            a[k] = i(a[k]);
        }
    }

    private void doubles(double[] a) throws IOException {
        for (int k = 0; k < a.length; k++) {
            if (in != null) {
                a[k] = in.readDouble();
            } else {
                out.writeDouble(a[k]);
            }
        }
    }

    private void strings(String[] a) throws IOException {
        for (int k = 0; k < a.length; k++) {
            if (in != null) {
                // readUTF and writeUTF store each string with its own length prefix, so no
                // separator is needed between names.
                a[k] = in.readUTF();
            } else {
                out.writeUTF(a[k]);
            }
        }
    }
}
