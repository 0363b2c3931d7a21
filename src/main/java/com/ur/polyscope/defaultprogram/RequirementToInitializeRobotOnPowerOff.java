/*
 * Decides when a drop in robot mode should run the inherited requirement check, and reports
 * whether the robot still needs to be initialized. Each updateRobotState call compares the new
 * mode id with the mode from the previous update. A drop sets a pending flag that persists across
 * updates. The flag is cleared when the mode id reaches POWER_ON or higher, when the veto listener
 * clears its state, or when checkAndNotify returns false. isFulfilled reads the installation's
 * default-program settings and the latest safety state.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.requirements.AbstractRobotRequirement;
import com.ur.monitor.requirements.FailedRequirementListener;
import com.ur.polyscope.initializerobot.veto.ModeVetoListener;
import com.ur.polyscope.initializerobot.veto.VetoListener;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.DialogCreator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RequirementToInitializeRobotOnPowerOff extends AbstractRobotRequirement implements
		RobotStateListener
{
	/**
	 * Mode from the previous update; null until the first update, which suppresses any dialog on
	 * that first call.
	 */
	RobotMode oldRobotMode;
	private boolean needToNotifyAboutChangeInRobotState;
	private InstallationComponentLookup installationLookupService;
	private final DialogCreator dialogCreator;
	/**
	 * Built during field initialization, before the constructor body runs, so an override must not
	 * depend on subclass fields.
	 */
	final ModeVetoListener modeVetoListener = createModeVetoListener();

	@Inject
	public RequirementToInitializeRobotOnPowerOff(
			FailedRequirementListener failedRequirementListener,
			InstallationComponentLookup installationLookupService,
			DialogCreator dialogCreator)
	{
		super(failedRequirementListener);
		this.installationLookupService = installationLookupService;
		this.dialogCreator = dialogCreator;
		// Registered against this instance so the veto listener hears veto and clear events for
		// robot-mode messages.
		EventNotificationService.register(this, VetoListener.class, modeVetoListener);
	}

	protected ModeVetoListener createModeVetoListener()
	{
		return new ModeVetoListener.Template(VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES)
		{
			@Override
			public void doClearState()
			{
				needToNotifyAboutChangeInRobotState = false;
			}
		};
	}

	@Override
	public void updateRobotState(RobotState robotState)
	{
		// Once set, the flag stays true through later updates even if the mode stops dropping.
		needToNotifyAboutChangeInRobotState = needToNotifyAboutChangeInRobotState
				|| needToNotifyAboutChangeInRobotState(oldRobotMode, robotState.robotMode);

		// Reaching POWER_ON or any mode with a higher id cancels a pending notification.
		if (robotState.robotMode.getId() >= RobotMode.POWER_ON.getId())
		{
			needToNotifyAboutChangeInRobotState = false;
		}
		if (oldRobotMode != null && needToNotifyAboutChangeInRobotState && modeVetoListener
				.isNotVetoed(VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES))
		{
			showRobotModeDialogAndSwitchViewIfAppropriate();
		}

		// Stored last so the next call compares against this update's mode.
		oldRobotMode = robotState.robotMode;
	}

	private static boolean needToNotifyAboutChangeInRobotState(RobotMode oldRobotMode,
			RobotMode newRobotMode)
	{
		// A null old mode counts as no drop, for example on the very first update.
		if (oldRobotMode != null && newRobotMode.getId() < oldRobotMode.getId())
		{
			return true;
		}
		return false;
	}

	void showRobotModeDialogAndSwitchViewIfAppropriate()
	{
		// Skipped while another dialog is open; the flag stays set, so the next state update
		// retries.
		if(dialogCreator.isShowingADialog()) {
			return;
		}
		// A false result clears the flag, so the check is not repeated until a new drop occurs.
		if(!checkAndNotify()) {
			needToNotifyAboutChangeInRobotState = false;
		}
	}

	@Override
	protected boolean isFulfilled()
	{
		RobotState robotState = RobotState.getLatestRobotState();
		// Returns false only when the settings say not to initialize the robot and the master
		// safety state is neither FAULT nor VIOLATION. Either a configured initialization or a
		// FAULT or VIOLATION state makes this true.
		if (!installationLookupService.getComponent(DefaultProgramSettings.class)
				.shouldInitializeRobot() && !EqualsUtil.equalsOneOf(robotState.masterSafetyState,
						SafetyMode.FAULT, SafetyMode.VIOLATION))
		{
			return false;
		}
		return true;
	}

}
