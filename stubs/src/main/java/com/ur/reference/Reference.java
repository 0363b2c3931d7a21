/* Stand-in of the host: a reference from an owner to an entity. */
package com.ur.reference;

public interface Reference<K, V> {
}
