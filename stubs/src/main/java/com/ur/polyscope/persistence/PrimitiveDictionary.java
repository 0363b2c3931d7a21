/* Stand-in of the host: string values by key. */
package com.ur.polyscope.persistence;

public interface PrimitiveDictionary {
	String getString(String key, String defaultValue);
}
