/*
 * Checks the rules behind auto-start, auto-load, pin parsing and the input combo box. Most tests
 * drive the host with robot, input, program, start and stop commands and then read the program
 * state.
 */
package com.ur.polyscope.defaultprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.defaultprogram.api.DefaultProgramTab;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.Screens;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import gui.polyscope.DashBoard;
import gui.program.FileManagementProgramComponent;
import gui.program.services.ProgramReferenceService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

/**
 * The rules and error paths that the jobs rest on.
 */
public class RulesTest extends PluginTestBase {

	private void toggleStartInput() throws Exception {
		// Dropping to 0 first makes the change to 1 a new edge, even when DI3 is already high.
		run("input DI3 0", "input DI3 1");
	}

	@Test
	public void noAutoStartUnlessRunningSafeDefaultProgramAndNotStoppedByTheUser() throws Exception {
		start(AUTO_START);
		// Each block below tries a DI3 edge while one condition fails: the robot is idle, then in
		// protective stop, then running another program, then stopped by the user. The program
		// must still be stopped after all four.
		run("robot IDLE NORMAL", "input DI3 1");
		run("robot RUNNING PROTECTIVE_STOP");
		toggleStartInput();
		run("robot RUNNING NORMAL", "program stubs/programs/other.prog");
		toggleStartInput();
		run("program stubs/programs/default.prog", "stop");
		toggleStartInput();
		assertEquals(ProgramState.STOPPED, DashBoard.getProgramState());

		// Answering no clears the user stop without playing, so the next edge plays.
		run("start", "no");
		toggleStartInput();
		assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
	}

	@Test
	public void anEdgeFiresOnce() throws Exception {
		start(AUTO_START);
		run("robot RUNNING NORMAL", "input DI3 1");
		DashBoard.stopProgram();
		// Publishing the robot state again while DI3 is still high must not replay the stopped
		// program. Only a fresh drop and rise does.
		run("robot RUNNING NORMAL");
		assertEquals(ProgramState.STOPPED, DashBoard.getProgramState());
		toggleStartInput();
		assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
	}

	@Test
	public void startTogglesPlayAndAfterAStopAsksYesNoOrCancel() throws Exception {
		start(AUTO_START);
		AutoStartDefaultProgram autoStart = host.get(AutoStartDefaultProgram.class);
		// Start toggles the program: the first press plays, the second pauses, and the third plays
		// again.
		run("start", "start");
		assertEquals(ProgramState.PAUSED, DashBoard.getProgramState());
		run("start");
		assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());

