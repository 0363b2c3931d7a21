package com.ur.polyscope.defaultprogram;

import com.ur.polyscope.pin.PinReference;

/**
 * An input trigger that follows the pin and level of a PinEnablement.
 */
public interface StartDefaultProgramTrigger {
	boolean updateTriggerSettings(PinReference input, boolean triggerValue);
}
