/* Stand-in of the host: the locale the host shows its texts in. */
package com.ur.lang.resources;

import java.util.Locale;

public class LocaleProvider {
	public Locale getLocale() {
		return Locale.getDefault();
	}
}
