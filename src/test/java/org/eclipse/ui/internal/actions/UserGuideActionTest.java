/*
 * Runs the real workbench and, once start-up ends, selects the first Help menu item. It then
 * checks, from a log file, that a folder and a PDF beside the install location were opened, and
 * that a preferred text becomes the action's text and its tool tip without the ampersand.
 */
package org.eclipse.ui.internal.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.StartupUtil;
import org.eclipse.ui.internal.PlatformRunner;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.ui.internal.util.PrefUtil;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PlatformRunner.class)
public class UserGuideActionTest {

	private UserGuideAction preferred;

	@Test
	public void opensTheDocFolderAndPdfAndTakesThePreferredText() throws Exception {
		// Doc lies beside the install folder, not inside it, because it is resolved from the
		// install location's parent.
		Path doc = Path.of(Platform.getInstallLocation().getURL().getPath()).getParent().resolve("Doc");
		Path pdf = doc.resolve("CCore_IDE_Suite.pdf");
		Files.createDirectories(doc);
		Files.write(pdf, new byte[0]);
		// The log path comes from an environment variable, and the file is deleted so that only
		// lines from this run are read.
		Path log = Path.of(System.getenv("WINDOWS_SHELL_LOG"));
		Files.deleteIfExists(log);
		Workbench workbench = new Workbench(Display.getDefault());
		StartupUtil.addLazyRunable(StartupUtil.END_ALL, new StartupUtil.StartRunable("user guide") {
			@Override
			public void run() {
				Shell shell = ((WorkbenchWindow) workbench.getActiveWorkbenchWindow()).getShell();
				Menu help = shell.getMenuBar().getItem(0).getMenu();
				// Show is sent first so that the menu's items are filled before item 0 is
				// selected.
				help.notifyListeners(SWT.Show, new Event());
				help.getItem(0).notifyListeners(SWT.Selection, new Event());
				PrefUtil.getAPIPreferenceStore().setValue("userGuideActionText", "&My Guide");
				preferred = new UserGuideAction(workbench.getActiveWorkbenchWindow());
				shell.close();
			}
		});
		workbench.run();
		// Polls up to 50 times, 100 ms apart (about five seconds), until both log lines are
		// present, since they may arrive after run returns.
		for (int i = 0; i < 50 && (!Files.exists(log) || Files.readAllLines(log).size() < 2); i++) {
			Thread.sleep(100);
		}
		assertEquals(List.of("cmd: opened " + doc, "rundll32: opened " + pdf), Files.readAllLines(log));
		assertEquals("&My Guide", preferred.getText());
		assertEquals("My Guide", preferred.getToolTipText());
		assertThrows(IllegalArgumentException.class, () -> new UserGuideAction(null));
	}
}
