/*
 * Replaces the base class's sticky pending flag with a check made fresh on every update. The
 * dialog path runs only when the new mode id is lower than the previous one, the new mode is not
 * in an ignored set, and robot-mode messages are not vetoed. Nothing carries over between updates
 * except the previous mode.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.monitor.RobotState;
import com.ur.monitor.requirements.FailedRequirementListener;
import com.ur.polyscope.initializerobot.veto.ModeVetoListener;
import com.ur.polyscope.initializerobot.veto.VetoListener;
import com.ur.view.constants.dev.RobotMode;

import gui.installation.RobotInstallationLookupService;
import gui.tools.DialogCreator;

import java.util.Arrays;
import java.util.EnumSet;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RequirementToInitializeRobotOnPowerOffImpl extends
		RequirementToInitializeRobotOnPowerOff
{
	/**
	 * Entering any of these modes never triggers the dialog, even when its id is lower than the
	 * previous mode's id.
	 */
	private final EnumSet<RobotMode> ignoredRobotModes = EnumSet
			.copyOf(Arrays.asList(RobotMode.CONFIRM_SAFETY, RobotMode.BOOTING, RobotMode.IDLE,
					RobotMode.BACKDRIVE, RobotMode.RUNNING, RobotMode.UPDATING));

	@Inject
	public RequirementToInitializeRobotOnPowerOffImpl(
			FailedRequirementListener failedRequirementListener,
			RobotInstallationLookupService installationLookupService, DialogCreator dialogCreator)
	{
		super(failedRequirementListener, installationLookupService, dialogCreator);
	}

	@Override
	protected ModeVetoListener createModeVetoListener()
	{
		// No clear hook is needed here, because there is no pending flag to reset.
		return new ModeVetoListener.Template(VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
	}

	@Override
	public void updateRobotState(RobotState robotState)
	{
		boolean shouldShowDialog = needToNotifyAboutChangeInRobotState(robotState);

		if (shouldShowDialog && modeVetoListener
				.isNotVetoed(VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES))
		{
			showRobotModeDialogAndSwitchViewIfAppropriate();
		}

		oldRobotMode = robotState.robotMode;
	}

	private boolean needToNotifyAboutChangeInRobotState(RobotState robotState)
	{
		// The first update has no previous mode to compare against.
		if (oldRobotMode == null)
		{
			return false;
		}

		if (ignoredRobotModes.contains(robotState.robotMode))
		{
			return false;
		}

		if (robotState.robotMode.getId() < oldRobotMode.getId())
		{
			return true;
		}

		return false;
	}

}
