package org.eclipse.ui.actions;

import org.eclipse.jface.action.IAction;

/**
 * Holds the type of the actions that a workbench window creates for its menus.
 */
public abstract class ActionFactory {

	/**
	 * An action owned by a workbench window, disposed with it.
	 */
	public interface IWorkbenchAction extends IAction {
		public void dispose();
	}
}
