/*
 * Gives each test a new host, started with an optional installation text written to a temporary
 * file. It also provides a console that records everything printed, and helpers to run commands,
 * read the current DefaultProgramSettings, count printed text and find Swing components by name.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.polyscope.installation.InstallationComponentLookup;

import host.Host;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the plug-in through the host stand-in, as the host joins it, and drives it with console commands.
 */
public abstract class PluginTestBase {
	/** Loads default.prog at start-up and auto-starts it when DI3 goes high. */
	static final String AUTO_START = "[defaultProgram]\ndefaultProgramFile=stubs/programs/default.prog\n"
			+ "automaitcallyLoadDefaultProgram=true\nautoStartProgramSensorValue=true\n[Auto]\nautostartDefaultProgramSensor=DI3\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * printedCount reads this buffer, which is never cleared. Counts therefore add up across
	 * commands and across a second start in the same test.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	Host host;

	void start(String installation) throws IOException {
		// A null installation starts the host with no file.
		host = Host.start(new PrintStream(printed, true), installation == null ? null : file(installation));
	}

	File file(String installation) throws IOException {
		File file = folder.newFile();
		Files.writeString(file.toPath(), installation);
		return file;
	}

	void run(String... commands) throws IOException {
		for (String command : commands) {
			host.command(command);
		}
	}

	DefaultProgramSettings settings() {
		return host.get(InstallationComponentLookup.class).getComponent(DefaultProgramSettings.class);
	}

	int printedCount(String text) {
		// The text is quoted so it matches literally. Splitting with limit -1 keeps trailing empty
		// parts, so the number of parts minus one is the number of matches. For example, "NOTICE a
		// NOTICE" splits into three parts, giving 2.
		return printed.toString().split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	static Component named(Container container, String name) {
		for (Component child : container.getComponents()) {
			// The search is depth-first. A child's own name is checked before its descendants, and
			// the first match in component order is returned.
			Component found = name.equals(child.getName()) ? child
					: child instanceof Container ? named((Container) child, name) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
