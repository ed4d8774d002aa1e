/*
 * Checks that appendFeaturesToAboutText adds a heading and an entry for the installed feature,
 * with its version and build id. The build id is value 1 of the bundle's about.mappings.
 */
package org.eclipse.ui.internal.dialogs;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.internal.PlatformRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PlatformRunner.class)
public class AboutDialogUtilTest {

	@Test
	public void listsOnlyInstalledFeaturesWithVersionAndBuildId() throws Exception {
		Properties mappings = new Properties();
		// The mappings are read from the bundle, so the expected build id is whatever value the
		// file holds.
		mappings.load(FileLocator.find(Platform.getBundle("org.eclipse.ui"), new Path("about.mappings")).openStream());
		assertEquals("About\n\nInstalled products:\n - Workbench\n\t Version: 1.0.0\n\t Build id:" + mappings.getProperty("1"),
				new AboutDialogUtil().appendFeaturesToAboutText("About"));
	}
}
