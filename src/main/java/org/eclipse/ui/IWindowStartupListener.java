/*
 * Callbacks a workbench window listener receives at two opening stages.
 */
package org.eclipse.ui;

public interface IWindowStartupListener {

	/**
	 * 在Widow打开布局之后。
	 */
	public void postWorkbenchWindowLayoutOpened();

	/**
	 * 在打开空Widow之后
	 */
	public void postEmptyWorkbenchWindowOpened();
}
