/* Stand-in of the host: the states of the loaded program. */
package com.ur.polyscope.program.monitor;

public enum ProgramState {
	STOPPED, PLAYING, PAUSED
}
