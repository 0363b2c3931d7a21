/*
 * Copies the saved options into the DefaultProgramSettings component of the installation being
 * converted.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.persistence.Options;

/**
 * Reads the options of a loaded installation file into that installation's DefaultProgramSettings.
 */
public class DefaultProgramSettingsConverterStrategy implements InstallationComponentConversionStrategy {

	@Override
	public void convert(Options options, Installation installation) {
		DefaultProgramSettings defaultProgramSettings = installation.getComponent(DefaultProgramSettings.class);
		// An installation without this component is left as it is, and the options are ignored.
		if (defaultProgramSettings != null) {
			defaultProgramSettings.readFrom(options);
		}
	}
}
