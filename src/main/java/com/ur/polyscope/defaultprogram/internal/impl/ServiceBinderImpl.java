/*
 * Wires the default-program feature into the injection container: bind maps interfaces to
 * implementation classes and adds contributions to extension points, and load then uses the built
 * container to create objects eagerly and hook them into the rest of the UI. load asks the builder
 * for AutoStartDefaultProgram and RequirementToInitializeRobotOnPowerOff, which rely on the
 * bindings made in bind. Activator registers an instance of this class as a ServicesBinder
 * service.
 */
package com.ur.polyscope.defaultprogram.internal.impl;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.defaultprogram.AutoLoadDefaultProgram;
import com.ur.polyscope.defaultprogram.AutoStartDefaultProgram;
import com.ur.polyscope.defaultprogram.DefaultInstallationLoadProgramOnStartup;
import com.ur.polyscope.defaultprogram.DefaultProgramMenuExtension;
import com.ur.polyscope.defaultprogram.DefaultProgramSettings;
import com.ur.polyscope.defaultprogram.DefaultProgramSettingsConverterStrategy;
import com.ur.polyscope.defaultprogram.DefaultProgramSettingsProvider;
import com.ur.polyscope.defaultprogram.DialogAutoStartResolver;
import com.ur.polyscope.defaultprogram.ForceLoadDefaultProgram;
import com.ur.polyscope.defaultprogram.OnPasswordScreenDoVeto;
import com.ur.polyscope.defaultprogram.RequirementToInitializeRobotOnPowerOff;
import com.ur.polyscope.defaultprogram.RequirementToInitializeRobotOnPowerOffImpl;
import com.ur.polyscope.defaultprogram.ResetAutoStartTrigger;
import com.ur.polyscope.defaultprogram.SetupDefaultProgramTreeNode;
import com.ur.polyscope.defaultprogram.StartDefaultProgramTrigger;
import com.ur.polyscope.defaultprogram.StartProgramStatusPanel;
import com.ur.polyscope.defaultprogram.api.DefaultProgramAPI;
import com.ur.polyscope.defaultprogram.api.DefaultProgramAPIimpl;
import com.ur.polyscope.defaultprogram.api.LoadProgramOnStartup;
import com.ur.polyscope.defaultprogram.internal.TextResource;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.viewfacade.installation.InstallationComponentProvider;
import com.ur.swing.CardPanelListener;
import com.ur.swing.extensible.AddToViewExtension;
import com.ur.swing.extensible.MenuExtension;
import com.ur.util.event.EventNotificationService;
import com.ur.view.program.StartStopDefaultProgram;

import gui.polyscope.setup.treenodes.SetupTreeContainer;

public class ServiceBinderImpl implements ServicesBinder {

	@Override
	public void bind(Binder binder) {

		// TextResourceImpl is built through its injected constructor, which takes a
		// LocaleProvider.
		binder.bindClass(TextResource.class, TextResourceImpl.class);
		
		binder.bindClass(AutoStartDefaultProgram.AutoStartResolver.class, DialogAutoStartResolver.class);
		
		// bindToExtensionPoint registers a class as a contribution to an extension point, while
		// bindClass maps an interface to one implementation class.
		binder.bindToExtensionPoint(InstallationComponent.class, DefaultProgramSettings.class);
		binder.bindToExtensionPoint(InstallationComponentProvider.class, DefaultProgramSettingsProvider.class);
		
		binder.bindClass(LoadProgramOnStartup.class, DefaultInstallationLoadProgramOnStartup.class);
		binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, DefaultProgramSettingsConverterStrategy.class);
		
		binder.bindToExtensionPoint(CardPanelListener.class, OnPasswordScreenDoVeto.class);
		
		// Code that depends on DefaultProgramAPI receives DefaultProgramAPIimpl.
		binder.bindClass(DefaultProgramAPI.class, DefaultProgramAPIimpl.class);
		
		// explicit default program api
		binder.bindClass(ForceLoadDefaultProgram.class, AutoLoadDefaultProgram.class);
		
		// autostart default program
		binder.bindClass(ResetAutoStartTrigger.class, AutoStartDefaultProgram.class);
		// ResetAutoStartTrigger, StartDefaultProgramTrigger and StartStopDefaultProgram all
		// resolve to AutoStartDefaultProgram; whether they share one instance depends on the
		// container's scoping.
		binder.bindClass(StartDefaultProgramTrigger.class, AutoStartDefaultProgram.class);
		binder.bindClass(StartStopDefaultProgram.class, AutoStartDefaultProgram.class);

		// auto-initialize robot
		binder.bindClass(RequirementToInitializeRobotOnPowerOff.class, RequirementToInitializeRobotOnPowerOffImpl.class);
		
		// default program menu extension
		binder.bindToExtensionPoint(MenuExtension.class, DefaultProgramMenuExtension.class);
		
		binder.bindToExtensionPoint(AddToViewExtension.class, StartProgramStatusPanel.class);
	}

	/**
	 * Asking for AutoStartDefaultProgram creates it now rather than on first use; the result is
	 * discarded, so only the side effects of construction matter.
	 */
	@Override
	public void load(Builder builder) {

		// instantiate autostart default program
		builder.get(AutoStartDefaultProgram.class);
		
		// replace default program node
		SetupTreeContainer setupTreeContainer = builder.get(SetupTreeContainer.class);		
		// The node is constructed directly with new rather than obtained from the builder.
		setupTreeContainer.replaceTopLevelDefaultProgramNode(new SetupDefaultProgramTreeNode());
		
		// The object bound above to RequirementToInitializeRobotOnPowerOffImpl is registered as a
		// RobotStateListener, so it receives robot state notifications from then on.
		EventNotificationService.register(null, RobotStateListener.class, builder.get(RequirementToInitializeRobotOnPowerOff.class));
	}
}
