package org.eclipse.ui.internal;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;

/**
 * The application that the launcher starts: creates the display and runs the workbench.
 */
public class WorkbenchApplication implements IApplication {

	@Override
	public Object start(IApplicationContext context) {
		Display display = Display.getDefault();
		try {
			return Integer.valueOf(new Workbench(display).run());
		} finally {
			display.dispose();
		}
	}

	@Override
	public void stop() {
	}
}
