/*
 * Starts one OSGi framework per JVM and caches its BundleContext, so every test class using this
 * runner shares one platform.
 */
package org.eclipse.ui.internal;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs a test class inside the running platform: starts the launch layout's bundles with the
 * workbench from target/classes, the tests as its fragment, the bundle test.about, and an install
 * folder holding the program's feature and a test feature; then loads the class through the
 * workbench bundle.
 */
public class PlatformRunner extends BlockJUnit4ClassRunner {

	private static final Path TARGET = Path.of("target").toAbsolutePath();

	private static final Path INSTALL = TARGET.resolve("test-classes/install");

	private static BundleContext context;

	public PlatformRunner(Class<?> testClass) throws Exception {
		// The class name is resolved again through the bundle's class loader, so the Class that
		// JUnit runs is not the one passed in.
		super(workbenchBundle().loadClass(testClass.getName()));
	}

	/**
	 * Synchronized so that concurrent runners start the framework only once.
	 */
	private static synchronized Bundle workbenchBundle() throws Exception {
		if (context == null) {
			Properties config = new Properties();
			try (InputStream in = Files.newInputStream(TARGET.resolve("eclipse/configuration/config.ini"))) {
				config.load(in);
			}
			Path feature = Path.of("features/org.eclipse.ui.feature/feature.xml");
			Files.createDirectories(INSTALL.resolve(feature).getParent());
			// Copies the program's feature manifest into the install folder, overwriting any
			// earlier copy, so the platform finds the feature there.
			Files.copy(TARGET.resolve("eclipse").resolve(feature), INSTALL.resolve(feature), StandardCopyOption.REPLACE_EXISTING);
			Map<String, String> properties = new HashMap<>();
			config.forEach((key, value) -> properties.put((String) key, (String) value));
			// Without MULTILINE, the $ anchor replaces org.eclipse.ui only as the last entry of
			// the list. It is replaced by three reference entries: compiled classes, test classes
			// and test.about.
			properties.put("osgi.bundles", config.getProperty("osgi.bundles").replaceAll("org\\.eclipse\\.ui$", //$NON-NLS-1$
					"reference:" + TARGET.resolve("classes").toUri() + ",reference:" + TARGET.resolve("test-classes").toUri()
							+ ",reference:" + TARGET.resolve("test-classes/test.about").toUri()));
			properties.put("osgi.syspath", TARGET.resolve("eclipse/plugins").toString());
			properties.put("osgi.install.area", INSTALL.toUri().toString());
			properties.put("osgi.configuration.area", TARGET.resolve("test-configuration").toUri().toString());
			properties.put("osgi.instance.area", TARGET.resolve("test-workspace").toUri().toString());
			properties.put("osgi.parentClassloader", "app");
			// Boot delegation gives test code and runner one shared copy of JUnit and Hamcrest.
			// eclipse.ignoreApp stops the framework from starting an application.
			properties.put("org.osgi.framework.bootdelegation", "org.junit.*,org.hamcrest.*");
			properties.put("eclipse.ignoreApp", "true");
			EclipseStarter.setInitialProperties(properties);
			context = EclipseStarter.startup(new String[0], null);
		}
		for (Bundle bundle : context.getBundles()) {
			if ("org.eclipse.ui".equals(bundle.getSymbolicName())) {
				return bundle;
			}
		}
		throw new IllegalStateException("org.eclipse.ui is not installed"); //$NON-NLS-1$
	}
}
