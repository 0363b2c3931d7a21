/* Stand-in of the host: a file's path relative to a folder. */
package com.ur.util.persist;

import java.io.File;

public final class FileUtils {
	private FileUtils() {
	}

	public static String relativize(File base, File file) {
		return base.getAbsoluteFile().toPath().relativize(file.getAbsoluteFile().toPath()).toString();
	}
}
