/*
 * Starts the installation's default program automatically through the AbstractInputTrigger hooks
 * preCondition and triggered. It does so only when the robot is running in normal or reduced
 * safety and the loaded program is the stopped default program. Program-mode and program-state
 * events switch triggering on or off. Each installation load refreshes the auto-start pin
 * reference. Pressing stop sets the shared userInterrupted flag, which blocks auto start. Pressing
 * start then asks through the AutoStartResolver whether to re-enable it before toggling play.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.program.ProgramModeHolder.ProgramMode;
import com.ur.polyscope.program.ProgramModeHolder.ProgramModeListener;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.swing.dialog.YesNoCancelDialogListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.gui.threading.WorkerDeamon;
import com.ur.view.program.StartStopDefaultProgram;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.DashBoard;
import gui.program.FileManagementProgramComponent;
import gui.program.ProgramRootNode;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Listens for Installation changes, if they contain an installation with componentName DefaultProgramSettings.class
 * check if Installation should change. If yes and automaticalStart is set true then the default program is started.
 */

@Singleton
public class AutoStartDefaultProgram extends AbstractInputTrigger implements StartStopDefaultProgram,
    ProgramStateListener, ProgramModeListener, ResetAutoStartTrigger, StartDefaultProgramTrigger {
  /**
   * Sentinel that resetTriggerValid writes into the inherited prevTriggerLevel, replacing the
   * level last recorded by the base class.
   */
  private static final int AFTER_AUTO_INITIALIZE = -2;
  private final ProgramModeHolder programModeHolder;

  private final AutoStartResolver resolver;
  /**
   * Set by interruptTriggering, on a stop press or when the mode becomes Unknown. While it is
   * true, triggered never starts the program, and only a Yes or No answer in the start-button
   * dialog clears it.
   */
  private boolean userInterrupted = false;

  /**
   * Supplies the user interaction: a notice that auto start is being turned off, and a
   * yes/no/cancel question whose listener decides what happens after re-enabling.
   */
  public interface AutoStartResolver {

    void informAutoStartWillBeDisabled();

    void confirmShouldPlayProgramAfterEnabling(YesNoCancelDialogListener listener);
  }

  @Inject
  public AutoStartDefaultProgram(ProgramModeHolder programModeHolder,
      RobotInstallationLookupService lookupService, AutoStartResolver resolver) {

    super(lookupService);
    this.programModeHolder = programModeHolder;
    this.resolver = resolver;

    EventNotificationService.register(this, ProgramStateListener.class, this);
    EventNotificationService.register(this, ProgramModeListener.class, this);

    // The current mode is applied right away so triggering matches a mode set before construction.
    // Unknown is skipped because changedMode would then take the interruption path.
    ProgramMode programMode = programModeHolder.getMode();
    if (programMode != ProgramModeHolder.ProgramMode.Unknown) {
      changedMode(programMode);
    }

    // On each installation load the settings re-read their auto-start pin reference. Installations
    // without DefaultProgramSettings are ignored.
    EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
      @Override
      public void installationLoaded(Installation installation) {
        DefaultProgramSettings programSettings = installation.getComponent(DefaultProgramSettings.class);
        if (programSettings != null) {
          programSettings.updateAutoStartFromPinReference();
        }
      }
    });
  }

  @SuppressWarnings("boxing")
  private boolean shouldAutoStartDefaultProgram() {
    return lookupService.getComponent(DefaultProgramSettings.class).shouldAutomaticallyStartDefaultProgram();
  }

  @SuppressWarnings("boxing")
  private boolean shouldAutomaticallyStartDefaultProgram() {
    // Requires three things: auto start switched on, the program stopped, and the loaded program's
    // file equal to the default program file. With no program loaded it returns false without
    // comparing files.
    if (shouldAutoStartDefaultProgram() && DashBoard.getProgram() != null) {
      boolean isStopped = DashBoard.getProgramState() == ProgramState.STOPPED;
      ProgramRootNode program = DashBoard.getProgram();
      boolean isLoadedProgramSameAsDefaultProgram =
          lookupService.getComponent(DefaultProgramSettings.class).getProgramFile().equals(program.getComponent(FileManagementProgramComponent.class).getFile(program));
      if (isStopped && isLoadedProgramSameAsDefaultProgram) {
        return true;
      }

      return false;
    } else {
      return false;
    }
  }

  @Override
  public boolean preCondition(RobotState rs) {
    // All three must hold: robot mode RUNNING, safety normal or reduced, and a program loaded.
    if (rs.robotMode == RobotMode.RUNNING && isAllowedToAutoRun(rs) && DashBoard.getProgram() != null) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isAllowedToAutoRun(RobotState rs) {
    // A null state falls back to the latest robot state, so callers without a snapshot can still
    // ask.
    if (rs == null) {
      rs = RobotState.getLatestRobotState();
    }
    // For example, REDUCED gives true, while any safety mode other than NORMAL or REDUCED gives
    // false.
    return EqualsUtil.equalsOneOf(rs.masterSafetyState, SafetyMode.NORMAL, SafetyMode.REDUCED);
  }

  @SuppressWarnings("boxing")
  @Override
  public void triggered(RobotState rs) {
    // After one automatic start, triggering is disabled. programStateChanged re-enables it when
    // the program is stopped again while auto start is still configured.
    if (!userInterrupted && shouldAutomaticallyStartDefaultProgram()) {
      doAutoStartDefaultProgram();
      disableTriggering();
    }
  }

  @WorkerDeamon
  private void doAutoStartDefaultProgram() {
    Log.info("Auto starting program");
    DashBoard.play();
  }

  /**
   * Reads the trigger settings from the given installation, falling back to the currently looked-up
   * DefaultProgramSettings when the installation has none.
   */
  @SuppressWarnings("boxing")
  @Override
  protected boolean updateTriggerSettings(Installation installation) {
    // The given installation's settings take precedence over the lookup service's. The sensor and
    // its value are handed to the base-class overload, and the result is false when neither source
    // has settings.
    DefaultProgramSettings defaultProgramSettings = getComponent(installation, DefaultProgramSettings.class);
    if (defaultProgramSettings == null) {
      defaultProgramSettings = lookupService.getComponent(DefaultProgramSettings.class);
    }
    if (defaultProgramSettings != null) {
      return updateTriggerSettings(defaultProgramSettings.getAutoStartProgramSensor(),
          defaultProgramSettings.getAutoStartProgramSensorValue());
    } else {
      return false;
    }
  }

  @Override
  public void changedMode(ProgramMode newMode) {
    // ReadOnly and Editable follow the auto-start setting. Unknown disables and interrupts
    // triggering. Any other mode leaves triggering as it was.
    if (newMode == ProgramMode.ReadOnly || newMode == ProgramMode.Editable) {
      if (shouldAutoStartDefaultProgram()) {
        enableTriggering();
      } else {
        disableTriggering();
      }
    } else if (newMode == ProgramMode.Unknown) {
      disableTriggering();
      interruptTriggering();
    }
  }

  @Override
  public void programStateChanged(ProgramState oldState, ProgramState newState) {
    if (newState == ProgramState.STOPPED) {
      // re-enable triggering once the program is stopped and autostart is enabled
      if (shouldAutoStartDefaultProgram()) {

        enableTriggering();
      }
    } else if (newState == ProgramState.PLAYING) {
      // Disabling while PLAYING keeps a running program from being started again by the trigger.
      disableTriggering();
    }
  }

  @Override
  public void stopButtonPushed() {
    // Marking the interruption after stopping means the later STOPPED event can re-enable
    // triggering, yet triggered still refuses to start the program.
    DashBoard.stopProgram();
    interruptTriggering();
  }

  /**
   * Stops Auto run until someone hits start
   */
  private void interruptTriggering() {
    // Only the first interruption while auto start is configured informs the user and logs.
    // Repeated stop presses change nothing.
    if (userInterrupted == false && shouldAutoStartDefaultProgram()) {
      resolver.informAutoStartWillBeDisabled();
      Log.info("User interrupted the autostart by pressing stop.");
      userInterrupted = true;
    }
  }

  /**
   * Toggles start/pause/resume of the program; if auto run was interrupted, first asks whether to re-enable it.
   */
  @Override
  public void startButtonPushed() {

    // The dialog is shown only when auto start is configured, was interrupted, and the mode is
    // ReadOnly or Editable. Otherwise start simply toggles play.
    boolean askForInput = shouldAutoStartDefaultProgram() &&
        isUserInterrupted() &&
        (programModeHolder.getMode() == ProgramMode.ReadOnly || programModeHolder.getMode() == ProgramMode.Editable);

    if (askForInput) {
      DashBoard.fanOutProgramState();
      // Yes clears the interruption and toggles play, and No only clears it. This listener defines
      // no cancel handling, so it does not touch the flag on cancel.
      YesNoCancelDialogListener resolverListener = new YesNoCancelDialogListener() {

        @Override
        public void onYesClicked() {
          autoStart();
          togglePlay();
        }

        @Override
        public void onNoClicked() {
          autoStart();
        }
      };
      resolver.confirmShouldPlayProgramAfterEnabling(resolverListener);
    } else {
      togglePlay();
    }
  }

  /**
   * user pressed start, so enable auto start
   */
  private void autoStart() {
    Log.info("AutoStartDefaultProgram: Autostart reenabled by pressing start.");
    userInterrupted = false;
  }

  private static void togglePlay() {
    // STOPPED leads to play, PLAYING to pause and PAUSED to resume. Any other state does nothing.
    if (DashBoard.getProgramState() == ProgramState.STOPPED) {
      DashBoard.play();
    } else if (DashBoard.getProgramState() == ProgramState.PLAYING) {
      DashBoard.pauseProgram();
    } else if (DashBoard.getProgramState() == ProgramState.PAUSED) {
      DashBoard.resume();
    }
  }

  public boolean isUserInterrupted() {
    return this.userInterrupted;
  }

  @Override
  public void resetTriggerValid() {
    super.prevTriggerLevel = AFTER_AUTO_INITIALIZE;
  }
}
