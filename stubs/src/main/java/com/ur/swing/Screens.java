/* Stand-in of the host: the screen shown now, and the CardPanelListener extensions told when a named screen is entered or left. */
package com.ur.swing;

import com.google.inject.Injector;
import com.ur.swing.extensible.Extension;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JPanel;

@Singleton
public class Screens {
	private final Injector injector;
	private final Set<CardPanelListener> listeners;
	private final Map<Class<? extends CardPanel>, CardPanel> screens = new HashMap<>();
	private final JPanel view = new JPanel(new BorderLayout());
	private CardPanel shown;

	@Inject
	public Screens(Injector injector, Set<CardPanelListener> listeners) {
		this.injector = injector;
		this.listeners = listeners;
	}

	public void show(Class<? extends CardPanel> type, Object enterInfo) {
		leave();
		shown = screens.computeIfAbsent(type, injector::getInstance);
		shown.enter(enterInfo);
		enter(type.getSimpleName());
		view.add(shown);
		view.revalidate();
		view.repaint();
	}

	public void leave() {
		if (shown != null) {
			shown.exit();
			exit(shown.getClass().getSimpleName());
			view.remove(shown);
			view.repaint();
			shown = null;
		}
	}

	public CardPanel getShown() {
		return shown;
	}

	public JPanel getView() {
		return view;
	}

	public void enter(String name) {
		tell(name, CardPanelListener::onEnter);
	}

	public void exit(String name) {
		tell(name, CardPanelListener::onExit);
	}

	private void tell(String name, Consumer<CardPanelListener> call) {
		for (CardPanelListener listener : listeners) {
			Extension extension = listener.getClass().getAnnotation(Extension.class);
			if (extension != null && extension.value().equals(name)) {
				call.accept(listener);
			}
		}
	}
}
