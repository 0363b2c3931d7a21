/* Stand-in of the host: the host's log, on standard error. */
package com.ur.util.logging;

public final class Log {
	private Log() {
	}

	public static void info(String message) {
		System.err.println("INFO " + message);
	}

	public static void error(String message, Throwable cause) {
		System.err.println("ERROR " + message + ": " + cause);
	}
}
