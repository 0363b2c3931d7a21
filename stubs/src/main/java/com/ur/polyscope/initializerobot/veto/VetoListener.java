/* Stand-in of the host: told when a screen vetoes a kind of message and when it cancels that veto. */
package com.ur.polyscope.initializerobot.veto;

public interface VetoListener {
	enum VetoType {
		ROBOTMODE_CHANGE_MESSAGES
	}

	void veto(Class<?> key, VetoType vetoType);

	void cancelVeto(Class<?> key, VetoType vetoType);
}
