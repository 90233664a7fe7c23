/*
 * Stand-in for the game agent server, run in-process by the tests and the example on loopback:
 * POST /game_agent/checkLogin checks the hex token that UCUtil.ucSdkLogin builds and answers a user
 * id; POST /game_agent/createOrder answers a new order id.
 */
package com.torberio.gameagent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GameAgentServer {

	private final HttpServer server;
	private final AtomicInteger orders = new AtomicInteger();
	private final Map<String, Map<String, String>> lastForms = new ConcurrentHashMap<>();

	public GameAgentServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/game_agent/checkLogin", exchange -> handle(exchange, true));
		server.createContext("/game_agent/createOrder", exchange -> handle(exchange, false));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The form of the last request to path, for the tests to look at. */
	public Map<String, String> lastForm(String path) {
		return lastForms.get(path);
	}

	private JSONObject checkLogin(Map<String, String> form) throws Exception {
		String token = form.getOrDefault("token", "");
		byte[] bytes = new byte[token.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(token.substring(2 * i, 2 * i + 2), 16);
		}
		JSONObject session = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
		if (session.optString("sid").isEmpty() || session.optString("serverId").isEmpty()) {
			return new JSONObject(Map.of("code", 1, "message", "token lacks sid or serverId"));
		}
		return new JSONObject(Map.of("code", 0, "userId", form.get("channel") + "_" + session.getString("sid")));
	}

	private JSONObject createOrder(Map<String, String> form) {
		if (form.getOrDefault("channel", "").isEmpty() || form.getOrDefault("productCode", "").isEmpty()) {
			return new JSONObject(Map.of("code", 2, "message", "channel and productCode are required"));
		}
		return new JSONObject(Map.of("code", 0, "orderId", "XM" + orders.incrementAndGet()));
	}

	private Map<String, String> read(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		lastForms.put(exchange.getRequestURI().getPath(), form);
		return form;
	}

	private void handle(HttpExchange exchange, boolean login) throws IOException {
		Map<String, String> form = read(exchange);
		JSONObject reply;
		try {
			reply = login ? checkLogin(form) : createOrder(form);
		} catch (Exception e) {
			reply = new JSONObject(Map.of("code", 3, "message", "bad request: " + e));
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
