package com.ur.polyscope.defaultprogram;

/**
 * Lets auto-initialize make the auto-start input fire at its next reading at the wanted level.
 */
public interface ResetAutoStartTrigger {
	void resetTriggerValid();
}
