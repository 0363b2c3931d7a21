/*
 * Run-screen extension that shows a title/value pair saying whether the default program will
 * auto-start. The panel is visible only while auto-start is configured in the installation.
 * Installation events re-check this setting. Robot-state updates refresh the enabled/disabled
 * text, but only while the panel is registered for them.
 */
package com.ur.polyscope.defaultprogram;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.defaultprogram.api.DefaultProgramAPI;
import com.ur.polyscope.defaultprogram.internal.TextResource;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.extensible.AddToViewExtension;
import com.ur.swing.extensible.Extension;
import com.ur.util.event.EventNotificationService;
import com.ur.util.swing.HTML;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

@Extension("RunScreen")
public class StartProgramStatusPanel
		implements RobotStateListener, InstallationStateListener, AddToViewExtension
{
	private final TextResource text;
	private final DefaultProgramAPI defaultProgramAPI;
	private final JLabel autoStartEnabled;
	private final JPanel autoStartPanel;
	/**
	 * Tracks the RobotStateListener registration, so that register and unregister each happen at
	 * most once per change in configuration.
	 */
	private boolean registered = false;

	@Inject
	private StartProgramStatusPanel(DefaultProgramAPI defaultProgramAPI, ViewContext viewContext)
	{
		this.defaultProgramAPI = defaultProgramAPI;
		this.text = viewContext.getTextResource(TextResource.class);
		WidgetFactory f = viewContext.createWidgetFactory();

		autoStartEnabled = f.createLabel("");
		autoStartPanel = f.createTitleValuePair(text.autoStartProgram(), autoStartEnabled);
		// Hidden up front; updateVisibility below shows it if auto-start is configured.
		autoStartPanel.setVisible(false);

		// Run once at construction so the panel is correct before any installation event arrives.
		updateVisibility();
		updateAutoStartText();

		// Installation events are heard for as long as the panel exists, unlike robot-state
		// events, which updateVisibility adds and removes.
		EventNotificationService.register(autoStartPanel, InstallationStateListener.class, this);
	}

	@Override
	public JComponent create()
	{
		return autoStartPanel;
	}

	@Override
	public void updateRobotState(RobotState robotState)
	{
		// Re-reads enabled state on every robot update, because it depends on runtime state of the
		// auto-start program, not only on the installation.
		updateAutoStartText();
	}

	private void updateAutoStartText()
	{
		if (defaultProgramAPI.isAutoStartProgramEnabled())
		{
			autoStartEnabled.setText(HTML.html(HTML.h1(text.enabled())));
		}
		else
		{
			autoStartEnabled.setText(HTML.html(HTML.h1(text.disabled())));
		}
	}

	@Override
	public void installationModified()
	{
		updateVisibility();
	}

	@Override
	public void installationSaved()
	{
		updateVisibility();
	}

	@Override
	public void installationLoaded(Installation installation)
	{
		updateVisibility();
	}

	@Override
	public void installationLoadFailed()
	{}

	private void updateVisibility()
	{
		boolean autoStartProgramConfigured = defaultProgramAPI.isAutoStartProgramConfigured();

		if (autoStartProgramConfigured)
		{
			if (!registered)
			{
				EventNotificationService.register(autoStartPanel, RobotStateListener.class, this);
				registered = true;
			}
			autoStartPanel.setVisible(true);
		}
		else if (!autoStartProgramConfigured)
		{
			if (registered)
			{
				// Stops robot-state refreshes while the panel is hidden.
				EventNotificationService.unregister(autoStartPanel, RobotStateListener.class);
				registered = false;
			}
			autoStartPanel.setVisible(false);
		}
	}
}
