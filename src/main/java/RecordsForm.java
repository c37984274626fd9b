import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Shows a score list fetched over HTTP. run() blocks on the network until the server closes the
 * stream.
 */
public final class RecordsForm implements Runnable, CommandListener {
	
	private Midlet midlet;
	
	private Display display;
	
	private Form form;
	
	private StringItem statusItem;
	
	private Command backCommand = new Command("назад", 7, 1);
	
	private InputStreamReader reader;
	
	private HttpConnection connection;
	
	public RecordsForm(Midlet midlet) {
		this.midlet = midlet;
		display = Display.getDisplay(this.midlet);
		form = new Form("Рекорды");
		statusItem = new StringItem(" ", " ");
		form.append(statusItem);
		form.addCommand(backCommand);
		form.setCommandListener(this);
		display.setCurrent(form);
	}
	
	public final void run() {
		try {
			// Mode 3 is Connector.READ_WRITE, and true asks for timeout exceptions.
			connection = (HttpConnection) Connector.open("http://scores.example/?a=pg&t=1332510967&g=GAME_ID", 3, true);
			reader = new InputStreamReader(connection.openInputStream(), "UTF-8");
			int ch;
			do {
				StringBuffer buffer = new StringBuffer();
				ch = 0;
				statusItem.setText("Соединение...");
				while ((ch = reader.read()) != -1) {
					buffer.append((char) ch);
				}
				String response;
				int start;
				int end;
				// Keep only the text between the first and the last '*'
				if ((start = (response = buffer.toString()).indexOf(42)) >= 0 && (end = response.lastIndexOf(42)) >= 0) {
					response = response.substring(start + 1, end);
				}
				statusItem.setText(" ");
				form.append(response);
			} while (ch != -1);
		} catch (IOException e) {
			// On an I/O failure the form says that the table could not be had.
			statusItem.setText("нет соединения");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			RecordsForm owner;
			try {
				if ((owner = this).reader != null) {
					owner.reader.close();
				}
				if (owner.connection != null) {
					owner.connection.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
	public final void commandAction(Command command, Displayable displayable) {
		if (command == backCommand) {
			display.setCurrent(midlet.fishingCanvas2);
		}
	}
}
