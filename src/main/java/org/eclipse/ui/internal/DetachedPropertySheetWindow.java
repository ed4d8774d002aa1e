package org.eclipse.ui.internal;

import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.widgets.Shell;

public class DetachedPropertySheetWindow extends AbstractDetachedWindow {

	/**
	 * Returned by getMementoTag; the NON-NLS marker keeps this key untranslated.
	 */
	public static final String TAG_DETACHED_PROPERTY_SHEET_WINDOW = "detachedPropertySheetWindow"; //$NON-NLS-1$

	/**
	 * Constructor for DetachedPropertySheetWindow.
	 */
	public DetachedPropertySheetWindow(WorkbenchPage page) {
		super(page);
	}

	/**
	 * See <code>AbstractDetachedWindow#createShell</code>
	 */
	protected Shell createShell(ShellListener listener) {
        // The shell comes from the owning window's detached property sheet pool instead of being
        // created here; the cast throws ClassCastException unless the page's window is a
        // WorkbenchWindow.
        Shell shell = ((WorkbenchWindow)getWorkbenchPage().
                getWorkbenchWindow()).getDetachedPropertySheetWindowPool().allocateShell(listener);
		return shell;
	}

	/**
	 * See <code>AbstractDetachedWindow#shellClosing</code>
	 */
	protected void shellClosing(Shell shell) {
		// Nothing to do: the property sheet stays visible when its shell closes.
	}

	/**
	 * @see org.eclipse.ui.internal.AbstractDetachedWindow#getMementoTag()
	 */
	public String getMementoTag() {
		return TAG_DETACHED_PROPERTY_SHEET_WINDOW;
	}

	/**
	 * @see org.eclipse.ui.internal.AbstractDetachedWindow#getViewStackPresentation()
	 */
	protected int getViewStackPresentation() {
		// Presentation id for the detached view stack
		return 4;
	}
}
