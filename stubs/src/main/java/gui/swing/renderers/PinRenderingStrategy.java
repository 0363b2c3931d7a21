/* Stand-in of the host: shows a pin by its name. */
package gui.swing.renderers;

import com.ur.polyscope.viewfacade.pin.Pin;

public class PinRenderingStrategy {
	public String getText(Object value) {
		return value instanceof Pin ? ((Pin<?>) value).getName() : String.valueOf(value);
	}
}
