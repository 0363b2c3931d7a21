package com.ur.polyscope.defaultprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.defaultprogram.api.DefaultProgramAPI;
import com.ur.polyscope.defaultprogram.api.DefaultProgramTab;
import com.ur.polyscope.defaultprogram.internal.ProgramEntitiesChangeAspect;
import com.ur.polyscope.defaultprogram.internal.TextResource;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.program.ProgramModeHolder.ProgramMode;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.swing.Screens;
import com.ur.swing.extensible.MenuExtension.MenuContribution;
import com.ur.view.constants.dev.RobotMode;

import gui.polyscope.DashBoard;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.program.FileManagementProgramComponent;
import gui.program.services.ProgramReferenceService;
import gui.swing.renderers.PinRenderingStrategy;

import host.Host;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.tree.TreeModel;

import org.junit.Test;

/**
 * One test a job of the plug-in, each started the way the host starts it.
 */
public class JobsTest extends PluginTestBase {

	@Test
	public void startPutsTheDefaultProgramNodeIntoTheSetupTree() throws Exception {
		start(null);
		TreeModel tree = host.get(SetupTreeContainer.class).getModel();
		// The plug-in's node is expected as the first child of the root.
		Object node = tree.getChild(tree.getRoot(), 0);
		assertTrue(node instanceof SetupDefaultProgramTreeNode);
		assertEquals("Default Program", node.toString());
	}

	@Test
	public void installationMenuEntryShowsTheDefaultProgramScreen() throws Exception {
		start(null);
		List<MenuContribution> menu = host.installationMenu();
		assertEquals(1, menu.size());
		assertEquals(Integer.valueOf(1030), menu.get(0).getAfter());
		assertEquals(InstallationMenuCategory.GENERAL, menu.get(0).getContribution().getCategory());
		Action entry = menu.get(0).getContribution().getAction();
		assertEquals("Startup", entry.getValue(Action.NAME));
		// Running the action with a null event must show the DefaultProgramTab.
		entry.actionPerformed(null);
		assertTrue(host.get(Screens.class).getShown() instanceof DefaultProgramTab);
	}

	@Test
	public void defaultProgramScreenWritesWidgetChangesAndReloadsOnInstallationLoad() throws Exception {
		start(null);
		host.installationMenu().get(0).getContribution().getAction().actionPerformed(null);
		DefaultProgramTab tab = (DefaultProgramTab) host.get(Screens.class).getShown();
		((JCheckBox) named(tab, DefaultProgramTab.LOAD_PROGRAM_ON_STARTUP_CHECKBOX)).setSelected(true);
		JComboBox<?> input = (JComboBox<?>) named(tab, DefaultProgramTab.START_PROGRAM_INPUT_TRIGGER);
		// With no installation there is no unmatched pin, so the list holds the placeholder at 0,
		// DI0 at 1, DI1 at 2 and DI2 at 3. The assertion below depends on that order.
		input.setSelectedIndex(3);
		// Widget changes reach the settings at once, with no save step.
		assertTrue(settings().isLoadProgramOnStartup());
		assertEquals("DI2", settings().getAutoStartProgramSensor().getKey());

		// Loading an installation that names DI3 must move the combo box selection to that pin.
		run("load " + file(AUTO_START));
		// The selected item is compared through its rendered text, not directly.
		assertEquals("DI3", host.get(PinRenderingStrategy.class).getText(input.getSelectedItem()));
	}

	@Test
	public void settingsAreSavedAndReadWithTheInstallation() throws Exception {
		// autoInitializeSensor=BR1 lands in the [Auto] section that AUTO_START ends with. Its
		// value goes under a second [defaultProgram] header.
		start(AUTO_START + "autoInitializeSensor=BR1\n[defaultProgram]\nautoInitializeSensorValue=true\n");
		File saved = folder.newFile();
		// This is a save-and-reload round trip, and every value checked below must survive it.
		run("save " + saved, "load " + saved);
		assertEquals(new File("stubs/programs/default.prog"), settings().getProgramFile());
		assertTrue(settings().isLoadProgramOnStartup());
		assertEquals("DI3", settings().getAutoStartProgramSensor().getKey());
		assertTrue(settings().getAutoStartProgramSensorValue());
		assertEquals("BR1", settings().getAutoInitializeSensor().getKey());
		assertTrue(settings().getAutoInitializeSensorValue());

		// A fresh start with no installation gives defaults, and after a round trip the file and
		// pin are still null.
		start(null);
		assertFalse(settings().isLoadProgramOnStartup());
		run("save " + saved, "load " + saved);
		assertNull(settings().getProgramFile());
		assertNull(settings().getAutoStartProgramSensor());
	}

	@Test
	public void defaultProgramIsLoadedAtStartUp() throws Exception {
		start(AUTO_START);
		assertEquals(new File("stubs/programs/default.prog"),
				DashBoard.getProgram().getComponent(FileManagementProgramComponent.class).getFile(DashBoard.getProgram()));
		// Start-up alone must load default.prog and leave it read-only.
		assertEquals(ProgramMode.ReadOnly, host.get(ProgramModeHolder.class).getMode());
	}

