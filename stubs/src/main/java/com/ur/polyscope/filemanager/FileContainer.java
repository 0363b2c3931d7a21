/* Stand-in of the host: holds the file the user picked. */
package com.ur.polyscope.filemanager;

import java.io.File;

public class FileContainer {
	private File file;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
