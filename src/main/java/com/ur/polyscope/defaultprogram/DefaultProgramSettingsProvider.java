/*
 * Lets the installation framework obtain DefaultProgramSettings as an InstallationComponent
 * through an injected provider; whether get returns one shared instance or a fresh one depends on
 * how that provider is bound.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.viewfacade.installation.InstallationComponentProvider;

import javax.inject.Inject;
import javax.inject.Provider;

public class DefaultProgramSettingsProvider implements InstallationComponentProvider {
	private Provider<DefaultProgramSettings> defaultProgramSettingsProvider;

	@Inject
	private DefaultProgramSettingsProvider(final Provider<DefaultProgramSettings> defaultProgramSettingsProvider) {
		this.defaultProgramSettingsProvider = defaultProgramSettingsProvider;
	}

	@Override
	public InstallationComponent get() {
		return defaultProgramSettingsProvider.get();
	}

}
