/*
 * Builds the workbench's single top-level shell in two steps: Workbench calls open first so the
 * empty window shows, then fillLayout to add the Help menu. The user guide action is kept in a
 * field so that the shell's dispose listener can dispose it when the window closes.
 */
package org.eclipse.ui.internal;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.actions.UserGuideAction;
import org.eclipse.ui.internal.dialogs.AboutDialogUtil;

/**
 * The workbench window: a shell whose menu bar holds the Help menu.
 */
public class WorkbenchWindow implements IWorkbenchWindow {

	private final IWorkbench workbench;

	private final Shell shell;

	private UserGuideAction userGuideAction;

	public WorkbenchWindow(IWorkbench workbench, Display display) {
		this.workbench = workbench;
		shell = new Shell(display);
		shell.setText(WorkbenchMessages.Workbench_title);
		shell.setSize(800, 600);
		shell.addDisposeListener(e -> {
			// The field stays null until fillLayout runs, so a shell closed before its menu is
			// built has nothing to dispose.
			if (userGuideAction != null) {
				userGuideAction.dispose();
			}
		});
	}

	/**
	 * Opens the empty window.
	 */
	public void open() {
		shell.open();
	}

	/**
	 * Fills the window's menu bar and lays it out.
	 */
	public void fillLayout() {
		MenuManager menuBar = new MenuManager();
		MenuManager helpMenu = new MenuManager(WorkbenchMessages.HelpMenu_text, "help"); //$NON-NLS-1$
		userGuideAction = new UserGuideAction(this);
		helpMenu.add(userGuideAction);
		helpMenu.add(new Action(WorkbenchMessages.AboutAction_text) {
			@Override
			public void run() {
				// The dialog title is the menu text with its mnemonic ampersand removed, and the
				// message is the about text with the installed features appended.
				MessageDialog.openInformation(shell, Action.removeMnemonics(getText()),
						new AboutDialogUtil().appendFeaturesToAboutText(WorkbenchMessages.AboutDialog_text));
			}
		});
		menuBar.add(helpMenu);
		shell.setMenuBar(menuBar.createMenuBar(shell));
		shell.layout();
	}

	public Shell getShell() {
		return shell;
	}

	@Override
	public IWorkbench getWorkbench() {
		return workbench;
	}
}
