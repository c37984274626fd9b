/*
 * Drives the game inside MicroEmulator through Phone to check two outputs. The first is the
 * keepnet export, written as a UTF-8 text file on the emulated memory card "e". The second is the
 * records form, which fills from a local ScoresServer reached as the HTTP proxy and stays at one
 * item once that server is stopped. One started midlet is shared by both tests, and the @After
 * step returns it to the FishingCanvas2 menu so each test opens its screen from there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class FilesTest {
    static Midlet midlet;
    /**
     * The card folder must exist before Phone.start loads the FileSystem implementation below,
     * because keepnet.txt is read back from it.
     */
    static File card = new File(System.getProperty("user.home"), ".microemulator/filesystem/e");

    @BeforeClass
    public static void startGame() throws Exception {
        card.mkdirs();
        midlet = Phone.start("--impl", "org.microemu.cldc.file.FileSystem");
    }

    @After
    public void backToTheMenu() throws Exception {
        midlet.showMenu();
        Phone.waitFor(midlet, FishingCanvas2.class);
    }

    @Test
    public void keepnetIsWrittenToCardE() throws Exception {
        // Each row is name, place, bait; the export writes them in the order name, weight, place,
        // bait.
        String[][] fish = {{"карась", "канава", "червь"}, {"щука", "пляж", "живец"}};
        double[] weights = {640.5, 2250};
        for (int i = 0; i < 2; i++) {
            midlet.itemCanvas.names[i] = fish[i][0];
            midlet.itemCanvas.places[i] = fish[i][1];
            midlet.itemCanvas.baits[i] = fish[i][2];
            midlet.itemCanvas.weights[i] = weights[i];
        }
        // With lastIndex 1, both filled entries, 0 and 1, count as caught.
        midlet.itemCanvas.lastIndex = 1;
        Phone.open("садок");
        Phone.waitFor(midlet, ItemCanvas.class);
        // press waits for the game to handle each key, so the file is read only after STAR and '9'
        // have been processed.
        Phone.press(Phone.STAR, '9');
        String text = new String(Files.readAllBytes(new File(card, "keepnet.txt").toPath()), "UTF-8");
        // 640.5 is written as "640 гр" with the fraction dropped, while 2250 becomes "2.25 кг";
        // every line ends in CRLF.
        assertEquals("карась, 640 гр, канава, червь\r\nщука, 2.25 кг, пляж, живец\r\n", text);
    }

    @Test
    public void recordsFormShowsTheTableBestFirstAndNothingWithoutTheServer() throws Exception {
        File scores = File.createTempFile("scores", ".txt");
        FileOutputStream out = new FileOutputStream(scores);
        out.write("рыбак 1200\nщукарь 5400\nкарасик 300\n".getBytes("UTF-8"));
        out.close();
        // Port 0 lets the system pick a free port, which is read back from getAddress for the
        // proxy settings.
        HttpServer server = ScoresServer.start(0, scores.getPath());
        // ScoresServer answers every path, so sending the game's HTTP through it as a proxy serves
        // the table whatever address the form asks for.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        Phone.open("рекорд");
        Phone.waitFor(midlet, FishInfoCanvas.class);
        Phone.press(Phone.RIGHT_SOFT);
        Form form = (Form) Phone.current();
        // The table arrives on another thread; this polls up to 100 times, 50 ms apart, until the
        // form holds a second item.
        for (int i = 0; i < 100 && form.size() < 2; i++) {
            Thread.sleep(50);
        }
        // The file's unsorted lines come back best first, 5400, 1200, 300, each on its own line.
        assertEquals("\nщукарь 5400\nрыбак 1200\nкарасик 300\n", ((StringItem) form.get(1)).getText());
        server.stop(0);

        midlet.rekord();
        Phone.waitFor(midlet, FishInfoCanvas.class);
        Phone.press(Phone.RIGHT_SOFT);
        form = (Form) Phone.current();
        // A fixed wait instead of polling, because after a failed request the form should keep its
        // single item and there is no growth to wait for.
        Thread.sleep(1000);
        assertEquals(1, form.size());
        assertTrue(form.getTitle().equals("Рекорды"));
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        // getCommandListener is private in Displayable, so reflection reaches the form's listener
        // and its connection field; a null URL is taken to mean the connection was closed.
        HttpConnection connection = (HttpConnection) Phone.field(listener.invoke(form), "connection");
        assertNull("closed after the failure", connection.getURL());
    }
}
