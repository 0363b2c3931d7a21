/* Stand-in of the host: an installation, holding one component of each type. */
package com.ur.polyscope.installation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Installation {
	private final Map<Class<?>, InstallationComponent> components = new LinkedHashMap<>();

	public Installation(Collection<InstallationComponent> components) {
		for (InstallationComponent component : components) {
			this.components.put(component.getType(), component);
		}
	}

	public <T> T getComponent(Class<T> type) {
		return type.cast(components.get(type));
	}

	public Collection<InstallationComponent> getComponents() {
		return components.values();
	}
}
