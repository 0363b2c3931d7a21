/* Stand-in of the host: an action that shows its screen. */
package com.ur.swing;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;

public class ShowScreenActionImpl extends AbstractAction {
	private final Class<? extends CardPanel> screen;
	private final Object enterInfo;
	@Inject
	private Screens screens;

	public ShowScreenActionImpl(Class<? extends CardPanel> screen, Object enterInfo) {
		this.screen = screen;
		this.enterInfo = enterInfo;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		screens.show(screen, enterInfo);
	}
}
