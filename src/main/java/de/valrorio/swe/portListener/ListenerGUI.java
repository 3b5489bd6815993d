/*
 * The launcher window takes a port number and has a start button whose clicks go to the
 * PortListener passed in. The caller must run initializeGUI before using the other methods,
 * because the field and button are created there.
 */
package de.valrorio.swe.portListener;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class ListenerGUI extends JFrame {

	private static final long serialVersionUID = 1864444705458837018L;

	private JTextField         tfPortNumber;
	private JButton            btStartServer;
	
	private PortListener       portListener;


	public ListenerGUI(PortListener portListener) {
		super();
		this.portListener = portListener;
	}
	
	
	public void initializeGUI() {
		System.out.println(this.portListener);
		
		this.setSize(300, 80);
		this.setTitle("Socket Listener");
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		this.setLayout(new FlowLayout());
		
		this.tfPortNumber = new JTextField();
		this.tfPortNumber.setText("8082");
		this.tfPortNumber.setColumns(5);
		this.add(this.tfPortNumber);
		
		this.btStartServer = new JButton();
		this.btStartServer.setText("Start Server");
		// Clicks are handled by PortListener.actionPerformed, which compares the event source
		// against getBtStartServer.
		this.btStartServer.addActionListener(this.portListener);
		this.add(this.btStartServer);


		this.setVisible(true);
	}

	public JButton getBtStartServer() {
		return btStartServer;
	}
	
	/**
	 * Parses the field text on each call; "abc" or "" gives -1, and "-5" gives -5, so the caller's
	 * check for less than zero rejects both.
	 */
	public int getPortNumber() {
		try {
			return Integer.parseInt(this.tfPortNumber.getText());
		} catch (NumberFormatException ex) {
			return -1;
		}
	}
	
	

	/**
	 * Passing true locks the port field and disables the button, so a running server cannot be
	 * started a second time from this window.
	 */
	public void setRunning(boolean running) {

		this.tfPortNumber.setEditable(!running);
		this.btStartServer.setEnabled(!running);
	}
}
