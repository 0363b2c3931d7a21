package com.ur.polyscope.defaultprogram;

import com.ur.polyscope.installation.InstallationComponentLookup;

import gui.polyscope.DashBoard;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads the default program into the host when AutoLoadWhen allows it, so at most once.
 */
@Singleton
public class AutoLoadDefaultProgram implements ForceLoadDefaultProgram {
	private final AutoLoadWhen autoLoadWhen;
	private final InstallationComponentLookup lookup;

	@Inject
	public AutoLoadDefaultProgram(AutoLoadWhen autoLoadWhen, InstallationComponentLookup lookup) {
		this.autoLoadWhen = autoLoadWhen;
		this.lookup = lookup;
	}

	@Override
	public void loadDefaultProgram() {
		if (autoLoadWhen.condition()) {
			DashBoard.loadProgram(lookup.getComponent(DefaultProgramSettings.class).getProgramFile());
		}
	}
}
