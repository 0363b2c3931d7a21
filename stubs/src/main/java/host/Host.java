/* Stand-in of the host: starts the plug-in the way the host does (Activator, bind, injector, load), loads the
 * installation and the default program as the host does at start-up, then drives it one console command a line. */
package host;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Types;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.requirements.FailedRequirementListener;
import com.ur.polyscope.defaultprogram.ForceLoadDefaultProgram;
import com.ur.polyscope.defaultprogram.api.DefaultProgramAPI;
import com.ur.polyscope.defaultprogram.api.LoadProgramOnStartup;
import com.ur.polyscope.defaultprogram.internal.impl.Activator;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.program.ProgramModeHolder.ProgramModeListener;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.viewfacade.installation.InstallationComponentProvider;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.CardPanelListener;
import com.ur.swing.Screens;
import com.ur.swing.extensible.AddToViewExtension;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.extensible.MenuExtension.MenuContribution;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.program.StartStopDefaultProgram;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.DashBoard;
import gui.program.FileManagementProgramComponent;
import gui.program.ProgramRootNode;
import gui.program.services.ProgramReferenceService;
import gui.tools.DialogCreator;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.osgi.framework.BundleContext;

public final class Host {
	private final Injector injector;
	private final PrintStream out;
	private final List<JComponent> runScreen = new ArrayList<>();

	private Host(Injector injector, PrintStream out) {
		this.injector = injector;
		this.out = out;
	}

	/**
	 * Starts the plug-in with the installation file given (a missing or absent one gives a new
	 * installation), loads the default program when the plug-in says so, and builds the run screen.
	 */
	public static Host start(PrintStream out, File installationFile) {
		EventNotificationService.clear();
		RobotState.publish(new RobotState(RobotMode.POWER_OFF, SafetyMode.NORMAL));

		ServicesBinder[] registered = new ServicesBinder[1];
		// Unlike an OSGi BundleContext, which offers many methods and whose registerService
		// returns a ServiceRegistration, this proxy answers only registerService: it returns null
		// and keeps just the service argument of the latest call in registered[0], so an earlier
		// registration is overwritten. Any other method throws UnsupportedOperationException.
		BundleContext context = (BundleContext) Proxy.newProxyInstance(Host.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> {
					if (!method.getName().equals("registerService")) {
						throw new UnsupportedOperationException(method.getName());
					}
					registered[0] = (ServicesBinder) args[1];
					return null;
				});
		new Activator().start(context);
		Injector injector = Guice.createInjector(new HostModule(out), binder -> registered[0].bind(new Binder(binder)));
		registered[0].load(new Builder(injector));

		Host host = new Host(injector, out);
		host.tellChanges();
		RobotInstallationLookupService installations = host.get(RobotInstallationLookupService.class);
		if (installationFile != null && installationFile.exists()) {
			installations.load(installationFile);
		} else {
			installations.newInstallation();
		}
		if (host.get(LoadProgramOnStartup.class).shouldLoadProgram()) {
			host.get(ForceLoadDefaultProgram.class).loadDefaultProgram();
		}
		for (AddToViewExtension extension : host.extensions(AddToViewExtension.class, "RunScreen")) {
			host.runScreen.add(extension.create());
		}
		RobotState.publish(RobotState.getLatestRobotState());
		return host;
	}

	public <T> T get(Class<T> type) {
		return injector.getInstance(type);
	}

	public List<JComponent> getRunScreen() {
		return runScreen;
	}

