/*
 * Looks up localized strings for the default-program feature in a ResourceBundle read with
 * UTF8Control. The public constructors load one bundle for the requested locale and one for
 * Locale.ROOT. Every accessor reads only the locale bundle, and on any exception it returns the
 * key wrapped in exclamation marks, so a missing text shows as "!enabled!" instead of failing.
 * getDefaultLocale wraps the root bundle in a new instance whose two fields both point to it.
 */
package com.ur.polyscope.defaultprogram.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.defaultprogram.internal.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

/**
 * Implementation of {@link TextResource}
 */
public class TextResourceImpl implements TextResource
{
	/**
	 * Bundle for the constructor's locale; all text lookups, contains and getKeys go through it,
	 * including keys inherited from parent bundles.
	 */
	private ResourceBundle resource;
	/**
	 * Root-locale bundle, read only by getDefaultLocale.
	 */
	private ResourceBundle defaultResource;
	/**
	 * Only the part after the last "resources/" is used, as the bundle base name on the classpath.
	 */
	private final String fileName = "/home/builduser/workspace/mod_polyscope/v10.25_toll-gate_mod_polyscope/com.ur.polyscope.defaultprogram/src/main/resources/i18n/internal-defaultprogram_translation";

	/**
	 * Reads the locale once, so a later locale change needs a new instance.
	 */
	@Inject
	public TextResourceImpl(LocaleProvider localeProvider)
	{
		this(localeProvider.getLocale());
	}

	public TextResourceImpl(Locale locale)
	{
		// For a path ending in "main/resources/i18n/name", lastIndexOf finds the last
		// "resources/", and adding its 10-character length leaves the base name "i18n/name".
		int uriCutIndex = fileName.lastIndexOf("resources/");
		String relativeUri = fileName.substring(uriCutIndex + "resources/".length());
		// getBundle throws MissingResourceException when no bundle is found, so construction fails
		// instead of falling back to marker strings.
		defaultResource = ResourceBundle.getBundle(relativeUri, Locale.ROOT, new UTF8Control());
		resource = ResourceBundle.getBundle(relativeUri, locale, new UTF8Control());
	}
	
	/**
	 * Both fields share one bundle, so calling getDefaultLocale on this copy yields root texts
	 * again.
	 */
	private TextResourceImpl(ResourceBundle rootResource)
	{
		this.defaultResource = rootResource;
		this.resource = rootResource;
	}

	@Override
	public String autoInitializeExplanation()
	{
		try
		{
			// getString throws MissingResourceException for an absent key and ClassCastException
			// for a value that is not a String; both are caught below.
			return resource.getString("autoInitializeExplanation");
		}
		catch (Exception e)
		{
			return "!autoInitializeExplanation!";
		}
	}

	@Override
	public String autoInitializeCheckbox()
	{
		try
		{
			return resource.getString("autoInitializeCheckbox");
		}
		catch (Exception e)
		{
			return "!autoInitializeCheckbox!";
		}
	}

	@Override
	public String defaultProgramFileExplanation()
	{
		try
		{
			return resource.getString("defaultProgramFileExplanation");
		}
		catch (Exception e)
		{
			return "!defaultProgramFileExplanation!";
		}
	}

	@Override
	public String autoStartWarning()
	{
		try
		{
			return resource.getString("autoStartWarning");
		}
		catch (Exception e)
		{
			return "!autoStartWarning!";
		}
	}

	@Override
	public String disabled()
	{
		try
		{
			return resource.getString("disabled");
		}
		catch (Exception e)
		{
			return "!disabled!";
		}
	}

	@Override
	public String autoInitializeWarning()
	{
		try
		{
			return resource.getString("autoInitializeWarning");
		}
		catch (Exception e)
		{
			return "!autoInitializeWarning!";
		}
	}

	@Override
	public String enabled()
	{
		try
		{
			return resource.getString("enabled");
		}
		catch (Exception e)
		{
			return "!enabled!";
		}
	}

	@Override
	public String selectDefaultProgram()
	{
		try
		{
			return resource.getString("selectDefaultProgram");
		}
		catch (Exception e)
		{
			return "!selectDefaultProgram!";
		}
	}

	@Override
	public String onlyAvailableInRemoteControlMode()
	{
		try
		{
			return resource.getString("onlyAvailableInRemoteControlMode");
		}
		catch (Exception e)
		{
			return "!onlyAvailableInRemoteControlMode!";
		}
	}

	@Override
	public String on()
	{
		try
		{
			return resource.getString("on");
		}
		catch (Exception e)
		{
			return "!on!";
		}
	}

	@Override
	public String edgeTo()
	{
		try
		{
			return resource.getString("edgeTo");
		}
		catch (Exception e)
		{
			return "!edgeTo!";
		}
	}

	@Override
	public String defaultProgramFileTitle()
	{
		try
		{
			return resource.getString("defaultProgramFileTitle");
		}
		catch (Exception e)
		{
			return "!defaultProgramFileTitle!";
		}
	}

	@Override
	public String saveBeforeChangesTakeEffect()
	{
		try
		{
			return resource.getString("saveBeforeChangesTakeEffect");
		}
		catch (Exception e)
		{
			return "!saveBeforeChangesTakeEffect!";
		}
	}

	@Override
	public String autoStartDefaultProgram()
	{
		try
		{
			return resource.getString("autoStartDefaultProgram");
		}
		catch (Exception e)
		{
			return "!autoStartDefaultProgram!";
		}
	}

	@Override
	public String autoInitializeTitle()
	{
		try
		{
			return resource.getString("autoInitializeTitle");
		}
		catch (Exception e)
		{
			return "!autoInitializeTitle!";
		}
	}

	@Override
	public String selectDigitalInput()
	{
		try
		{
			return resource.getString("selectDigitalInput");
		}
		catch (Exception e)
		{
			return "!selectDigitalInput!";
		}
	}

	@Override
	public String autoStartProgram()
	{
		try
		{
			return resource.getString("autoStartProgram");
		}
		catch (Exception e)
		{
			return "!autoStartProgram!";
		}
	}

	@Override
	public String loadDefaultProgram()
	{
		try
		{
			return resource.getString("loadDefaultProgram");
		}
		catch (Exception e)
		{
			return "!loadDefaultProgram!";
		}
	}
	
	/**
	 * Same marker fallback for any key; a null key makes getString throw NullPointerException,
	 * which is caught and gives "!null!".
	 */
	@Deprecated
	@Override
	public String get(String key)
	{
		try
		{
			return resource.getString(key);
		}
		catch (Exception e)
		{
			return "!" + key + "!";
		}
	}

	@Override
	public boolean contains(String key)
	{
		// Unlike get, this does not catch exceptions, so a null key throws NullPointerException.
		return resource.containsKey(key);
	}

	@Override
	public Iterable<String> getKeys()
	{
		return new IterableEnumerationWrapper<String>(resource.getKeys());
	}
	
	/**
	 * Returns a fresh instance over the root bundle, whose accessors give the untranslated root
	 * texts.
	 */
	public TextResource getDefaultLocale() 
	{
		return new TextResourceImpl(defaultResource);
	}
}
