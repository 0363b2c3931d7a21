/* Stand-in of the host: told when the program's state changes. */
package com.ur.polyscope.program;

import com.ur.polyscope.program.monitor.ProgramState;

public interface ProgramStateListener {
	void programStateChanged(ProgramState oldState, ProgramState newState);
}
