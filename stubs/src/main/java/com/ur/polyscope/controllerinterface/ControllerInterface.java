/* Stand-in of the host: the robot's controller (a device, stood in); each new mode is published. */
package com.ur.polyscope.controllerinterface;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.view.constants.dev.RobotMode;

import javax.inject.Singleton;

@Singleton
public class ControllerInterface {
	public boolean isControllerAvailable() {
		return !EqualsUtil.equalsOneOf(RobotState.getLatestRobotState().robotMode, RobotMode.NO_CONTROLLER,
				RobotMode.DISCONNECTED);
	}

	public void powerOn() {
		publish(RobotMode.IDLE);
	}

	public void releaseBrakes() {
		publish(RobotMode.RUNNING);
	}

	private static void publish(RobotMode robotMode) {
		RobotState.publish(new RobotState(robotMode, RobotState.getLatestRobotState().masterSafetyState));
	}
}
