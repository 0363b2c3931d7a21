/* Stand-in of the host: plain Swing widgets. */
package com.ur.swing;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class WidgetFactory {
	public JLabel createLabel(String text) {
		return new JLabel(text);
	}

	public JPanel createTitleValuePair(String title, JComponent value) {
		JPanel pair = new JPanel(new BorderLayout());
		pair.add(new JLabel(title), BorderLayout.NORTH);
		pair.add(value, BorderLayout.CENTER);
		return pair;
	}

	public JComponent createInfoMessagePanel(String message) {
		return new JLabel(message, UIManager.getIcon("OptionPane.informationIcon"), JLabel.LEADING);
	}
}
