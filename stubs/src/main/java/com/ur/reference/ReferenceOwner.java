/* Stand-in of the host: what holds references. */
package com.ur.reference;

import java.util.Collection;

public interface ReferenceOwner {
	void referenceStateChanged(Reference<?, ?> excludeSender);

	void substituteReference(Reference<?, ?> excludeSender, Reference<?, ?> substitution);

	Collection<Object> getReferenceEntities(Collection<Object> entities);
}
