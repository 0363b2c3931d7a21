package com.ur.polyscope.defaultprogram.api;

/**
 * Asked by the host, after loading the installation at start-up, whether a program is to be loaded.
 */
public interface LoadProgramOnStartup {
	boolean shouldLoadProgram();
}
