/* Stand-in of the host: a combo box model of pins. */
package gui.swing.renderers;

import javax.swing.DefaultComboBoxModel;

public class PinComboBoxModel extends DefaultComboBoxModel<Object> {
}
