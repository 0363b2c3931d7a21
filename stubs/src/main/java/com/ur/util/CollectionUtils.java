/* Stand-in of the host: keeps the items a filter accepts. */
package com.ur.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public final class CollectionUtils {
	private CollectionUtils() {
	}

	public static <T> List<T> filter(Collection<? extends T> items, Predicate<? super T> filter) {
		List<T> kept = new ArrayList<>();
		for (T item : items) {
			if (filter.test(item)) {
				kept.add(item);
			}
		}
		return kept;
	}
}
