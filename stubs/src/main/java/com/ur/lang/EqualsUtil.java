/* Stand-in of the host: null-safe comparisons. */
package com.ur.lang;

import java.util.Objects;

public final class EqualsUtil {
	private EqualsUtil() {
	}

	public static boolean equals(Object a, Object b) {
		return Objects.equals(a, b);
	}

	public static boolean equalsOneOf(Object value, Object... candidates) {
		for (Object candidate : candidates) {
			if (Objects.equals(value, candidate)) {
				return true;
			}
		}
		return false;
	}
}
