/* Stand-in of the host: a veto listener that keeps which keys veto its type. */
package com.ur.polyscope.initializerobot.veto;

import java.util.HashSet;
import java.util.Set;

public interface ModeVetoListener extends VetoListener {
	boolean isNotVetoed(VetoType vetoType);

	class Template implements ModeVetoListener {
		private final VetoType vetoType;
		private final Set<Class<?>> vetoingKeys = new HashSet<>();

		public Template(VetoType vetoType) {
			this.vetoType = vetoType;
		}

		@Override
		public void veto(Class<?> key, VetoType type) {
			if (type == vetoType) {
				vetoingKeys.add(key);
				doClearState();
			}
		}

		@Override
		public void cancelVeto(Class<?> key, VetoType type) {
			if (type == vetoType) {
				vetoingKeys.remove(key);
			}
		}

		@Override
		public boolean isNotVetoed(VetoType type) {
			return type != vetoType || vetoingKeys.isEmpty();
		}

		public void doClearState() {
		}
	}
}
