package de.valrorio.swe.portListener.http;

import de.valrorio.swe.portListener.DisplayGUI;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LocalHttpServer {

	private int        port;
	private DisplayGUI displayGUI;


	/**
	 * Only keeps the port; nothing is opened until initialize runs.
	 */
	public LocalHttpServer(int port) {
		this.port = port;
	}

	/**
	 * Opens the Request-Display window and serves HTTP on the port in the background. A port that
	 * cannot be opened shows its error in that window instead.
	 */
	public void initialize() {
		this.displayGUI = new DisplayGUI();
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress(this.port), 0);
			server.createContext("/", this::handle);
			server.start();
		} catch (IOException | IllegalArgumentException ex) {
			this.displayGUI.appendText("Could not open port " + this.port + ": " + ex);
		}
	}

	/**
	 * Shows the request line, its headers one a line and the body, if any, as one entry, then
	 * answers 200 without a body.
	 */
	private void handle(HttpExchange exchange) throws IOException {
		StringBuilder text = new StringBuilder(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
				+ exchange.getProtocol());
		for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
			for (String value : header.getValue()) {
				text.append("\n" + header.getKey() + ": " + value);
			}
		}
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (!body.isEmpty()) {
			text.append("\n\n" + body);
		}
		SwingUtilities.invokeLater(() -> this.displayGUI.appendText(text.toString()));
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}
}
