/*
 * Wires the launcher window to server start-up: main builds the GUI, and a click on its start
 * button checks the port and locks the controls. It then creates and initializes a LocalHttpServer
 * on that port and hides the launcher.
 */
package de.valrorio.swe.portListener;

import de.valrorio.swe.portListener.http.LocalHttpServer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PortListener implements ActionListener {
	
	private LocalHttpServer server = null;
	/**
	 * Passes this before construction finishes; ListenerGUI's constructor only stores the
	 * reference.
	 */
	private ListenerGUI listenerGUI = new ListenerGUI(this);
	
	
	public void startServer(int port) {
		this.server = new LocalHttpServer(port);
		this.server.initialize();
		this.listenerGUI.setVisible(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		System.out.println("action performed");
		if (e.getSource().equals(this.listenerGUI.getBtStartServer())) {
			System.out.println("start");
			// A -1 here means the field text was not a whole number.
			if (this.listenerGUI.getPortNumber() < 0) {
				System.out.println("invalid port numer (only positiva int allowed");
				return;
			}
			this.listenerGUI.setRunning(true);
			// Reads the field a second time; it is already read-only after setRunning(true).
			this.startServer(listenerGUI.getPortNumber());
		}
		
	}


	public ListenerGUI getListenerGUI() {
		return listenerGUI;
	}
	
	
	
	
	public static void main(String[] args) {
		
		PortListener pl = new PortListener();
		pl.getListenerGUI().initializeGUI();
	}
	
	
}
