/* Stand-in of the host: widens a combo box's popup to its entries; never blocks a choice. */
package gui.tools;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class BoundsPopupMenuListener implements PopupMenuListener {
	public static void enableOnComboBox(JComboBox<?> comboBox, boolean enable) {
		for (PopupMenuListener listener : comboBox.getPopupMenuListeners()) {
			if (listener instanceof BoundsPopupMenuListener) {
				comboBox.removePopupMenuListener(listener);
			}
		}
		if (enable) {
			comboBox.addPopupMenuListener(new BoundsPopupMenuListener());
		}
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
		JComboBox<?> comboBox = (JComboBox<?>) event.getSource();
		Object popup = comboBox.getAccessibleContext().getAccessibleChild(0);
		if (popup instanceof JPopupMenu) {
			Dimension size = ((JPopupMenu) popup).getPreferredSize();
			((JPopupMenu) popup).setPopupSize(Math.max(size.width, comboBox.getWidth()), size.height);
		}
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent event) {
	}
}
