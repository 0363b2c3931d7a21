/*
 * Holds the installation's default-program settings: which program file to load at startup,
 * whether to load it, and the two input pins that trigger auto-play and auto-initialize, with
 * their trigger values. Each pin is kept twice, as a chosen selection field and as the input
 * applied to its PinEnablement. updateFromPinReference copies the selections into the enablements,
 * and it applies the auto-play pin only while loading is on and a file is set. readFrom and copyTo
 * persist this state to the "defaultProgram" and "Auto" option sections, and substituteReference
 * swaps a pin when a reference is replaced.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.polyscope.installation.InstallationChangedEvent;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.persistence.Options;
import com.ur.polyscope.persistence.OptionsSection;
import com.ur.polyscope.persistence.Persistable;
import com.ur.polyscope.persistence.PrimitiveDictionary;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.reference.Reference;
import com.ur.reference.ReferenceOwner;

import gui.program.services.ProgramReferenceService;

import java.io.File;
import java.util.Collection;

import javax.inject.Inject;

public class DefaultProgramSettings implements ReferenceOwner, InstallationComponent, Persistable {
	private File defaultProgramFile = null;
	private boolean autoLoadProgram = false;
		
	/**
	 * Wraps the auto-play input; its applied input can differ from the stored selection because
	 * updateAutoStartFromPinReference gates it.
	 */
	private final PinEnablement autoStartDefaultProgramInput;
	/**
	 * The chosen auto-play pin, kept even while it is not applied, so turning loading back on
	 * restores it.
	 */
	private PinReference autoStartDefaultProgramInputSelection;
	private final PinEnablement autoInitializeInput;
	private PinReference autoInitializeInputSelection;

	private ProgramReferenceService programReferenceService;
	private IOService ioService;

	@Inject
	public DefaultProgramSettings(final ProgramReferenceService programReferenceService, final IOService ioService,
			final StartDefaultProgramTrigger autoStartDefaultProgram, final AutoInitialize autoInitialize) {
		// Each selection starts as its enablement's own input, so updateFromPinReference applies
		// it unchanged until a setter or readFrom replaces it.
		autoStartDefaultProgramInput = new PinEnablement("Auto-Play", autoStartDefaultProgram);
		autoStartDefaultProgramInputSelection = autoStartDefaultProgramInput.getInput();

		autoInitializeInput = new PinEnablement("Auto-Init", autoInitialize);
		autoInitializeInputSelection = autoInitializeInput.getInput();

		this.programReferenceService = programReferenceService;
		this.ioService = ioService;
	}

	@Override
	public Class<?> getType() {
		return DefaultProgramSettings.class;
	}

	public File getProgramFile() {
		return defaultProgramFile;
	}

	@InstallationChangedEvent
	public void setProgramFile(final File defaultProgramFile) {
		this.defaultProgramFile = defaultProgramFile;

		updateFromPinReference();
	}

	public boolean isLoadProgramOnStartup() {
		return autoLoadProgram;
	}

	@InstallationChangedEvent
	public void setLoadProgramOnStartup(final boolean autoLoadProgram) {
		this.autoLoadProgram = autoLoadProgram;

		updateFromPinReference();
	}

	public boolean isAutoStartProgram() {
		return autoStartDefaultProgramInput.isDefined();
	}

	public boolean isAutoInitializeRobot() {
		return autoInitializeInput.isDefined();
	}

	public boolean shouldLoadProgram() {
		// Checks the disk, so the result can change between calls if the file is removed or
		// created.
		return autoLoadProgram && defaultProgramFile != null && defaultProgramFile.exists();
	}

	public PinReference getAutoInitializeSensor() {
		return autoInitializeInput.getInput();
	}

	@InstallationChangedEvent
	public void setAutoInitializeSensorValue(final boolean sensorValue) {
		autoInitializeInput.setTriggerValue(sensorValue);
	}

	public PinReference getAutoStartProgramSensor() {
		// Returns the selection rather than the applied input, so it can be non-null while loading
		// is off and the pin is gated out.
		return autoStartDefaultProgramInputSelection;
	}

	@InstallationChangedEvent
	@ProgramEntitiesChange
	public void setAutoStartProgramOnInput(final PinReference autoStartDefaultProgramInputSelection) {
		this.autoStartDefaultProgramInputSelection = autoStartDefaultProgramInputSelection;

		updateFromPinReference();
	}

	private void updateFromPinReference() {
		updateAutoStartFromPinReference();
		updateAutoInitializeFromPinReference();
	}
	
	public void updateAutoStartFromPinReference() {
		// For example, with loading on but no file chosen, the enablement gets null while the
		// selection stays stored for later.
		autoStartDefaultProgramInput.setInput(
			(autoLoadProgram && defaultProgramFile != null) ? autoStartDefaultProgramInputSelection : null);
	}
	
	public void updateAutoInitializeFromPinReference(){
		autoInitializeInput.setInput(autoInitializeInputSelection);
	}

	public boolean getAutoStartProgramSensorValue() {
		return autoStartDefaultProgramInput.getTriggerValue();
	}

	@InstallationChangedEvent
	public void setAutoStartProgramSensorValue(final boolean value) {
		autoStartDefaultProgramInput.setTriggerValue(value);
	}

	public boolean getAutoInitializeSensorValue() {
		return autoInitializeInput.getTriggerValue();
	}

	@InstallationChangedEvent
	@ProgramEntitiesChange
	public void setAutoInitializeSensor(final PinReference autoInitializeInput) {
		this.autoInitializeInput.setInput(autoInitializeInput);

		// Auto-init sets both the applied input and the selection directly, with no gate like the
		// one auto-play goes through.
		this.autoInitializeInputSelection = autoInitializeInput;
	}

	public boolean shouldInitializeRobot() {
		return isAutoInitializeRobot() && getAutoInitializeSensor() != null;
	}

	@Override
	public void referenceStateChanged(Reference<?, ?> excludeSender) {
	}

	@Override
	public void substituteReference(Reference<?, ?> excludeSender, Reference<?, ?> substitution) {
		if (substitution instanceof PinReference) {
			// Matches by identity against the applied pins; if both are the same reference, only
			// auto-init is replaced. The stored selection is replaced too, so a later
			// updateFromPinReference keeps the substitution. Non-pin substitutions are ignored.
			if (excludeSender == autoInitializeInput.getInput()) {
				autoInitializeInputSelection = (PinReference) substitution;
				autoInitializeInput.setInput(autoInitializeInputSelection);
			} else if (excludeSender == autoStartDefaultProgramInput.getInput()) {
				autoStartDefaultProgramInputSelection = (PinReference) substitution;
				autoStartDefaultProgramInput.setInput(autoStartDefaultProgramInputSelection);
			}
		}
	}

	@Override
	public Collection<Object> getReferenceEntities(Collection<Object> entities) {
		// Reports what the enablements currently hold, which for auto-play may differ from the
		// stored selection.
		entities.add(autoInitializeInput.getInput());
		entities.add(autoStartDefaultProgramInput.getInput());

		return entities;
	}
	
	public boolean shouldAutomaticallyStartDefaultProgram(){
		// All three must hold: loading is on and the file exists, the auto-play enablement reports
		// a defined input, and a selection is stored.
		return 		shouldLoadProgram()
				&& 	isAutoStartProgram()
				&&	getAutoStartProgramSensor() != null;		
	}

	/**
	 * The numeric ids under "defaultProgram" are read first; pins named in the "Auto" section are
	 * applied afterwards and stand over them.
	 */
	@Override
	public void readFrom(Options options) {
		OptionsSection reader = options.getSection("defaultProgram");

		String programFile = reader.getString("defaultProgramFile");
		// Each setter reapplies the pins, so these first calls apply the current selections under
		// the newly loaded file and flag before the stored pins are read.
		setProgramFile(programFile == null ? null : new File(programFile));
		setLoadProgramOnStartup(reader.getBoolean("automaitcallyLoadDefaultProgram", false));

		// A missing id defaults to -1, which means no sensor.
		PinReference inputPin = getInputPin(reader.getInteger("autoStartDefaultProgramSensor", -1));
		// This runs after the file and flag are set, so the gate in
		// updateAutoStartFromPinReference sees the loaded values.
		setAutoStartProgramOnInput(inputPin);

		setAutoStartProgramSensorValue(reader.getBoolean("autoStartProgramSensorValue", false));

		inputPin = getInputPin(reader.getInteger("autoInitializeSensor", -1));
		setAutoInitializeSensor(inputPin);
		setAutoInitializeSensorValue(reader.getBoolean("autoInitializeSensorValue", false));

		PrimitiveDictionary sensors = options.getSection("Auto");
		String sensorNameToAutoStartProgram = sensors.getString("autostartDefaultProgramSensor", null);
		String autoInitializeSensor = sensors.getString("autoInitializeSensor", null);

		if (sensorNameToAutoStartProgram != null)
			setAutoStartProgramOnInput(programReferenceService.getPinReference(sensorNameToAutoStartProgram));

		if (autoInitializeSensor != null)
			setAutoInitializeSensor(programReferenceService.getPinReference(autoInitializeSensor));
	}

	/**
	 * Writes what readFrom reads. Pins are written by name in "Auto", so any input, a boolean
	 * register too, loads back; no program file is written when none is chosen.
	 */
	@Override
	public void copyTo(Options options) {
		OptionsSection writer = options.getSection("defaultProgram");
		if (defaultProgramFile != null)
			writer.put("defaultProgramFile", defaultProgramFile.getPath());
		writer.put("automaitcallyLoadDefaultProgram", autoLoadProgram);
		writer.put("autoStartProgramSensorValue", getAutoStartProgramSensorValue());
		writer.put("autoInitializeSensorValue", getAutoInitializeSensorValue());

		OptionsSection sensors = options.getSection("Auto");
		if (autoStartDefaultProgramInputSelection != null)
			sensors.put("autostartDefaultProgramSensor", autoStartDefaultProgramInputSelection.getKey());
		if (autoInitializeInputSelection != null)
			sensors.put("autoInitializeSensor", autoInitializeInputSelection.getKey());
	}

	private PinReference getInputPin(int inputPinId) {
		PinReference result = null;

		// An id of -1 gives null; ids 0 to 7 index the standard digital inputs and 8 to 9 the tool
		// inputs, so id 9 maps to tool pin 1; ids from 10 up also give null.
		if (inputPinId == -1)
			result = null; // no sensor selected
		else if (inputPinId < 8)
			result = programReferenceService.getPinReference(ioService.getStandardDigitalInputPins()[inputPinId]);
		else if (inputPinId < 10)
			result = programReferenceService.getPinReference(ioService.getToolDigitalInputPins()[inputPinId - 8]);

		return result;
	}
}
