/* Stand-in of the host: an enumeration to iterate over. */
package com.ur.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class IterableEnumerationWrapper<T> implements Iterable<T> {
	private final List<T> items;

	public IterableEnumerationWrapper(Enumeration<T> enumeration) {
		items = Collections.list(enumeration);
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}
}
