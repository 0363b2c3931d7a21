/* Stand-in of the host: the host's own English texts that the plug-in asks for. */
package com.ur.i18n;

public class TextResource {
	public String startup() {
		return "Startup";
	}

	public String Info() {
		return "Info";
	}

	public String Warning() {
		return "Warning";
	}

	public String AutoStartIsDisabled() {
		return "Auto start is disabled until the start button is pressed.";
	}

	public String AutoStartWillBeEnabled() {
		return "Auto start will be enabled again. Play the program now?";
	}

	public String tokenDigitalLo() {
		return "Low";
	}

	public String tokenDigitalHi() {
		return "High";
	}

	public String installationTabDefProgram() {
		return "Default Program";
	}

	public String loadProgram() {
		return "Load Program";
	}
}
