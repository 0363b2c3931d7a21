/* Stand-in of the host: the host's icons. */
package com.ur.resources;

import javax.swing.Icon;
import javax.swing.UIManager;

public final class ViewImageResource {
	private ViewImageResource() {
	}

	public static Icon formWarning() {
		return UIManager.getIcon("OptionPane.warningIcon");
	}
}
