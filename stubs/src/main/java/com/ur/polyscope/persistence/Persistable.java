/* Stand-in of the host: a component that is read from and written to the installation file. */
package com.ur.polyscope.persistence;

public interface Persistable {
	void readFrom(Options options);

	void copyTo(Options options);
}
