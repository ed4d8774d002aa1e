/*
 * Checks that Workbench.run executes StartupUtil tasks phase by phase, orders tasks within a phase
 * by their order value, and runs UI tasks on the display thread. It also checks that only tasks
 * run from END_ALL see the workbench as no longer starting.
 */
package org.eclipse.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.internal.PlatformRunner;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PlatformRunner.class)
public class StartupUtilTest {

	private final List<String> log = new ArrayList<>();

	/**
	 * Logs the task's name, with a suffix when the workbench has already left start-up.
	 */
	private StartupUtil.StartRunable task(String name, int order) {
		return new StartupUtil.StartRunable(name, order) {
			@Override
			public void run() {
				log.add(name + (PlatformUI.getWorkbench().isStarting() ? "" : " after start-up"));
			}
		};
	}

	@Test
	public void tasksRunInTheirPhasesWhileTheWorkbenchStarts() {
		Display display = Display.getDefault();
		Workbench workbench = new Workbench(display);
		StartupUtil.addLazyRunable(StartupUtil.POST_LAYOUT, task("layout", -1));
		// These are registered in reverse: the expected log puts "empty 1" before "empty 2", so
		// order 1 runs first whatever the registration order.
		StartupUtil.addLazyRunable(StartupUtil.POST_EMPTY, task("empty 2", 2));
		StartupUtil.addLazyRunable(StartupUtil.POST_EMPTY, task("empty 1", 1));
		StartupUtil.addLazyRunable(StartupUtil.POST_POST_EMPTY, new StartupUtil.UIStartRunable("ui") {
			@Override
			public void run() {
				log.add(Display.getCurrent() == display ? "ui on the display thread" : "ui elsewhere");
			}
		});
		StartupUtil.addLazyRunable(StartupUtil.END_ALL, new StartupUtil.StartRunable("end") {
			@Override
			public void run() {
				task("end", -1).run();
				// The task is added to a phase that has already passed, and the expected log shows
				// it still runs, after start-up.
				StartupUtil.addLazyRunable(StartupUtil.POST_EMPTY, task("late", -1));
				// Closing the shell asynchronously ends the event loop in run, which then returns
				// 0.
				display.asyncExec(() -> ((WorkbenchWindow) workbench.getActiveWorkbenchWindow()).getShell().close());
			}
		});
		assertEquals(0, workbench.run());
		assertEquals(List.of("empty 1", "empty 2", "ui on the display thread", "layout", "end after start-up",
				"late after start-up"), log);
	}
}
