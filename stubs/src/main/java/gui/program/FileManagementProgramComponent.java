/* Stand-in of the host: the part of a program that knows its file. */
package gui.program;

import java.io.File;

public class FileManagementProgramComponent {
	private final File file;

	public FileManagementProgramComponent(File file) {
		this.file = file;
	}

	public File getFile(ProgramRootNode program) {
		return file;
	}
}
