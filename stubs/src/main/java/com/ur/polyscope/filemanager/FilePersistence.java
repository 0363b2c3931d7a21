/* Stand-in of the host: a file dialog that lets the user pick a program file. */
package com.ur.polyscope.filemanager;

import com.ur.disk.Directories;
import com.ur.view.program.filemanager.ProgramFileManagerConfiguration;

import javax.swing.JFileChooser;

public class FilePersistence {
	public void openFile(FileContainer container, ProgramFileManagerConfiguration configuration) {
		JFileChooser chooser = new JFileChooser(Directories.programs());
		chooser.setDialogTitle(configuration.getTitle());
		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			container.setFile(chooser.getSelectedFile());
		}
	}
}
