/*
 * Answers questions about the default program. The installation's DefaultProgramSettings component
 * supplies the settings, and an injected provider supplies the auto-start program object.
 */
package com.ur.polyscope.defaultprogram.api;

import com.ur.polyscope.defaultprogram.AutoStartDefaultProgram;
import com.ur.polyscope.defaultprogram.DefaultProgramSettings;
import com.ur.polyscope.installation.InstallationComponentLookup;

import javax.inject.Inject;
import javax.inject.Provider;

public class DefaultProgramAPIimpl implements DefaultProgramAPI {

    private InstallationComponentLookup lookupService;
    private Provider<AutoStartDefaultProgram> autoStartDefaultProgramProvider;

    @Inject
    private DefaultProgramAPIimpl(InstallationComponentLookup lookupService,
                                  Provider<AutoStartDefaultProgram> autoStartDefaultProgramProvider)
    {
        this.lookupService = lookupService;
        this.autoStartDefaultProgramProvider = autoStartDefaultProgramProvider;
    }

    @Override
    public boolean isAutoStartProgramConfigured()
    {
        // The settings component is looked up on every call, so the answer follows the currently
        // loaded installation.
        return lookupService.getComponent(DefaultProgramSettings.class)
                .shouldAutomaticallyStartDefaultProgram();
    }

    @Override
    public boolean isAutoStartProgramEnabled()
    {
        // Fetched from the provider on each call rather than held in a field.
        AutoStartDefaultProgram autoStartDefaultProgram = autoStartDefaultProgramProvider.get();
        // True only when a program object exists, it has not been user-interrupted, and
        // isAllowedToAutoRun, called with a null argument, returns true.
        return autoStartDefaultProgram != null
                && !autoStartDefaultProgram.isUserInterrupted()
                && autoStartDefaultProgram.isAllowedToAutoRun(null);
    }

    @Override
    public boolean isLoadProgramOnStartup()
    {
        return lookupService.getComponent(DefaultProgramSettings.class).isLoadProgramOnStartup();
    }
}
