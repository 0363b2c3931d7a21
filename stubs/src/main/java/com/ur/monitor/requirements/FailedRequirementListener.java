/* Stand-in of the host: the host telling the user that the robot needs initializing. */
package com.ur.monitor.requirements;

public interface FailedRequirementListener {
	void requirementFailed(AbstractRobotRequirement requirement);
}
