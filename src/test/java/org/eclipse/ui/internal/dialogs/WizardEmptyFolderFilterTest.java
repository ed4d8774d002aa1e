/*
 * Builds a real TreeViewer over a small tree and checks that WizardEmptyFolderFilter hides each
 * category left with no visible child by the other filter. This includes a category whose only
 * remaining child is itself such an empty category.
 */
package org.eclipse.ui.internal.dialogs;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.wizards.IWizardCategory;
import org.junit.Test;

public class WizardEmptyFolderFilterTest {

	/**
	 * A category whose name is its tree label and whose children keep the given order.
	 */
	record Category(String name, Object... children) implements IWizardCategory {
		@Override
		public String toString() {
			return name;
		}
	}

	@Test
	public void categoryWithNoVisibleChildIsHidden() {
		Shell shell = new Shell(Display.getDefault());
		try {
			TreeViewer viewer = new TreeViewer(shell);
			viewer.setContentProvider(new ITreeContentProvider() {
				@Override
				public Object[] getElements(Object input) {
					return ((List<?>) input).toArray();
				}

				@Override
				public Object[] getChildren(Object parent) {
					return parent instanceof Category c ? c.children() : new Object[0];
				}

				@Override
				public Object getParent(Object element) {
					return null;
				}

				@Override
				public boolean hasChildren(Object element) {
					return getChildren(element).length > 0;
				}
			});
			viewer.setFilters(new ViewerFilter() {
				@Override
				public boolean select(Viewer v, Object parent, Object element) {
					// Removes every "hidden" string, which leaves Empty and Nested with no visible
					// leaf while Full keeps "wizard".
					return !"hidden".equals(element);
				}
			}, new WizardEmptyFolderFilter());
			// Expected result: Empty disappears because its nested category is empty too, Full
			// stays, and the plain string, not being a category, is kept.
			viewer.setInput(List.of(new Category("Empty", "hidden", new Category("Nested", "hidden")),
					new Category("Full", "hidden", "wizard"), "plain"));
			String[] shown = Arrays.stream(viewer.getTree().getItems()).map(TreeItem::getText).toArray(String[]::new);
			assertArrayEquals(new String[] { "Full", "plain" }, shown);
		} finally {
			shell.dispose();
		}
	}
}
