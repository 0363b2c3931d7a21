/* Stand-in of the host: finds a component of the current installation. */
package com.ur.polyscope.installation;

public interface InstallationComponentLookup {
	<T> T getComponent(Class<T> type);
}
