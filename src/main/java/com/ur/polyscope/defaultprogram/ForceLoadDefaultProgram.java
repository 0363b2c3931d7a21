package com.ur.polyscope.defaultprogram;

/**
 * Called by the host at start-up to load the installation's default program.
 */
public interface ForceLoadDefaultProgram {
	void loadDefaultProgram();
}
