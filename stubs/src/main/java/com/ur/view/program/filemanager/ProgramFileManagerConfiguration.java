/* Stand-in of the host: how the program file dialog is shown. */
package com.ur.view.program.filemanager;

public class ProgramFileManagerConfiguration {
	private final String title;

	public ProgramFileManagerConfiguration(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
