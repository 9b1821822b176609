// Stand-in for the app's server: answers each request path with the file of that path under a data folder
// (404 when there is none) and prints each request's method, path and body.
// Run: java backend.BackendServer PORT DATA_FOLDER
package backend;

import com.jh.net.JHHttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

	/** "METHOD path body" of each request. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public BackendServer(int port, final File data) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String body = new String(JHHttpClient.read(exchange.getRequestBody()), "UTF-8");
				String path = exchange.getRequestURI().getPath();
				String request = exchange.getRequestMethod() + " " + path + " " + body;
				System.out.println("backend: " + request);
				requests.add(request);
				File file = new File(data, path);
				if (file.isFile()) {
					byte[] reply = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, reply.length);
					OutputStream out = exchange.getResponseBody();
					out.write(reply);
					out.close();
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new BackendServer(Integer.parseInt(args[0]), new File(args[1]));
	}
}
