/* Stand-in of the host: a loaded program. */
package gui.program;

import java.io.File;

public class ProgramRootNode {
	private final FileManagementProgramComponent fileComponent;

	public ProgramRootNode(File file) {
		fileComponent = new FileManagementProgramComponent(file);
	}

	public <T> T getComponent(Class<T> type) {
		return type.isInstance(fileComponent) ? type.cast(fileComponent) : null;
	}
}
