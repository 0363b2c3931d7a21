/* Stand-in of the host: the host's colours. */
package com.ur.swing.g5;

import java.awt.Color;

public final class G5LookAndFeel {
	public static final Color BETWEEN_CARD_COLOR = new Color(0xE6E6E6);

	private G5LookAndFeel() {
	}
}
