/* Stand-in of the host: the plug-in's bindings, handed on to Guice. */
package com.ur.injection;

import com.google.inject.multibindings.Multibinder;

public class Binder {
	private final com.google.inject.Binder binder;

	public Binder(com.google.inject.Binder binder) {
		this.binder = binder;
	}

	public <T> void bindClass(Class<T> type, Class<? extends T> implementation) {
		binder.bind(type).to(implementation);
	}

	public <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> extension) {
		Multibinder.newSetBinder(binder, extensionPoint).addBinding().to(extension);
	}
}
