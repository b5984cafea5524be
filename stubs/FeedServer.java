/*
 * Stand-in for the outside servers the app calls, which can't be reached here: the news feed
 * hosts (news-feed.example, newsfeed.example) and the weather service (query.yahooapis.com).
 * It is not part of the app. Run it from the repository root: java stubs/FeedServer.java
 *
 * HTTP, port 80, and HTTPS, port 443 (key: server.p12, for all three host names): any file of
 * this folder by the name at the end of the path, read anew on each request (so an edited feed
 * shows on the app's refresh); 404 for a file it doesn't hold.
 * HTTPS also answers /v1/public/yql: it takes the woeid out of the q parameter,
 * looks it up in weather.properties (woeid=temperature in Fahrenheit,icon name) and answers
 * query.results.channel.item with the condition's temp and a description holding the icon's
 * URL on this server; "results": null for a woeid it doesn't know.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FeedServer {
	static final Path DIR = Path.of("stubs");
	static final Pattern WOEID = Pattern.compile("woeid=\"([^\"]*)\"");

	public static void main(String[] args) throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", FeedServer::serveFile);
		http.start();

		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(DIR.resolve("server.p12").toFile())) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", FeedServer::serveFile);
		https.createContext("/v1/public/yql", FeedServer::weather);
		https.start();
		System.out.println("FeedServer ready on 127.0.0.1:80 and :443");
	}

	static void serveFile(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Path file = DIR.resolve(path.substring(path.lastIndexOf('/') + 1));
		if (path.endsWith("/") || !Files.isRegularFile(file)) {
			send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = file.getFileName().toString();
		String type = name.endsWith(".json") ? "application/json"
				: name.endsWith(".html") ? "text/html; charset=utf-8"
				: name.endsWith(".png") ? "image/png"
				: name.endsWith(".gif") ? "image/gif" : "application/octet-stream";
		send(exchange, 200, type, Files.readAllBytes(file));
	}

	static void weather(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String q = "";
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("q=")) {
				q = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
			}
		}
		String woeid = null;
		Matcher m = WOEID.matcher(q);
		while (m.find()) {
			woeid = m.group(1);
		}
		Properties weather = new Properties();
		try (InputStream in = Files.newInputStream(DIR.resolve("weather.properties"))) {
			weather.load(in);
		}
		String entry = woeid == null ? null : weather.getProperty(woeid);
		String results = "null";
		if (entry != null) {
			String[] parts = entry.split(",");
			String icon = "http://news-feed.example/icons/" + parts[1].trim() + ".gif";
			results = "{\"channel\":{\"item\":{\"condition\":{\"temp\":\"" + parts[0].trim()
					+ "\"},\"description\":\"<img src=\\\"" + icon + "\\\"/><br/>\"}}}";
		}
		send(exchange, 200, "application/json",
				("{\"query\":{\"count\":" + (entry == null ? 0 : 1) + ",\"results\":" + results + "}}")
						.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
