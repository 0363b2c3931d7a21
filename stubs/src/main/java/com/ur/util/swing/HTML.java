/* Stand-in of the host: HTML for Swing labels. */
package com.ur.util.swing;

public final class HTML {
	private HTML() {
	}

	public static String html(String text) {
		return "<html>" + text + "</html>";
	}

	public static String h1(String text) {
		return "<h1>" + text + "</h1>";
	}
}
