/*
 * A single window that shows lines of text in a scrollable area and grows as each line is
 * appended; it appears as soon as it is constructed.
 */
package de.valrorio.swe.portListener;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DisplayGUI extends JFrame {

	private static final long serialVersionUID = -8706407272466577223L;
	private JTextArea textArea;
	private JScrollPane scrollPane;

	public DisplayGUI() {
		this.initializeGUI();
	}

	private void initializeGUI() {

		this.setSize(500, 500);
		this.setTitle("Request-Display");
		// Closing this window ends the whole program, not just this frame.
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		this.setLayout(new BorderLayout());

		this.textArea = new JTextArea();
		this.textArea.setText("");
		this.scrollPane = new JScrollPane(this.textArea);
		add(this.scrollPane, BorderLayout.CENTER);

		this.setVisible(true);
	}

	/**
	 * Rebuilds the whole text on each call: the first line goes in with no separator, and each
	 * later one is joined by "\n\r".
	 */
	public void appendText(String text) {
		if (this.textArea.getText().equals("")) {
			this.textArea.setText(text);
		} else {
			this.textArea.setText(this.textArea.getText() + "\n\r" + text);
		}
	}

}
