/* Stand-in of the host: told each robot state the host publishes. */
package com.ur.monitor;

public interface RobotStateListener {
	void updateRobotState(RobotState robotState);
}
