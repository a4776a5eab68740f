/*
 * Stand-in for the portal's feed server, which can't be reached here: a small HTTP server on
 * 127.0.0.1 that answers each GET with the file at the request's path under the folder it is given,
 * and 404 where there is none.
 *
 *   java stubs/FeedServer.java PORT FOLDER
 *
 * The app reaches it unchanged when its JVM has http.proxyHost=127.0.0.1 and http.proxyPort=PORT:
 * the feed URLs the code names then come here, and their paths pick the files.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class FeedServer {
	public static void main(String[] args) throws Exception {
		Path folder = Path.of(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
			boolean found = exchange.getRequestMethod().equals("GET") && Files.isRegularFile(file);
			byte[] body = found ? Files.readAllBytes(file) : "Not found\n".getBytes();
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("FeedServer serving " + folder + " on 127.0.0.1:" + args[0]);
	}
}
