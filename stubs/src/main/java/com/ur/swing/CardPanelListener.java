/* Stand-in of the host: told when the screen named by its Extension is entered and left. */
package com.ur.swing;

public interface CardPanelListener {
	void onEnter();

	void onExit();
}
