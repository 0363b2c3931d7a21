/*
 * Notifies VetoListeners to veto robot-mode change messages while the password entry screen is
 * shown, and to cancel that veto on leaving it; the class itself serves as the veto key, so the
 * cancel matches the earlier veto.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.polyscope.initializerobot.veto.VetoListener;
import com.ur.swing.CardPanelListener;
import com.ur.swing.extensible.Extension;
import com.ur.util.event.EventNotificationService;

@Extension("EnterPassword")
public class OnPasswordScreenDoVeto implements CardPanelListener {

	@Override
	public void onEnter() {
		EventNotificationService.notify(VetoListener.class, listener -> listener.veto(OnPasswordScreenDoVeto.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES));
	}

	@Override
	public void onExit() {
		EventNotificationService.notify(VetoListener.class, listener -> listener.cancelVeto(OnPasswordScreenDoVeto.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES));
	}

}
