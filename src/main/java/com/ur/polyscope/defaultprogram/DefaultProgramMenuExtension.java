/*
 * Adds an entry labelled with the localized startup text to the General category of the
 * installation menu. Choosing it shows the DefaultProgramTab screen, and the entry is placed
 * through locateAfter with priority 1030.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.i18n.TextResource;
import com.ur.polyscope.defaultprogram.api.DefaultProgramTab;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.installation.menu.InstallationMenuContribution;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Action;

@Singleton
@Extension("InstallationMenu")
public class DefaultProgramMenuExtension extends ShowScreenActionImpl implements MenuExtension {

  public static final int PRIORITY = 1030;


  @Inject
  public DefaultProgramMenuExtension(TextResource textResource) {
    super(DefaultProgramTab.class, null);

    putValue(Action.NAME, textResource.startup());
    // Custom action keys beside the standard NAME carry an internal identifier and a help
    // reference for this entry.
    putValue("InternalName", "showDefaultProgramAction.G3DefaultProgramTab");
    putValue("HelpId", "gui:installation_defaultprogram");
  }

  @SuppressWarnings("boxing")
  @Override
  public MenuContribution create() {
    // The action itself is wrapped as the contribution, so selecting the menu entry runs
    // ShowScreenActionImpl for DefaultProgramTab.
    return MenuExtension.MenuContribution.locateAfter(PRIORITY, new InstallationMenuContribution(this, InstallationMenuCategory.GENERAL));
  }

}
