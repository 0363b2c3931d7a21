/* Stand-in of the host: shows a combo box's entries through a rendering strategy. */
package com.ur.swing;

import gui.swing.renderers.PinRenderingStrategy;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public final class ComboBoxRenderer {
	private ComboBoxRenderer() {
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void bindRenderer(JComboBox comboBox, PinRenderingStrategy strategy) {
		comboBox.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
					boolean focused) {
				return super.getListCellRendererComponent(list, strategy.getText(value), index, selected, focused);
			}
		});
	}
}
