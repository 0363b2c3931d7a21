/* Stand-in of the host: where the robot's programs are kept. */
package com.ur.disk;

import java.io.File;

public final class Directories {
	private Directories() {
	}

	public static File programs() {
		return new File(System.getProperty("programs.dir", "stubs/programs")).getAbsoluteFile();
	}
}
