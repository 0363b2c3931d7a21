/*
 * Answers the auto-start resolver's two requests with dialogs: an information message saying that
 * auto-start will be disabled, and a yes/no/cancel warning that auto-start will be enabled, whose
 * answer goes to the caller's listener.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.i18n.TextResource;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.YesNoCancelDialogListener;

import gui.tools.DialogCreator;
import gui.tools.YesNoMessage;

import javax.inject.Inject;

public class DialogAutoStartResolver implements AutoStartDefaultProgram.AutoStartResolver {

	private final DialogCreator dialogCreator;
	private final TextResource textResource;
	
	@Inject
	public DialogAutoStartResolver(final DialogCreator dialogCreator, final TextResource textResource){
		this.dialogCreator = dialogCreator;
		this.textResource = textResource;
	}
	
	@Override
	public void informAutoStartWillBeDisabled() {
		// The title and body come from TextResource, so the wording follows the active language.
		DialogMessage ms = new DialogMessage(textResource.Info(), textResource.AutoStartIsDisabled());
		dialogCreator.showMessageDialog(ms, MessageDialogType.MESSAGE, null);
	}

	@Override
	public void confirmShouldPlayProgramAfterEnabling(YesNoCancelDialogListener yesNoCancelDialogListener) {
		// The caller's listener decides whether to play once the user answers.
		YesNoMessage ms = new YesNoMessage(textResource.Warning(), textResource.AutoStartWillBeEnabled());
		dialogCreator.showYesNoCancelDialog(ms, yesNoCancelDialogListener);
	}
}
