package promotion;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the game's promotion server, which is not rebuilt here: on loopback port 20000 it
 * answers POST /getPromotionAppsList with the ad configuration kept in a JSON file
 * (stubs/promotion.json). The host of Protocol.URL_DEFAULT is pointed at this machine by
 * stubs/hosts.
 */
public class PromotionServer {
	public static final int PORT = 20000;

	public static HttpServer start(final Path config) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/getPromotionAppsList", exchange -> {
			exchange.getRequestBody().readAllBytes();
			if (!"POST".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
			} else {
				byte[] body = Files.readAllBytes(config);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
