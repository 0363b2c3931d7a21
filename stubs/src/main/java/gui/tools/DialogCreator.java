/* Stand-in of the host: dialogs on the console; a question is showing until answer() gives the user's reply. */
package gui.tools;

import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.YesNoCancelDialogListener;

import java.io.PrintStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DialogCreator {
	private final PrintStream out;
	private YesNoCancelDialogListener question;

	@Inject
	public DialogCreator(PrintStream out) {
		this.out = out;
	}

	public void showMessageDialog(DialogMessage message, MessageDialogType type, Runnable onClosed) {
		out.println(type + " " + message.getTitle() + ": " + message.getMessage());
		if (onClosed != null) {
			onClosed.run();
		}
	}

	public void showYesNoCancelDialog(YesNoMessage message, YesNoCancelDialogListener listener) {
		out.println("QUESTION " + message.getTitle() + ": " + message.getMessage() + " [yes/no/cancel]");
		question = listener;
	}

	public boolean isShowingADialog() {
		return question != null;
	}

	public void answer(String answer) {
		YesNoCancelDialogListener listener = question;
		question = null;
		if (answer.equals("yes")) {
			listener.onYesClicked();
		} else if (answer.equals("no")) {
			listener.onNoClicked();
		}
	}
}
