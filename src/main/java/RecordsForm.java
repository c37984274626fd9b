/*
 * Shows a form that downloads a records table over HTTP and appends to it the part of the reply
 * between the first and the last '*'. The constructor builds the form and makes it current at
 * once. run does the network work, changing the status text while loading and on failure.
 * commandAction returns the display to midlet.fishingCanvas2 when back is chosen.
 */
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

public final class RecordsForm implements Runnable, CommandListener {
	
	private Midlet midlet;
	
	private Display display;
	
	private Form form;
	
	private StringItem statusItem;
	
	private Command backCommand = new Command("назад", Command.EXIT, 1);
	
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
	
	/**
	 * The whole response is read to end of stream before parsing, so the outer loop body runs
	 * once, because the inner loop exits only when ch is -1. Both resources are closed in finally
	 * on every path, and errors from closing are ignored.
	 */
	public final void run() {
		try {
			// true asks for timeout exceptions.
			connection = (HttpConnection) Connector.open("http://scores.example/?a=pg&t=1332510967&g=GAME_ID", Connector.READ_WRITE, true);
			reader = new InputStreamReader(connection.openInputStream(), "UTF-8");
			int ch;
			do {
				StringBuffer buffer = new StringBuffer();
				statusItem.setText("Соединение...");
				while ((ch = reader.read()) != -1) {
					buffer.append((char) ch);
				}
				String response = buffer.toString();
				// For a response like ab*xy*cd this keeps xy; with no '*' at all, the whole text
				// is appended.
				int start = response.indexOf('*');
				int end = response.lastIndexOf('*');
				// Keep only the text between the first and the last '*'
				if (start >= 0 && end >= 0) {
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
			try {
				if (reader != null) {
					reader.close();
				}
				if (connection != null) {
					connection.close();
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
