/* Stand-in of the host: the robot's safety modes. */
package com.ur.view.constants.dev;

public enum SafetyMode {
	NORMAL, REDUCED, PROTECTIVE_STOP, FAULT, VIOLATION
}