		// After a stop, cancel keeps the user stop, no clears it and leaves the program stopped,
		// and yes clears it and plays.
		run("stop", "start", "cancel");
		assertTrue(autoStart.isUserInterrupted());
		run("start", "no");
		assertFalse(autoStart.isUserInterrupted());
		assertEquals(ProgramState.STOPPED, DashBoard.getProgramState());
		run("stop", "start", "yes");
		assertFalse(autoStart.isUserInterrupted());
		assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
	}

	private String autoStartPin(String installation) throws Exception {
		run("load " + file(installation));
		PinReference pin = settings().getAutoStartProgramSensor();
		return pin == null ? null : pin.getKey();
	}

	@Test
	public void numericPinIdsAndPinsNamedInAuto() throws Exception {
		start(AUTO_START);
		// Numeric ids cover DI0 to DI7 and then TI0 and TI1. So 7 gives DI7, 9 gives TI1, and -1,
		// 10 or a missing key give none.
		assertNull(autoStartPin("[defaultProgram]\nautoStartDefaultProgramSensor=-1\n"));
		assertEquals("DI7", autoStartPin("[defaultProgram]\nautoStartDefaultProgramSensor=7\n"));
		assertEquals("TI1", autoStartPin("[defaultProgram]\nautoStartDefaultProgramSensor=9\n"));
		assertNull(autoStartPin("[defaultProgram]\nautoStartDefaultProgramSensor=10\n"));
		assertNull(autoStartPin("[defaultProgram]\n"));
		// The last file had no autoInitializeSensor, so after loading it that pin is null.
		assertNull(settings().getAutoInitializeSensor());
		// A pin named in [Auto] wins over the numeric id: 3 would be DI3, yet BR2 is read.
		assertEquals("BR2", autoStartPin("[defaultProgram]\nautoStartDefaultProgramSensor=3\n[Auto]\nautostartDefaultProgramSensor=BR2\n"));
	}

	@Test
	public void aSubstitutedPinStaysWhenTheFileOrAutoLoadIsSetAgain() throws Exception {
		start(AUTO_START + "autoInitializeSensor=BR1\n");
		ProgramReferenceService references = host.get(ProgramReferenceService.class);
		// Both pins are substituted in place. Setting load-on-start-up afterwards must not bring
		// the old pins back.
		settings().substituteReference(settings().getAutoStartProgramSensor(), references.getPinReference("DI4"));
		settings().substituteReference(settings().getAutoInitializeSensor(), references.getPinReference("BR2"));
		settings().setLoadProgramOnStartup(true);
		assertEquals("BR2", settings().getAutoInitializeSensor().getKey());
		// The substituted DI4, not DI3, now starts the program.
		run("robot RUNNING NORMAL", "input DI4 1");
		assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
	}

	@Test
	public void powerOffNoticeSkipsIgnoredModesFaultsOpenDialogsAndAutoInit() throws Exception {
		start(AUTO_START);
		// None of these power-offs may print the notice: one from IDLE, one under FAULT, and one
		// published while the start question after a stop is still open.
		run("robot RUNNING", "robot IDLE");
		run("robot RUNNING FAULT", "robot POWER_OFF FAULT");
		run("robot RUNNING NORMAL", "stop", "start");
		RobotState.publish(new RobotState(RobotMode.POWER_OFF, SafetyMode.NORMAL));
		run("cancel");
		assertEquals(0, printedCount("NOTICE"));
		run("robot RUNNING", "robot POWER_OFF");
		assertEquals(1, printedCount("NOTICE"));

		// With auto-initialize on DI4 configured, a power-off prints no notice, so the count stays
		// 1.
		run("load " + file(AUTO_START + "autoInitializeSensor=DI4\n"));
		run("robot RUNNING", "robot POWER_OFF");
		assertEquals(1, printedCount("NOTICE"));
	}

	@Test
	public void defaultProgramIsAutoLoadedOnlyOnce() throws Exception {
		start(null);
		run("load " + file(AUTO_START));
		ForceLoadDefaultProgram forceLoad = host.get(ForceLoadDefaultProgram.class);
		// The first call loads default.prog. After another program is opened, the second call must
		// leave that program in place.
		forceLoad.loadDefaultProgram();
		run("program stubs/programs/other.prog");
		forceLoad.loadDefaultProgram();
		assertEquals(new File("stubs/programs/other.prog"),
				DashBoard.getProgram().getComponent(FileManagementProgramComponent.class).getFile(DashBoard.getProgram()));
	}

	@Test
	public void inputChoicesAreDigitalOrBooleanAfterThePlaceholderAndKeepAnUnmatchedPin() throws Exception {
		// GONE matches no pin, so the combo box keeps it as an unmatched PinReference at index 1,
		// after the placeholder string at 0.
		start(AUTO_START.replace("=DI3", "=GONE"));
		host.installationMenu().get(0).getContribution().getAction().actionPerformed(null);
		JComboBox<?> input = (JComboBox<?>) named(host.get(Screens.class).getShown(), DefaultProgramTab.START_PROGRAM_INPUT_TRIGGER);
		assertTrue(input.getItemAt(0) instanceof String);
		assertEquals(new PinReference("GONE", null), input.getItemAt(1));
		assertEquals(input.getItemAt(1), input.getSelectedItem());
		List<String> pins = new ArrayList<>();
		// From index 2 on, only digital and boolean pins are expected, in this order.
		for (int i = 2; i < input.getItemCount(); i++) {
			pins.add(((Pin<?>) input.getItemAt(i)).getName());
		}
		assertEquals("DI0 DI1 DI2 DI3 DI4 DI5 DI6 DI7 TI0 TI1 BR0 BR1 BR2 BR3", String.join(" ", pins));
	}
}
