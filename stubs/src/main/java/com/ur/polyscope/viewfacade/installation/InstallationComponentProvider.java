/* Stand-in of the host: makes a component for each new installation. */
package com.ur.polyscope.viewfacade.installation;

import com.ur.polyscope.installation.InstallationComponent;

public interface InstallationComponentProvider {
	InstallationComponent get();
}
