/* Stand-in of the host: what the host's start and stop buttons call. */
package com.ur.view.program;

public interface StartStopDefaultProgram {
	void startButtonPushed();

	void stopButtonPushed();
}
