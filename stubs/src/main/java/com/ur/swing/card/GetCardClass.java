/* Stand-in of the host: a setup tree node that names the screen it opens. */
package com.ur.swing.card;

import com.ur.swing.CardPanel;

public interface GetCardClass {
	Class<? extends CardPanel> getCardClass();
}
