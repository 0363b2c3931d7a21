/* Stand-in of the host: the example start. The plug-in with the installation file named first on the command line,
 * a window of the run screen and the installation screen (under a display), and console commands on standard input. */
package host;

import com.ur.swing.Screens;
import com.ur.swing.extensible.MenuExtension.MenuContribution;

import gui.polyscope.setup.treenodes.SetupTreeContainer;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

public final class HostMain {
	private HostMain() {
	}

	public static void main(String[] args) throws Exception {
		Host[] host = new Host[1];
		SwingUtilities.invokeAndWait(() -> host[0] = Host.start(System.out, args.length > 0 ? new File(args[0]) : null));
		if (!GraphicsEnvironment.isHeadless()) {
			SwingUtilities.invokeAndWait(() -> window(host[0]).setVisible(true));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String command = line;
			SwingUtilities.invokeAndWait(() -> {
				try {
					host[0].command(command);
				} catch (Exception e) {
					System.out.println("error: " + e);
				}
			});
		}
		if (GraphicsEnvironment.isHeadless()) {
			System.exit(0);
		}
	}

	private static JFrame window(Host host) {
		JPanel runScreen = new JPanel();
		runScreen.setLayout(new BoxLayout(runScreen, BoxLayout.Y_AXIS));
		host.getRunScreen().forEach(runScreen::add);

		JPanel menu = new JPanel(new GridLayout(0, 1));
		for (MenuContribution entry : host.installationMenu()) {
			menu.add(new JButton(entry.getContribution().getAction()));
		}
		JPanel side = new JPanel(new BorderLayout());
		side.add(new JTree(host.get(SetupTreeContainer.class).getModel()), BorderLayout.CENTER);
		side.add(menu, BorderLayout.SOUTH);
		Screens screens = host.get(Screens.class);
		JPanel installationScreen = new JPanel(new BorderLayout());
		installationScreen.add(side, BorderLayout.WEST);
		installationScreen.add(screens.getView(), BorderLayout.CENTER);

		JTabbedPane tabs = new JTabbedPane();
		JPanel runTab = new JPanel(new BorderLayout());
		runTab.add(runScreen, BorderLayout.NORTH);
		tabs.addTab("Run", runTab);
		tabs.addTab("Installation", installationScreen);
		tabs.addChangeListener(event -> {
			if (tabs.getSelectedComponent() != installationScreen) {
				screens.leave();
			}
		});
		JFrame frame = new JFrame("Host stand-in: default program plug-in");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(tabs);
		frame.setSize(1000, 750);
		return frame;
	}
}
