package org.eclipse.ui;

/**
 * A window of the workbench.
 */
public interface IWorkbenchWindow {

	public IWorkbench getWorkbench();
}
