/* Stand-in of the host: a part of an installation, found by its type. */
package com.ur.polyscope.installation;

public interface InstallationComponent {
	Class<?> getType();
}
