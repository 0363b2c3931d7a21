/* Stand-in of the host: told when the installation is modified, saved or loaded. */
package com.ur.polyscope.installation;

public interface InstallationStateListener {
	void installationModified();

	void installationSaved();

	void installationLoaded(Installation installation);

	void installationLoadFailed();

	class Template implements InstallationStateListener {
		@Override
		public void installationModified() {
		}

		@Override
		public void installationSaved() {
		}

		@Override
		public void installationLoaded(Installation installation) {
		}

		@Override
		public void installationLoadFailed() {
		}
	}
}
