/* Stand-in of the host: the kinds of message dialog. */
package com.ur.swing.dialog;

public enum MessageDialogType {
	MESSAGE
}
