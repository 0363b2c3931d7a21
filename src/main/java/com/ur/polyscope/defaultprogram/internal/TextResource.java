package com.ur.polyscope.defaultprogram.internal;

import com.ur.lang.resources.Key;
import com.ur.swing.i18n.LocalizationResource;

import org.osgi.annotation.versioning.ProviderType;

/**
 * Interface to retrieve translated texts. The texts are defined in a properties file.
 */
@ProviderType
public interface TextResource extends LocalizationResource 
{
	/**
	 * @return The Auto Initialize explanation.
	 */
	@Key("autoInitializeExplanation")
	String autoInitializeExplanation();
	
	/**
	 * @return The Auto Initialize Checkbox.
	 */
	@Key("autoInitializeCheckbox")
	String autoInitializeCheckbox();
	
	/**
	 * @return The Default Program File Explanation.
	 */
	@Key("defaultProgramFileExplanation")
	String defaultProgramFileExplanation();
	
	/**
	 * @return The auto-start warning message.
	 */
	@Key("autoStartWarning")
	String  autoStartWarning();
	
	/**
	 * @return Disabled.
	 */
	@Key("disabled")
	String disabled();
	
	/**
	 * @return The auto-initialize warning message.
	 */
	@Key("autoInitializeWarning")
	String autoInitializeWarning();
	
	/**
	 * @return Enabled.
	 */
	@Key("enabled")
	String enabled();
	
	/**
	 * @return The select default program text.
	 */
	@Key("selectDefaultProgram")
	String selectDefaultProgram();
	
	/**
	 * @return only available in remote control mode.
	 */
	@Key("onlyAvailableInRemoteControlMode")
	String onlyAvailableInRemoteControlMode();
	
	/**
	 * @return On.
	 */
	@Key("on")
	String on();
	
	/**
	 * @return Edge to.
	 */
	@Key("edgeTo")
	String edgeTo();
	
	/**
	 * @return The Default Program File Title.
	 */
	@Key("defaultProgramFileTitle")
	String defaultProgramFileTitle();
	
	/**
	 * @return The Save Before Changes Take Effect.
	 */
	@Key("saveBeforeChangesTakeEffect")
	String saveBeforeChangesTakeEffect();
	
	/**
	 * @return The Auto Start Default Program.
	 */
	@Key("autoStartDefaultProgram")
	String autoStartDefaultProgram();
	
	/**
	 * @return The Auto Initialize Title.
	 */
	@Key("autoInitializeTitle")
	String autoInitializeTitle();
	
	/**
	 * @return The select Digital Input.
	 */
	@Key("selectDigitalInput")
	String selectDigitalInput();
	
	/**
	 * @return The Auto Start Program.
	 */
	@Key("autoStartProgram")
	String autoStartProgram();
	
	/**
	 * @return The Load Default Program.
	 */
	@Key("loadDefaultProgram")
	String loadDefaultProgram();
	
	/**
	 * @return The text for the given key.
	 */
	String get(String key);
	
	/**
	 * @return Whether a text exists for the given key.
	 */
	boolean contains(String key);
	
	/**
	 * @return All available keys.
	 */
	Iterable<String> getKeys();
}
