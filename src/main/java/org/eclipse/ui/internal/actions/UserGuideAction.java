package org.eclipse.ui.internal.actions;

import java.io.IOException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.eclipse.ui.internal.util.PrefUtil;

public class UserGuideAction extends Action implements
		ActionFactory.IWorkbenchAction {

	/**
	 * The workbench window; or <code>null</code> if this action has been
	 * <code>dispose</code>d.
	 */
	private IWorkbenchWindow workbenchWindow;

	/**
	 * Creates a new <code>UserGuideAction</code> for the currently active
	 * workbench window.
	 */
	public UserGuideAction() {
		// Throws IllegalArgumentException when no workbench window is active.
		this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	/**
	 * Creates a new <code>UserGuideAction</code>.
	 * 
	 * @param window
	 *            the window containing the action
	 */
	public UserGuideAction(IWorkbenchWindow window) {
		if (window == null) {
			throw new IllegalArgumentException();
		}
		this.workbenchWindow = window;
		
		setActionDefinitionId("org.eclipse.ui.help.userGuide"); //$NON-NLS-1$
		
		// Get the API preference store.
		IPreferenceStore apiStore = PrefUtil.getAPIPreferenceStore();
		// Get the override text. If available it is used to set the text and toolTipText.
		String overrideText = apiStore.getString("userGuideActionText"); //$NON-NLS-1$
		// An empty preference keeps the default label and tooltip.
		if ("".equals(overrideText)) { //$NON-NLS-1$
			setText(WorkbenchMessages.UserGuideAction_text);
			setToolTipText(WorkbenchMessages.UserGuideAction_toolTip);
		}
		else {
			setText(overrideText);
			setToolTipText(Action.removeMnemonics(overrideText));
		}
		window.getWorkbench().getHelpSystem().setHelp(this,
				"org.eclipse.ui.user_guide_action_context"); //$NON-NLS-1$
	}

	@Override
	public void run() {
		if (workbenchWindow == null) {
			// action has been disposed
			return;
		}
		
		BusyIndicator.showWhile(null, new Runnable(){
			@Override
			public void run(){
				// Open the documentation folder, then the PDF user guide
				String cmd[] =  new String[]{"cmd", "/c", "start", " " , getDocPath()};
				// The blank argument fills the title slot of start, so the folder path is not
				// taken as the window title.
				try {
					Runtime.getRuntime().exec(cmd);
					// Pause so the folder opens before the PDF.
					Thread.sleep(500);
					Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll", "FileProtocolHandler", getPDFPath()});
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		
		
	}

	@Override
	public void dispose() {
		workbenchWindow = null;
	}
	
	private String getPDFPath(){
		
		String s = Platform.getInstallLocation().getURL().getPath();
		
		// Install URL paths on Windows start with a slash before the drive, as in
		// "/C:/tools/eclipse/"; removing it and the trailing slash gives "C:/tools/eclipse".
		if ('/' == s.charAt(0)) {
			s = s.substring(1);	
		}
		
		final int length = s.length();
		if ('/' == s.charAt(length - 1)) {
			s = s.substring(0, length - 1);	
		}
		
		// Drops the last segment so Doc sits beside the install folder: "C:/tools/eclipse" becomes
		// "C:/tools". The trimmed path must be non-empty and contain a slash, or substring throws.
		int last = s.lastIndexOf("/"); 
		s = s.substring(0, last);
		s = s + "/" + "Doc" + "/" + "CCore_IDE_Suite.pdf"; 		
				
		return s;
	}
	
	
	private String getDocPath(){
		
		String s = Platform.getInstallLocation().getURL().getPath();
		
		if ('/' == s.charAt(0)) {
			s = s.substring(1);	
		}
		
		final int length = s.length();
		if ('/' == s.charAt(length - 1)) {
			s = s.substring(0, length - 1);	
		}
		
		// Same derivation as getPDFPath, so the folder and the PDF resolve to one Doc directory.
		int last = s.lastIndexOf("/"); 
		s = s.substring(0, last);
		s = s + "/" + "Doc";
		
		return s;
	}

}
