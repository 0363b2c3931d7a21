/* Stand-in of the host: lays out a form row by row in a panel; end() closes a row, an empty row is a gap. */
package com.ur.swing;

import com.ur.util.swing.HTML;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormBuilder {
	public enum PanelConstraints {
		INDENT, SPAN_2_COLUMNS, SPAN_5_COLUMNS, SPAN_6_COLUMNS
	}

	private final JPanel form = new JPanel();
	private JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));

	public FormBuilder() {
		form.setLayout(new BoxLayout(form, BoxLayout.Y_AXIS));
	}

	public FormBuilder description(String text, PanelConstraints... constraints) {
		return component(new JLabel(HTML.html(text)), constraints);
	}

	public FormBuilder label(String text, PanelConstraints... constraints) {
		return component(new JLabel(text), constraints);
	}

	public FormBuilder label(Icon icon, String text, PanelConstraints... constraints) {
		return component(new JLabel(text, icon, JLabel.LEADING), constraints);
	}

	public FormBuilder component(JComponent component, PanelConstraints... constraints) {
		if (Arrays.asList(constraints).contains(PanelConstraints.INDENT)) {
			row.add(Box.createHorizontalStrut(20));
		}
		row.add(component);
		return this;
	}

	public FormBuilder end() {
		form.add(row.getComponentCount() == 0 ? Box.createVerticalStrut(10) : row);
		row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		return this;
	}

	public JPanel getCardPanel(String title) {
		JPanel card = new JPanel(new BorderLayout());
		card.setBorder(BorderFactory.createTitledBorder(title));
		card.add(form, BorderLayout.NORTH);
		return card;
	}
}
