/*
 * Stand-in for the tournament API server, which can't be had here. It serves the two GETs the
 * app makes over real HTTP, from a JSON data file its caller gives (an array of list_disputas
 * entries, such as disputas.json beside this file), read again on each request:
 *   /api/list_disputas  the file's entries, in file order;
 *   /api/list_per_date  an object with one key per "yyyy-MM-dd" date of the entries' "data",
 *                       each holding that day's entries in file order; entries with no date
 *                       are left out.
 */
package torneio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiServer {

	private final HttpServer server;
	private final Path dados;

	public ApiServer(int port, Path dados) throws IOException {
		this.dados = dados;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/list_disputas", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				responde(exchange, disputas().toString());
			}
		});
		server.createContext("/api/list_per_date", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				responde(exchange, porData().toString());
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private JSONArray disputas() throws IOException {
		try {
			return new JSONArray(new String(Files.readAllBytes(dados), StandardCharsets.UTF_8));
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
	}

	private JSONObject porData() throws IOException {
		JSONArray disputas = disputas();
		JSONObject dias = new JSONObject();
		try {
			for (int i = 0; i < disputas.length(); i++) {
				JSONObject disputa = disputas.getJSONObject(i);
				if (!disputa.isNull("data")) {
					String dia = disputa.getString("data").substring(0, 10);
					if (!dias.has(dia)) {
						dias.put(dia, new JSONArray());
					}
					dias.getJSONArray(dia).put(disputa);
				}
			}
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
		return dias;
	}

	private static void responde(HttpExchange exchange, String corpo) throws IOException {
		byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
