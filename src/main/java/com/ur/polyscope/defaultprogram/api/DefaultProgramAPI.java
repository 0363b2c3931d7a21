package com.ur.polyscope.defaultprogram.api;

/**
 * The default-program settings as other bundles see them.
 */
public interface DefaultProgramAPI {
	boolean isAutoStartProgramConfigured();

	boolean isAutoStartProgramEnabled();

	boolean isLoadProgramOnStartup();
}
