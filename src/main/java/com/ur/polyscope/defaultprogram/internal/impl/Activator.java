package com.ur.polyscope.defaultprogram.internal.impl;

import com.ur.injection.ServicesBinder;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator for the service binderimpl
 *
 */
public class Activator implements BundleActivator {
	/**
	 * Register the binder as a service
	 * 
	 * @param context The bundle context
	 */
	@Override
	public void start(BundleContext context) {
		// Registered under the ServicesBinder interface name with no service properties. Each
		// bundle start creates a new binder.
		context.registerService(ServicesBinder.class.getName(), new ServiceBinderImpl(), null);
	}

	/**
	 * Unregister the  binder as a service - not required as this is done automatically
	 * 
	 * @param context The bundle context
	 */
	@Override
	public void stop(BundleContext context) {
	}
}
