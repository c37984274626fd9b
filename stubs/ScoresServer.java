/*
 * Stand-in for the game's online records server, which cannot be had. A small HTTP server that
 * answers every request with the table read from a text file of "name points" lines, best first,
 * between the '*' marks that RecordsForm looks for. Usage: ScoresServer port file
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class ScoresServer implements HttpHandler {
    private String file;

    ScoresServer(String file) {
        this.file = file;
    }

    static HttpServer start(int port, String file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new ScoresServer(file));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }

    private static int points(String line) {
        return Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
    }

    public void handle(HttpExchange exchange) throws IOException {
        Vector lines = new Vector();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            line = line.trim();
            if (line.length() == 0) {
                continue;
            }
            int at = 0;
            while (at < lines.size() && points((String) lines.elementAt(at)) >= points(line)) {
                at++;
            }
            lines.insertElementAt(line, at);
        }
        reader.close();
        StringBuffer table = new StringBuffer("*");
        for (int i = 0; i < lines.size(); i++) {
            table.append('\n').append(lines.elementAt(i));
        }
        byte[] body = table.append("\n*").toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
