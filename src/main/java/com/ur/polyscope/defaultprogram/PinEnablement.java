/*
 * Holds one trigger's pin and wanted level. Both are pushed to the trigger after every setter
 * call, so the trigger always sees the stored pair. Each change of pin is logged under the given
 * name.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.pin.PinReference;
import com.ur.util.logging.Log;

/**
 * One trigger's input pin and wanted level; the trigger follows every change of either.
 */
public class PinEnablement {
	private final String name;
	private final StartDefaultProgramTrigger trigger;
	private PinReference input = null;
	private boolean triggerValue = false;

	public PinEnablement(final String name, final StartDefaultProgramTrigger trigger) {
		this.name = name;
		this.trigger = trigger;
	}

	public PinReference getInput() {
		return input;
	}

	public void setInput(final PinReference input) {
		if (!EqualsUtil.equals(this.input, input)) {
			// Only a real change is logged, but the trigger is updated even when the same pin is
			// set again.
			Log.info(name + " input: " + input);
		}
		this.input = input;
		trigger.updateTriggerSettings(input, triggerValue);
	}

	public boolean isDefined() {
		return input != null;
	}

	public boolean getTriggerValue() {
		return triggerValue;
	}

	public void setTriggerValue(final boolean triggerValue) {
		this.triggerValue = triggerValue;
		// The stored pin goes with the new level. AbstractInputTrigger keeps its last reading when
		// the pin is equal.
		trigger.updateTriggerSettings(input, triggerValue);
	}
}
