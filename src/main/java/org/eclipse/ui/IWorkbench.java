package org.eclipse.ui;

import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * The running workbench.
 */
public interface IWorkbench {

	/**
	 * Returns whether the workbench is still starting up.
	 */
	public boolean isStarting();

	public IWorkbenchWindow getActiveWorkbenchWindow();

	public IWorkbenchHelpSystem getHelpSystem();
}
