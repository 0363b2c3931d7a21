/* Stand-in of the host: a plug-in's texts. */
package com.ur.swing.i18n;

public interface LocalizationResource {
}
