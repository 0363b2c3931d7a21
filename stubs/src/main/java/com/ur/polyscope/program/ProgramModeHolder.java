/* Stand-in of the host: the program mode, Unknown until the host sets another. */
package com.ur.polyscope.program;

import com.ur.util.event.EventNotificationService;

import javax.inject.Singleton;

@Singleton
public class ProgramModeHolder {
	public enum ProgramMode {
		Unknown, ReadOnly, Editable
	}

	public interface ProgramModeListener {
		void changedMode(ProgramMode newMode);
	}

	private ProgramMode mode = ProgramMode.Unknown;

	public ProgramMode getMode() {
		return mode;
	}

	public void setMode(ProgramMode newMode) {
		if (newMode != mode) {
			mode = newMode;
			EventNotificationService.notify(ProgramModeListener.class, listener -> listener.changedMode(newMode));
		}
	}
}
