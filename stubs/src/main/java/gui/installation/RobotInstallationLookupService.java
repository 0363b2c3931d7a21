/* Stand-in of the host: keeps the current installation; makes, loads and saves installations and tells about it. */
package gui.installation;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.persistence.Options;
import com.ur.polyscope.persistence.Persistable;
import com.ur.polyscope.viewfacade.installation.InstallationComponentProvider;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RobotInstallationLookupService implements InstallationComponentLookup {
	private final Set<InstallationComponentProvider> providers;
	private final Set<InstallationComponentConversionStrategy> strategies;
	private Installation installation;
	private File file;

	@Inject
	public RobotInstallationLookupService(Set<InstallationComponentProvider> providers,
			Set<InstallationComponentConversionStrategy> strategies) {
		this.providers = providers;
		this.strategies = strategies;
	}

	@Override
	public <T> T getComponent(Class<T> type) {
		return installation.getComponent(type);
	}

	public File getFile() {
		return file;
	}

	public void newInstallation() {
		setInstallation(create(), null);
	}

	public void load(File file) {
		try {
			Options options = Options.read(file);
			Installation loaded = create();
			for (InstallationComponentConversionStrategy strategy : strategies) {
				strategy.convert(options, loaded);
			}
			setInstallation(loaded, file);
		} catch (IOException e) {
			Log.error("Could not load " + file, e);
			EventNotificationService.notify(InstallationStateListener.class, InstallationStateListener::installationLoadFailed);
		}
	}

	public void save(File file) throws IOException {
		Options options = new Options();
		for (InstallationComponent component : installation.getComponents()) {
			if (component instanceof Persistable) {
				((Persistable) component).copyTo(options);
			}
		}
		options.write(file);
		this.file = file;
		EventNotificationService.notify(InstallationStateListener.class, InstallationStateListener::installationSaved);
	}

	private Installation create() {
		List<InstallationComponent> components = new ArrayList<>();
		for (InstallationComponentProvider provider : providers) {
			components.add(provider.get());
		}
		return new Installation(components);
	}

	private void setInstallation(Installation installation, File file) {
		this.installation = installation;
		this.file = file;
		EventNotificationService.notify(InstallationStateListener.class, listener -> listener.installationLoaded(installation));
	}
}
