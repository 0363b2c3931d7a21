/* Stand-in of the host: the loaded program and its state; the program mode becomes ReadOnly once one is loaded. */
package gui.polyscope;

import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.program.ProgramModeHolder.ProgramMode;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.util.event.EventNotificationService;

import gui.program.ProgramRootNode;

import java.io.File;

import javax.inject.Inject;

public final class DashBoard {
	private static ProgramModeHolder programModeHolder;
	private static ProgramRootNode program;
	private static ProgramState programState = ProgramState.STOPPED;

	private DashBoard() {
	}

	/** Called by the host's injector when the host starts: no program is loaded. */
	@Inject
	static void start(ProgramModeHolder modeHolder) {
		programModeHolder = modeHolder;
		program = null;
		programState = ProgramState.STOPPED;
	}

	public static ProgramState getProgramState() {
		return programState;
	}

	public static ProgramRootNode getProgram() {
		return program;
	}

	public static void loadProgram(File file) {
		stopProgram();
		program = new ProgramRootNode(file);
		programModeHolder.setMode(ProgramMode.ReadOnly);
	}

	public static void play() {
		if (program != null) {
			setProgramState(ProgramState.PLAYING);
		}
	}

	public static void stopProgram() {
		setProgramState(ProgramState.STOPPED);
	}

	public static void pauseProgram() {
		if (programState == ProgramState.PLAYING) {
			setProgramState(ProgramState.PAUSED);
		}
	}

	public static void resume() {
		if (programState == ProgramState.PAUSED) {
			setProgramState(ProgramState.PLAYING);
		}
	}

	public static void fanOutProgramState() {
		ProgramState state = programState;
		EventNotificationService.notify(ProgramStateListener.class, listener -> listener.programStateChanged(state, state));
	}

	private static void setProgramState(ProgramState newState) {
		ProgramState oldState = programState;
		if (newState != oldState) {
			programState = newState;
			EventNotificationService.notify(ProgramStateListener.class,
					listener -> listener.programStateChanged(oldState, newState));
		}
	}
}
