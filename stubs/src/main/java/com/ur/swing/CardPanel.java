/* Stand-in of the host: a screen, entered when shown and exited when left. */
package com.ur.swing;

import javax.swing.JPanel;

public class CardPanel extends JPanel {
	public void enter(Object enterInfo) {
	}

	public Object exit() {
		return null;
	}
}
