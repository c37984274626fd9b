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
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            if (rs.getNumRecords() > 0) {
                in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                sync();
                in.close();
                in = null;
                rs.closeRecordStore();
                return;
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[][] names = {FishTables.feedNames, FishTables.rodNames, FishTables.lineNames, FishTables.hookNames,
            FishTables.floatNames, FishTables.boxNames, FishTables.boxColors, FishTables.boxLabels,
            FishTables.boxOwners, FishTables.fishPlaces, FishTables.fishBaits};
        for (int n = 0; n < names.length; n++) {
            for (int i = 0; i < names[n].length; i++) {
                names[n][i] = "пусто";
            }
        }
        FishTables.sellCount = 100000 + new Random().nextInt(900000);
    }

    final void delete() {
        try {
            RecordStore.deleteRecordStore(STORE);
        } catch (Exception e) {
        }
    }

    private void sync() throws IOException {
        FishTables.targetScore = i(FishTables.targetScore);
        FishTables.startBalance = i(FishTables.startBalance);
        FishTables.score = i(FishTables.score);
        FishTables.maxLevel = i(FishTables.maxLevel);
        FishTables.level = i(FishTables.level);
        FishTables.netCount = i(FishTables.netCount);
        FishTables.luckCount = i(FishTables.luckCount);
        FishTables.spawnCount = i(FishTables.spawnCount);
        FishTables.isRunning = b(FishTables.isRunning);
        FishTables.sellCount = i(FishTables.sellCount);
        FishTables.lakeEnabled = b(FishTables.lakeEnabled);
        FishTables.canalEnabled = b(FishTables.canalEnabled);
        FishTables.riverEnabled = b(FishTables.riverEnabled);
        FishTables.lakeOpen = b(FishTables.lakeOpen);
        FishTables.pondOpen = b(FishTables.pondOpen);
        FishTables.pondEnabled = b(FishTables.pondEnabled);
        FishTables.riverOpen = b(FishTables.riverOpen);
        FishTables.canalOpen = b(FishTables.canalOpen);
        FishTables.seaOpen = b(FishTables.seaOpen);

        strings(FishTables.rodNames);
        doubles(FishTables.rodStrength);
        doubles(FishTables.rodSpeeds);
        ints(FishTables.rodCosts);
        FishTables.selectedRod = i(FishTables.selectedRod);
        strings(FishTables.lineNames);
        ints(FishTables.lineCosts);
        ints(FishTables.lineCounts);
        ints(FishTables.lineLevels);
        doubles(FishTables.lineStrengths);
        FishTables.selectedLine = i(FishTables.selectedLine);
        strings(FishTables.hookNames);
        doubles(FishTables.hookSizes);
        ints(FishTables.hookCosts);
        FishTables.selectedHook = i(FishTables.selectedHook);
        strings(FishTables.floatNames);
        ints(FishTables.floatCosts);
        ints(FishTables.floatLevels);
        FishTables.selectedFloat = i(FishTables.selectedFloat);
        strings(FishTables.feedNames);
        ints(FishTables.feedCosts);
        ints(FishTables.feedAmounts);
        ints(FishTables.feedRates);
        ints(FishTables.feedLevels);
        FishTables.selectedFeed = i(FishTables.selectedFeed);

        strings(FishTables.setNames);
        strings(FishTables.boxNames);
        doubles(FishTables.boxWeights);
        doubles(FishTables.boxSizes);
        ints(FishTables.boxCosts);
        strings(FishTables.boxColors);
        ints(FishTables.boxCounts);
        ints(FishTables.boxLevels);
        ints(FishTables.boxCapacities);
        doubles(FishTables.boxPrices);
        strings(FishTables.boxLabels);
        doubles(FishTables.boxDiscounts);
        ints(FishTables.boxSlots);
        strings(FishTables.boxOwners);
        ints(FishTables.boxTiers);
        ints(FishTables.boxRanks);
        ints(FishTables.boxStocks);
        ints(FishTables.boxLimits);

        doubles(FishTables.fishWeights);
        strings(FishTables.fishPlaces);
        strings(FishTables.fishBaits);
        ints(FishTables.imageX);
        ints(FishTables.imageY);
        ints(FishTables.timeline);

        ItemCanvas net = midlet.itemCanvas;
        strings(net.names);
        strings(net.places);
        strings(net.descriptions);
        ints(net.imageIndexes);
        ints(net.spriteX);
        ints(net.spriteY);
        doubles(net.weights);
        net.lastIndex = i(net.lastIndex);
        net.dirty = b(net.dirty);
    }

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
                a[k] = in.readUTF();
            } else {
                out.writeUTF(a[k]);
            }
        }
    }
}
