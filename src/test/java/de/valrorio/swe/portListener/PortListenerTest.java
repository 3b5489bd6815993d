/*
 * Drives the port-listening program end to end through its Swing windows and real HTTP requests.
 * start builds the program on the event thread, types a port into the start window's first
 * component and clicks Start Server. displayText then reads the log of a showing Request-Display
 * window, and disposeFrames closes every window after each test. The tests cover a free port, a
 * port that is no integer and a port already in use.
 */
package de.valrorio.swe.portListener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Each test fails after ten seconds, for example if a request is never answered.
 */
@Timeout(10)
class PortListenerTest {

	private PortListener portListener;

	/**
	 * Starts the program as main does, types the port and presses "Start Server".
	 */
	private void start(Object port) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			this.portListener = new PortListener();
			this.portListener.getListenerGUI().initializeGUI();
			((JTextField) this.portListener.getListenerGUI().getContentPane().getComponent(0)).setText("" + port);
			this.portListener.getListenerGUI().getBtStartServer().doClick();
		});
	}

	/**
	 * The text of the shown Request-Display window, or null when none is shown.
	 */
	private String displayText() throws Exception {
		// This empty task waits until tasks queued earlier on the event thread have run, such as
		// the log entry the handler adds with invokeLater.
		SwingUtilities.invokeAndWait(() -> { });
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof DisplayGUI && frame.isShowing()) {
				JScrollPane scrollPane = (JScrollPane) ((DisplayGUI) frame).getContentPane().getComponent(0);
				return ((JTextArea) scrollPane.getViewport().getView()).getText();
			}
		}
		return null;
	}

	/**
	 * Disposed windows stop showing, so a later test's displayText cannot read an earlier test's
	 * window.
	 */
	@AfterEach
	void disposeFrames() {
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
	}

	@Test
	void showsEveryRequestOnAFreePort() throws Exception {
		int port;
		// Port 0 lets the system pick a free port, and closing the socket frees it so the listener
		// can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		this.start(port);
		assertFalse(this.portListener.getListenerGUI().isVisible());

		HttpClient client = HttpClient.newHttpClient();
		URI uri = URI.create("http://127.0.0.1:" + port + "/hello?x=1");
		assertEquals(200, client.send(HttpRequest.newBuilder(uri).build(), BodyHandlers.discarding()).statusCode());
		HttpRequest post = HttpRequest.newBuilder(uri.resolve("/form")).POST(BodyPublishers.ofString("a=b")).build();
		assertEquals(200, client.send(post, BodyHandlers.discarding()).statusCode());

		String text = this.displayText();
		assertTrue(text.startsWith("GET /hello?x=1 HTTP/1.1\n"), text);
		assertTrue(text.contains("\n\rPOST /form HTTP/1.1\n"), text);
		assertTrue(text.endsWith("\na=b"), text);
	}

	@Test
	void refusesAPortThatIsNoInteger() throws Exception {
		this.start("80a");
		assertTrue(this.portListener.getListenerGUI().isVisible());
		assertTrue(this.portListener.getListenerGUI().getBtStartServer().isEnabled());
		assertNull(this.displayText());
	}

	@Test
	void showsWhyAPortInUseCannotBeOpened() throws Exception {
		// The socket stays open while the program starts, so binding fails and the error text,
		// which names the port, is shown.
		try (ServerSocket socket = new ServerSocket(0)) {
			this.start(socket.getLocalPort());
			assertTrue(this.displayText().contains("" + socket.getLocalPort()));
		}
	}
}
