/* Stand-in of the host: a state of the robot (a device, stood in), the latest one kept and published. */
package com.ur.monitor;

import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

public class RobotState {
	private static RobotState latest;

	public final RobotMode robotMode;
	public final SafetyMode masterSafetyState;

	public RobotState(RobotMode robotMode, SafetyMode masterSafetyState) {
		this.robotMode = robotMode;
		this.masterSafetyState = masterSafetyState;
	}

	public static RobotState getLatestRobotState() {
		return latest;
	}

	public static void publish(RobotState state) {
		latest = state;
		EventNotificationService.notify(RobotStateListener.class, listener -> listener.updateRobotState(state));
	}
}
