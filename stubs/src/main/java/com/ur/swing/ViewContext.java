/* Stand-in of the host: what a screen is built with: texts from the injector, widgets and forms. */
package com.ur.swing;

import com.google.inject.Injector;

import javax.inject.Inject;

public class ViewContext {
	private final Injector injector;

	@Inject
	public ViewContext(Injector injector) {
		this.injector = injector;
	}

	public <T> T getTextResource(Class<T> type) {
		return injector.getInstance(type);
	}

	public WidgetFactory createWidgetFactory() {
		return new WidgetFactory();
	}

	public FormBuilder createFormBuilder() {
		return new FormBuilder();
	}
}
