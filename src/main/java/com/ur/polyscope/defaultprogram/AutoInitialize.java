/*
 * Turns a change of the auto-initialize input to its wanted level into power-on and brake release.
 * AbstractInputTrigger reads the pin on every robot state. The pin and level are taken from
 * DefaultProgramSettings each time an installation loads, and triggering is on from construction.
 * When the trigger fires, the robot must be powered off or idle, and the trigger then hands over
 * to the auto-start trigger through ResetAutoStartTrigger.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.installation.Installation;
import com.ur.view.constants.dev.RobotMode;

import gui.installation.RobotInstallationLookupService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Powers the robot on and releases its brakes when the auto-initialize input reaches its level.
 */
@Singleton
public class AutoInitialize extends AbstractInputTrigger {
	private final ControllerInterface controllerInterface;
	private final ResetAutoStartTrigger resetAutoStartTrigger;

	@Inject
	public AutoInitialize(RobotInstallationLookupService lookupService, ControllerInterface controllerInterface,
			ResetAutoStartTrigger resetAutoStartTrigger) {
		super(lookupService);
		this.controllerInterface = controllerInterface;
		this.resetAutoStartTrigger = resetAutoStartTrigger;
		enableTriggering();
	}

	@Override
	protected boolean updateTriggerSettings(Installation installation) {
		// With no installation, getComponent gives null and the method returns false, so the
		// watched pin and level stay as they were.
		DefaultProgramSettings defaultProgramSettings = getComponent(installation, DefaultProgramSettings.class);
		return defaultProgramSettings != null && updateTriggerSettings(defaultProgramSettings.getAutoInitializeSensor(),
				defaultProgramSettings.getAutoInitializeSensorValue());
	}

	@Override
	public boolean preCondition(RobotState rs) {
		// All three must hold: the current installation asks for initializing, the mode is
		// POWER_OFF or IDLE, and the controller is available. An edge that arrives while the robot
		// is already running does nothing.
		return lookupService.getComponent(DefaultProgramSettings.class).shouldInitializeRobot()
				&& EqualsUtil.equalsOneOf(rs.robotMode, RobotMode.POWER_OFF, RobotMode.IDLE)
				&& controllerInterface.isControllerAvailable();
	}

	@Override
	public void triggered(RobotState rs) {
		controllerInterface.powerOn();
		controllerInterface.releaseBrakes();
		// A start input already at its level then plays the program once the robot runs.
		resetAutoStartTrigger.resetTriggerValid();
	}
}
