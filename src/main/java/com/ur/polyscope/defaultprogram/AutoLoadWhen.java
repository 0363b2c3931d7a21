/*
 * Answers, on its first call only, whether a program should be loaded at startup. The controller
 * must be available, the installation's DefaultProgramSettings must ask for loading, and the
 * dashboard program must be stopped.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.program.monitor.ProgramState;

import gui.polyscope.DashBoard;

import javax.inject.Inject;

public class AutoLoadWhen {

  private InstallationComponentLookup lookup;
  private boolean isFirstTime = true;
  private ControllerInterface controllerInterface;

  @Inject
  private AutoLoadWhen(InstallationComponentLookup lookup, ControllerInterface controllerInterface) {
    this.lookup = lookup;
    this.controllerInterface = controllerInterface;
  }

  public boolean condition() {
    if (!isFirstTime) {
      return false;
    }

    // The flag is cleared before the checks, so a false first answer still makes every later call
    // return false.
    isFirstTime = false;
    if (controllerInterface.isControllerAvailable() &&
        lookup.getComponent(DefaultProgramSettings.class).shouldLoadProgram() &&
        DashBoard.getProgramState() == ProgramState.STOPPED) {
      return true;
    }
    return false;
  }
}
