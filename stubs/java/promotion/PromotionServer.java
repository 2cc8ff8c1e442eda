/*
 * Rereads the file per request, drains and ignores the request body, answers non-POST with 405 and
 * no body, and listens on loopback only.
 */
package promotion;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the game's promotion server, which is not rebuilt here: on loopback port 20000, over
 * HTTPS, it answers POST /getPromotionAppsList with the ad configuration kept in a JSON file
 * (stubs/promotion.json). The host of Protocol.URL_DEFAULT is pointed at this machine by
 * stubs/hosts; its key is the JVM's javax.net.ssl.keyStore, which the build makes for the tests.
 */
public class PromotionServer {
	public static final int PORT = 20000;

	/** An HTTPS server on the port, not yet started and with no context. */
	public static HttpsServer create() throws IOException {
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		try {
			server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		return server;
	}

	public static HttpsServer start(final Path config) throws IOException {
		HttpsServer server = create();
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
