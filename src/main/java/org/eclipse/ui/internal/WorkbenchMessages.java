/*
 * Loads the workbench's user-visible texts into these static String fields, each filled from the
 * bundle entry whose key equals the field's name.
 */
package org.eclipse.ui.internal;

import org.eclipse.osgi.util.NLS;

/**
 * The workbench's own texts, loaded from workbench.properties.
 */
public class WorkbenchMessages extends NLS {
	private static final String BUNDLE_NAME = "org.eclipse.ui.internal.workbench"; //$NON-NLS-1$

	public static String Workbench_title;
	public static String HelpMenu_text;
	public static String UserGuideAction_text;
	public static String UserGuideAction_toolTip;
	public static String AboutAction_text;
	public static String AboutDialog_text;
	public static String AboutDialog_textInstalledProducts;
	public static String AboutDialog_textVersion;
	public static String AboutDialog_textBuildId;
	static {
		// Runs once, at class initialization, so the first read of any field triggers the load.
		NLS.initializeMessages(BUNDLE_NAME, WorkbenchMessages.class);
	}

	private WorkbenchMessages() {
	}
}
