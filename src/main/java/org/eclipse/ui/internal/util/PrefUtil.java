package org.eclipse.ui.internal.util;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * Gives access to the workbench's preference stores.
 */
public class PrefUtil {

	private static final String PLUGIN_ID = "org.eclipse.ui"; //$NON-NLS-1$

	private static PreferenceStore apiStore;

	/**
	 * Returns the store of the API preferences. Each key the workbench reads defaults to the
	 * runtime's preference of the same name in this plug-in's node, so a -pluginCustomization file
	 * can set it.
	 */
	public static synchronized IPreferenceStore getAPIPreferenceStore() {
		if (apiStore == null) {
			apiStore = new PreferenceStore();
			String key = "userGuideActionText"; //$NON-NLS-1$
			apiStore.setDefault(key, Platform.getPreferencesService().getString(PLUGIN_ID, key, "", null)); //$NON-NLS-1$
		}
		return apiStore;
	}
}
