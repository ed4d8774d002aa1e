/*
 * Hides a tree viewer's wizard category when the viewer's own filters remove all of the children
 * its tree content provider returns for it; every other element stays visible.
 */
package org.eclipse.ui.internal.dialogs;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.wizards.IWizardCategory;

/**
 * Hides wizard categories whose children are all removed by the viewer's
 * filters.
 */
public class WizardEmptyFolderFilter extends ViewerFilter {

	/**
	 * Runs the array through each installed filter in turn, feeding each filter the previous one's
	 * output, so only elements every filter keeps remain.
	 */
	private static Object[] getFilteredChildren(AbstractTreeViewer viewer,
			Object parentElement, Object[] result) {
		ViewerFilter[] filters = viewer.getFilters();
		for (int i = 0; i < filters.length; i++) {
			ViewerFilter filter = filters[i];
			result = filter.filter(viewer, parentElement, result);
		}
		return result;
	}

	/**
	 * Answer whether the element should remain visible.
	 */
	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof IWizardCategory) {
			AbstractTreeViewer aviewer = (AbstractTreeViewer) viewer;
			Object[] children = ((ITreeContentProvider) aviewer
					.getContentProvider()).getChildren(element);
			Object[] filteredChildren = getFilteredChildren(aviewer, element,
					children);
			// For example, a category with three wizards that all get filtered out leaves an empty
			// array, so it is hidden.
			if (filteredChildren.length > 0) {
				return true;
			}
			return false;
		}

		return true;
	}
}
