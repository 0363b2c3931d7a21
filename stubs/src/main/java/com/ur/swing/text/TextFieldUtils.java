/* Stand-in of the host: shows a text in a text field while it holds none. */
package com.ur.swing.text;

import javax.swing.JTextField;

public final class TextFieldUtils {
	private TextFieldUtils() {
	}

	public static void bindGhostText(JTextField field, String ghostText) {
		if (field.getText().isEmpty()) {
			field.setText(ghostText);
		}
	}
}
