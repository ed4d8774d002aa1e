package org.eclipse.ui.help;

import org.eclipse.jface.action.IAction;

/**
 * The workbench's help system.
 */
public interface IWorkbenchHelpSystem {

	/**
	 * Sets the help context id of an action.
	 */
	public void setHelp(IAction action, String contextId);
}
