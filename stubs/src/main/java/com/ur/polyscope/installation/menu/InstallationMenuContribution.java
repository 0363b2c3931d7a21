/* Stand-in of the host: an entry of the installation menu. */
package com.ur.polyscope.installation.menu;

import javax.swing.Action;

public class InstallationMenuContribution {
	private final Action action;
	private final InstallationMenuCategory category;

	public InstallationMenuContribution(Action action, InstallationMenuCategory category) {
		this.action = action;
		this.category = category;
	}

	public Action getAction() {
		return action;
	}

	public InstallationMenuCategory getCategory() {
		return category;
	}
}
