package org.eclipse.ui.internal;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWindowStartupListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.StartupUtil;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * The workbench: opens its window, runs the StartupUtil phases as the window opens, then runs
 * the event loop until the window is closed.
 */
public class Workbench implements IWorkbench, IWindowStartupListener {

	private static Workbench instance;

	private final Display display;

	private boolean starting = true;

	private WorkbenchWindow window;

	/**
	 * Creates the workbench; PlatformUI answers it from here on, and it is starting until
	 * {@link #run()} has opened its window.
	 */
	public Workbench(Display display) {
		this.display = display;
		instance = this;
	}

	public static Workbench getInstance() {
		return instance;
	}

	/**
	 * Opens the window and runs the event loop until it is closed.
	 * 
	 * @return the exit code, 0
	 */
	public int run() {
		window = new WorkbenchWindow(this, display);
		window.open();
		postEmptyWorkbenchWindowOpened();
		window.fillLayout();
		postWorkbenchWindowLayoutOpened();
		starting = false;
		StartupUtil.startup(StartupUtil.END_ALL);
		while (!window.getShell().isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return 0;
	}

	@Override
	public void postEmptyWorkbenchWindowOpened() {
		StartupUtil.startup(StartupUtil.POST_EMPTY);
		StartupUtil.startup(StartupUtil.POST_POST_EMPTY);
	}

	@Override
	public void postWorkbenchWindowLayoutOpened() {
		StartupUtil.startup(StartupUtil.POST_LAYOUT);
		StartupUtil.startup(StartupUtil.POST_POST_LAYOUT);
	}

	@Override
	public boolean isStarting() {
		return starting;
	}

	@Override
	public IWorkbenchWindow getActiveWorkbenchWindow() {
		return window;
	}

	@Override
	public IWorkbenchHelpSystem getHelpSystem() {
		// No help content is installed: F1 on an action names its context.
		return (action, contextId) -> action.setHelpListener(event -> System.out.println("Help context: " + contextId)); //$NON-NLS-1$
	}
}
