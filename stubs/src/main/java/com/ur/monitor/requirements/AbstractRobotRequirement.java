/* Stand-in of the host: a requirement on the robot that tells the host when it is not fulfilled. */
package com.ur.monitor.requirements;

public abstract class AbstractRobotRequirement {
	private final FailedRequirementListener failedRequirementListener;

	protected AbstractRobotRequirement(FailedRequirementListener failedRequirementListener) {
		this.failedRequirementListener = failedRequirementListener;
	}

	protected abstract boolean isFulfilled();

	public boolean checkAndNotify() {
		boolean fulfilled = isFulfilled();
		if (!fulfilled) {
			failedRequirementListener.requirementFailed(this);
		}
		return fulfilled;
	}
}
