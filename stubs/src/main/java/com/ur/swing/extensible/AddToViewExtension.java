/* Stand-in of the host: a component placed on the screen its Extension names. */
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface AddToViewExtension {
	JComponent create();
}
