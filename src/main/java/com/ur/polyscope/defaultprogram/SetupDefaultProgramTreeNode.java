/*
 * Tree node for the default-program setup entry. Its label is looked up from the language pack on
 * every toString call, and it links to no card panel.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.swing.CardPanel;
import com.ur.swing.card.GetCardClass;

import gui.tools.LanguagePack;

import javax.swing.tree.DefaultMutableTreeNode;

public class SetupDefaultProgramTreeNode extends DefaultMutableTreeNode implements GetCardClass
{

	@Override
	public String toString()
	{
		return LanguagePack.getTextResource().installationTabDefProgram();
	}

	@Override
	public Class<? extends CardPanel> getCardClass()
	{
		return null;
	}

}
