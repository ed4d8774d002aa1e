package org.eclipse.ui;

import org.eclipse.ui.internal.Workbench;

/**
 * Gives access to the workbench.
 */
public final class PlatformUI {

	private PlatformUI() {
	}

	/**
	 * Returns the workbench; it exists once the application has created it.
	 */
	public static IWorkbench getWorkbench() {
		if (Workbench.getInstance() == null) {
			throw new IllegalStateException("Workbench has not been created yet."); //$NON-NLS-1$
		}
		return Workbench.getInstance();
	}
}
