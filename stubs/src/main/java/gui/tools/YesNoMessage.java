/* Stand-in of the host: a yes/no/cancel question for the user. */
package gui.tools;

import com.ur.swing.dialog.DialogMessage;

public class YesNoMessage extends DialogMessage {
	public YesNoMessage(String title, String message) {
		super(title, message);
	}
}
