/* Stand-in of the host: the host's texts in the current language. */
package gui.tools;

import com.ur.i18n.TextResource;

public final class LanguagePack {
	private LanguagePack() {
	}

	public static TextResource getTextResource() {
		return new TextResource();
	}
}
