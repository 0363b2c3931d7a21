/* Stand-in of the host: what a plug-in registers so that the host binds and loads it. */
package com.ur.injection;

public interface ServicesBinder {
	void bind(Binder binder);

	void load(Builder builder);
}
