/* Stand-in of the host: reads the options of a loaded installation file into that installation. */
package com.ur.polyscope.installation;

import com.ur.polyscope.persistence.Options;

public interface InstallationComponentConversionStrategy {
	void convert(Options options, Installation installation);
}
