/* Stand-in of the host: the robot's modes, by id. */
package com.ur.view.constants.dev;

public enum RobotMode {
	NO_CONTROLLER(-1), DISCONNECTED(0), CONFIRM_SAFETY(1), BOOTING(2), POWER_OFF(3), POWER_ON(4), IDLE(5), BACKDRIVE(6),
	RUNNING(7), UPDATING(8);

	private final int id;

	RobotMode(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
