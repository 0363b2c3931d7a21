/* Stand-in of the host: one named section of an installation file. */
package com.ur.polyscope.persistence;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsSection implements PrimitiveDictionary {
	private final Map<String, String> values = new LinkedHashMap<>();

	public String getString(String key) {
		return values.get(key);
	}

	@Override
	public String getString(String key, String defaultValue) {
		return values.getOrDefault(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return values.containsKey(key) ? Boolean.parseBoolean(values.get(key)) : defaultValue;
	}

	public int getInteger(String key, int defaultValue) {
		return values.containsKey(key) ? Integer.parseInt(values.get(key)) : defaultValue;
	}

	public void put(String key, Object value) {
		values.put(key, String.valueOf(value));
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		values.forEach((key, value) -> text.append(key).append('=').append(value).append('\n'));
		return text.toString();
	}
}
