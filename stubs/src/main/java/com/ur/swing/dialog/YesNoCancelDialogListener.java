/* Stand-in of the host: told the user's answer to a yes/no/cancel question; cancel tells nothing. */
package com.ur.swing.dialog;

public interface YesNoCancelDialogListener {
	void onYesClicked();

	void onNoClicked();
}
