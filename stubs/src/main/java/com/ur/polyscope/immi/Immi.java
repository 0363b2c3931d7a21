/* Stand-in of the host: an installation component of the host's that says whether it is enabled. */
package com.ur.polyscope.immi;

import com.ur.polyscope.installation.InstallationComponent;

public class Immi implements InstallationComponent {
	private final boolean enabled = true;

	@Override
	public Class<?> getType() {
		return Immi.class;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
