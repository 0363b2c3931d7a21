package com.ur.polyscope.defaultprogram;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.event.EventNotificationService;

import gui.installation.RobotInstallationLookupService;

/**
 * Watches one input pin on every robot state and calls triggered() once each time the pin reaches
 * the wanted level, while triggering is enabled and the subclass's pre-condition holds.
 */
public abstract class AbstractInputTrigger implements RobotStateListener, StartDefaultProgramTrigger {
	/**
	 * No level has been read from the watched pin yet, so the next reading is not an edge.
	 */
	private static final int NO_READING = -1;

	protected final RobotInstallationLookupService lookupService;
	protected int prevTriggerLevel = NO_READING;

	private PinReference input;
	private boolean triggerValue;
	private boolean triggeringEnabled = false;

	protected AbstractInputTrigger(RobotInstallationLookupService lookupService) {
		this.lookupService = lookupService;

		EventNotificationService.register(this, RobotStateListener.class, this);
		EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
			@Override
			public void installationLoaded(Installation installation) {
				updateTriggerSettings(installation);
			}
		});
	}

	protected abstract boolean updateTriggerSettings(Installation installation);

	public abstract boolean preCondition(RobotState rs);

	public abstract void triggered(RobotState rs);

	protected static <T> T getComponent(Installation installation, Class<T> type) {
		return installation == null ? null : installation.getComponent(type);
	}

	/**
	 * Watches the given pin for the given level; a new pin starts without a reading.
	 *
	 * @return whether a pin is watched
	 */
	@Override
	public boolean updateTriggerSettings(PinReference input, boolean triggerValue) {
		if (!EqualsUtil.equals(this.input, input)) {
			prevTriggerLevel = NO_READING;
		}
		this.input = input;
		this.triggerValue = triggerValue;
		return input != null;
	}

	public void enableTriggering() {
		triggeringEnabled = true;
	}

	public void disableTriggering() {
		triggeringEnabled = false;
	}

	@Override
	public void updateRobotState(RobotState rs) {
		Pin<?> pin = input == null ? null : input.dereference();
		if (pin == null) {
			return;
		}
		int level = Boolean.TRUE.equals(pin.getLevel()) ? 1 : 0;
		boolean edge = prevTriggerLevel != NO_READING && level != prevTriggerLevel && level == (triggerValue ? 1 : 0);
		// Kept before triggered() runs, so a robot state that it publishes is no second edge.
		prevTriggerLevel = level;
		if (edge && triggeringEnabled && preCondition(rs)) {
			triggered(rs);
		}
	}
}
