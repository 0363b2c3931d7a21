/*
 * Delegates the start-up load decision to DefaultProgramSettings. The settings are looked up
 * afresh on every call, so an installation loaded later is followed.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.polyscope.defaultprogram.api.LoadProgramOnStartup;
import com.ur.polyscope.installation.InstallationComponentLookup;

import javax.inject.Inject;

/**
 * Answers from the current installation's DefaultProgramSettings.
 */
public class DefaultInstallationLoadProgramOnStartup implements LoadProgramOnStartup {
	private final InstallationComponentLookup lookup;

	@Inject
	public DefaultInstallationLoadProgramOnStartup(InstallationComponentLookup lookup) {
		this.lookup = lookup;
	}

	@Override
	public boolean shouldLoadProgram() {
		return lookup.getComponent(DefaultProgramSettings.class).shouldLoadProgram();
	}
}
