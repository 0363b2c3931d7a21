/* Stand-in of the host: contributes an entry to the menu its Extension names. */
package com.ur.swing.extensible;

import com.ur.polyscope.installation.menu.InstallationMenuContribution;

public interface MenuExtension {
	MenuContribution create();

	final class MenuContribution {
		private final Integer after;
		private final InstallationMenuContribution contribution;

		private MenuContribution(Integer after, InstallationMenuContribution contribution) {
			this.after = after;
			this.contribution = contribution;
		}

		public static MenuContribution locateAfter(Integer after, InstallationMenuContribution contribution) {
			return new MenuContribution(after, contribution);
		}

		public Integer getAfter() {
			return after;
		}

		public InstallationMenuContribution getContribution() {
			return contribution;
		}
	}
}
