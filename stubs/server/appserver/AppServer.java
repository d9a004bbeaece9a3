// Stand-in for the app server (www.appserver.example): answers the ad screen's parameter request
// app/app.aspx?t=xtcs with the JSON array in xtcs.json, serves the ad picture ad.png, both read
// from the folder given, and answers anything else with 404.
// By hand: java stubs/server/appserver/AppServer.java 8080 stubs/server/appserver
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppServer {

	public static HttpServer start(int port, Path folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, folder));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, Path folder) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		Path file = null;
		if (path.equals("/app/app.aspx") && "t=xtcs".equals(query)) {
			file = folder.resolve("xtcs.json");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		} else if (path.equals("/ad.png")) {
			file = folder.resolve("ad.png");
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		}
		if (file == null || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("app server stand-in on 127.0.0.1:" + args[0]);
	}
}
