/* Stand-in of the host: an input pin with a name and a current level. */
package com.ur.polyscope.viewfacade.pin;

public class Pin<T> {
	private final String defaultName;
	private T level;

	public Pin(String defaultName, T level) {
		this.defaultName = defaultName;
		this.level = level;
	}

	public String getName() {
		return defaultName;
	}

	public String getDefaultName() {
		return defaultName;
	}

	public T getLevel() {
		return level;
	}

	public void setLevel(T level) {
		this.level = level;
	}
}