	@Test
	public void autoStartInputEdgePlaysTheDefaultProgram() throws Exception {
		start(AUTO_START);
		// Running alone must not play. The DI3 change that follows must.
		run("robot RUNNING NORMAL");
		assertEquals(ProgramState.STOPPED, DashBoard.getProgramState());
		run("input DI3 1");
		assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
	}

	@Test
	public void stopTellsAutoStartIsOffAndStartAsksBeforePlaying() throws Exception {
		start(AUTO_START);
		run("robot RUNNING NORMAL", "input DI3 1", "stop");
		assertEquals(ProgramState.STOPPED, DashBoard.getProgramState());
		// A user stop after auto-start prints the disabled notice exactly once.
		assertEquals(1, printedCount("Auto start is disabled until the start button is pressed."));
		run("start");
		// After that stop, start asks a question instead of playing, and answering yes plays.
		assertEquals(1, printedCount("QUESTION"));
		run("yes");
		assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
	}

	@Test
	public void autoInitializeInputEdgePowersOnAndTheHeldStartInputThenPlays() throws Exception {
		start(AUTO_START + "autoInitializeSensor=DI4\n[defaultProgram]\nautoInitializeSensorValue=true\n");
		// The DI4 change comes while the robot is in POWER_OFF, which preCondition accepts.
		// AutoInitialize then powers the robot on, releases the brakes and resets the start
		// trigger, so the DI3 that is already high plays.
		run("robot POWER_OFF", "input DI3 1", "input DI4 1");
		assertEquals(RobotMode.RUNNING, RobotState.getLatestRobotState().robotMode);
		assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
	}

	@Test
	public void powerOffTellsTheHostUnlessThePasswordScreenIsShown() throws Exception {
		start(null);
		run("robot RUNNING", "robot POWER_OFF");
		assertEquals(1, printedCount("NOTICE"));
		// While the password screen is shown, the power-off prints nothing, so the count stays 1.
		// After the screen is left, the next power-off makes 2.
		run("robot RUNNING", "enter EnterPassword", "robot POWER_OFF");
		assertEquals(1, printedCount("NOTICE"));
		run("exit EnterPassword", "robot RUNNING", "robot POWER_OFF");
		assertEquals(2, printedCount("NOTICE"));
	}

	@Test
	public void runScreenStatusFollowsInstallationAndRobotState() throws Exception {
		start(null);
		JComponent panel = host.getRunScreen().get(0);
		// The run-screen panel stays hidden until an installation with auto-start is loaded.
		assertFalse(panel.isVisible());
		run("load " + file(AUTO_START));
		assertTrue(panel.isVisible());
		assertEquals("Auto Start Program Enabled", Host.text(panel).trim());
		// A FAULT safety mode switches the status text to disabled.
		run("robot RUNNING FAULT");
		assertEquals("Auto Start Program Disabled", Host.text(panel).trim());
	}

	@Test
	public void apiAnswersFromTheInstallationAndTheUsersStop() throws Exception {
		start(AUTO_START);
		DefaultProgramAPI api = host.get(DefaultProgramAPI.class);
		assertTrue(api.isAutoStartProgramConfigured());
		assertTrue(api.isAutoStartProgramEnabled());
		assertTrue(api.isLoadProgramOnStartup());
		run("stop");
		// Only the user's stop turns enabled off; the other answers come from the installation.
		assertFalse(api.isAutoStartProgramEnabled());
	}

	@Test
	public void textsComeFromTheTranslationFile() throws Exception {
		start(null);
		TextResource text = host.get(TextResource.class);
		assertEquals("Auto Start Program", text.autoStartProgram());
		// A missing key comes back wrapped in exclamation marks instead of failing.
		assertEquals("!noSuchKey!", text.get("noSuchKey"));
		assertTrue(text.contains("enabled"));
		List<String> keys = new ArrayList<>();
		text.getKeys().forEach(keys::add);
		// Counting through getKeys pins the translation file at 18 keys, so adding a key means
		// changing this number.
		assertEquals(18, keys.size());
	}

	@Test
	public void pinChangeRunsThroughTheUndoRedoInterceptor() throws Exception {
		start(null);
		List<String> intercepted = new ArrayList<>();
		// The interceptor records each advised call and then lets it proceed, so the setting still
		// changes.
		ProgramEntitiesChangeAspect.setInterceptor(invocation -> {
			intercepted.add(invocation.getMethod().getName());
			return invocation.proceed();
		});
		try {
			settings().setAutoInitializeSensor(host.get(ProgramReferenceService.class).getPinReference("DI4"));
		} finally {
			// The interceptor is set through a static method, so it is cleared in finally and no
			// later code runs through it.
			ProgramEntitiesChangeAspect.setInterceptor(null);
		}
		// Exactly one advised call is expected: the setter itself.
		assertEquals(List.of("setAutoInitializeSensor"), intercepted);
		assertEquals("DI4", settings().getAutoInitializeSensor().getKey());
	}
}
