/* Stand-in of the host: the categories of the installation menu. */
package com.ur.polyscope.installation.menu;

public enum InstallationMenuCategory {
	GENERAL
}
