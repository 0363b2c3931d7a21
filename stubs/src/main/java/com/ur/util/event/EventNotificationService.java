/* Stand-in of the host: listeners registered under a key and a type, and told by type. */
package com.ur.util.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class EventNotificationService {
	private static final List<Registration> registrations = new CopyOnWriteArrayList<>();

	private record Registration(Object key, Class<?> type, Object listener) {
	}

	private EventNotificationService() {
	}

	public static <T> void register(Object key, Class<T> type, T listener) {
		registrations.add(new Registration(key, type, listener));
	}

	public static void unregister(Object key, Class<?> type) {
		registrations.removeIf(registration -> registration.key() == key && registration.type() == type);
	}

	public static <T> void notify(Class<T> type, Consumer<? super T> call) {
		for (Registration registration : registrations) {
			if (registration.type() == type) {
				call.accept(type.cast(registration.listener()));
			}
		}
	}

	public static void clear() {
		registrations.clear();
	}
}