	public List<MenuContribution> installationMenu() {
		List<MenuContribution> menu = new ArrayList<>();
		for (MenuExtension extension : extensions(MenuExtension.class, "InstallationMenu")) {
			menu.add(extension.create());
		}
		menu.sort(Comparator.comparing(MenuContribution::getAfter));
		return menu;
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> extensions(Class<T> type, String name) {
		List<T> found = new ArrayList<>();
		for (T extension : injector.getInstance((Key<Set<T>>) Key.get(Types.setOf(type)))) {
			Extension named = extension.getClass().getAnnotation(Extension.class);
			if (named != null && named.value().equals(name)) {
				found.add(extension);
			}
		}
		return found;
	}

	/**
	 * What the robot, its controller and the user do outside the screens; a question takes the next line. The
	 * controller publishes the robot's latest state after each, as the host's does all the time.
	 */
	public void command(String line) throws IOException {
		String[] words = line.trim().split("\\s+");
		DialogCreator dialogs = get(DialogCreator.class);
		if (dialogs.isShowingADialog()) {
			dialogs.answer(words[0]);
		} else {
			act(words, line);
		}
		RobotState.publish(RobotState.getLatestRobotState());
	}

	private void act(String[] words, String line) throws IOException {
		RobotInstallationLookupService installations = get(RobotInstallationLookupService.class);
		switch (words[0]) {
		case "robot" -> RobotState.publish(new RobotState(RobotMode.valueOf(words[1]),
				words.length > 2 ? SafetyMode.valueOf(words[2]) : RobotState.getLatestRobotState().masterSafetyState));
		case "input" -> input(words[1], words[2].equals("1"));
		case "start" -> get(StartStopDefaultProgram.class).startButtonPushed();
		case "stop" -> get(StartStopDefaultProgram.class).stopButtonPushed();
		case "program" -> {
			DashBoard.loadProgram(new File(words[1]));
			out.println("program loaded: " + words[1]);
		}
		case "enter" -> get(Screens.class).enter(words[1]);
		case "exit" -> get(Screens.class).exit(words[1]);
		case "save" -> installations.save(words.length > 1 ? new File(words[1]) : installations.getFile());
		case "load" -> installations.load(new File(words[1]));
		case "status" -> status();
		case "" -> {
		}
		default -> out.println("unknown command: " + line);
		}
	}

	@SuppressWarnings("unchecked")
	private void input(String name, boolean level) {
		Pin<?> pin = get(ProgramReferenceService.class).getPinReference(name).dereference();
		if (pin == null || !(pin.getLevel() instanceof Boolean)) {
			throw new IllegalArgumentException("no digital input " + name);
		}
		((Pin<Boolean>) pin).setLevel(level);
		out.println("input " + name + ": " + (level ? 1 : 0));
		RobotState.publish(RobotState.getLatestRobotState());
	}

	private void status() {
		ProgramRootNode program = DashBoard.getProgram();
		out.println("program: " + DashBoard.getProgramState() + " "
				+ (program == null ? "none" : program.getComponent(FileManagementProgramComponent.class).getFile(program)));
		RobotState robotState = RobotState.getLatestRobotState();
		out.println("robot: " + robotState.robotMode + " " + robotState.masterSafetyState);
		out.println("program mode: " + get(ProgramModeHolder.class).getMode());
		for (JComponent panel : runScreen) {
			out.println("run screen: " + text(panel).trim() + (panel.isVisible() ? " (shown)" : " (hidden)"));
		}
		DefaultProgramAPI api = get(DefaultProgramAPI.class);
		out.println("auto start configured: " + api.isAutoStartProgramConfigured() + ", enabled: "
				+ api.isAutoStartProgramEnabled() + ", load on start-up: " + api.isLoadProgramOnStartup());
	}

	public static String text(Component component) {
		if (component instanceof JLabel) {
			return ((JLabel) component).getText().replaceAll("<[^>]*>", "") + " ";
		}
		StringBuilder text = new StringBuilder();
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				text.append(text(child));
			}
		}
		return text.toString();
	}

	private void tellChanges() {
		RobotState[] told = new RobotState[1];
		EventNotificationService.register(this, RobotStateListener.class, rs -> {
			if (told[0] == null || told[0].robotMode != rs.robotMode || told[0].masterSafetyState != rs.masterSafetyState) {
				out.println("robot: " + rs.robotMode + " " + rs.masterSafetyState);
			}
			told[0] = rs;
		});
		EventNotificationService.register(this, ProgramStateListener.class,
				(oldState, newState) -> out.println("program: " + oldState + " -> " + newState));
		EventNotificationService.register(this, ProgramModeListener.class, mode -> out.println("program mode: " + mode));
		EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
			@Override
			public void installationSaved() {
				out.println("installation saved");
			}

			@Override
			public void installationLoaded(Installation installation) {
				out.println("installation loaded");
			}

			@Override
			public void installationLoadFailed() {
				out.println("installation load failed");
			}
		});
	}

	/** The host's own objects. */
	private static final class HostModule extends AbstractModule {
		private final PrintStream out;

		HostModule(PrintStream out) {
			this.out = out;
		}

		@Override
		protected void configure() {
			bind(PrintStream.class).toInstance(out);
			bind(InstallationComponentLookup.class).to(RobotInstallationLookupService.class);
			bind(FailedRequirementListener.class)
					.toInstance(requirement -> out.println("NOTICE the robot needs to be initialized"));
			Multibinder.newSetBinder(binder(), InstallationComponentProvider.class).addBinding().toInstance(Immi::new);
			Multibinder.newSetBinder(binder(), InstallationComponentConversionStrategy.class);
			Multibinder.newSetBinder(binder(), CardPanelListener.class);
			Multibinder.newSetBinder(binder(), AddToViewExtension.class);
			Multibinder.newSetBinder(binder(), MenuExtension.class);
			requestStaticInjection(DashBoard.class);
		}
	}
}
