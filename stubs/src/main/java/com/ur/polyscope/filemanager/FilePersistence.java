/* Stand-in of the host: a file dialog that lets the user pick a program file. As the host's file dialog is a
 * screen of its own, the screen shown is left for it and shown again when it closes. */
package com.ur.polyscope.filemanager;

import com.ur.disk.Directories;
import com.ur.swing.CardPanel;
import com.ur.swing.Screens;
import com.ur.view.program.filemanager.ProgramFileManagerConfiguration;

import javax.inject.Inject;
import javax.swing.JFileChooser;

public class FilePersistence {
	private final Screens screens;

	@Inject
	public FilePersistence(Screens screens) {
		this.screens = screens;
	}

	public void openFile(FileContainer container, ProgramFileManagerConfiguration configuration) {
		CardPanel screen = screens.getShown();
		screens.leave();
		JFileChooser chooser = new JFileChooser(Directories.programs());
		chooser.setDialogTitle(configuration.getTitle());
		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			container.setFile(chooser.getSelectedFile());
		}
		if (screen != null) {
			screens.show(screen.getClass(), null);
		}
	}
}
