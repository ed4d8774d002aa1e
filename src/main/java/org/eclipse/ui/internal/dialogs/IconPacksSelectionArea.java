/*
 * Builds the preference area that lets the user enable icon packs and order the enabled ones,
 * backed by a PrecedenceSelection of the manager's packs. createContents wires a checkbox table
 * whose rows, checks and button states all read the current selection. Check toggles and Up/Down
 * clicks change that selection and then call update, which refreshes the table and buttons and
 * shows a warning decoration while the enabled list differs from the saved one. performDefaults
 * swaps in a selection built from the manager's defaults, and performOk stores the enabled list
 * and makes it the new saved baseline.
 */
package org.eclipse.ui.internal.dialogs;

import java.util.Comparator;
import java.util.List;

import org.eclipse.e4.ui.internal.iconpacks.IconPack;
import org.eclipse.e4.ui.internal.iconpacks.IconPackManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ICheckStateProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.osgi.service.prefs.BackingStoreException;

class IconPacksSelectionArea {

	private static final int VISIBLE_ROWS = 4;

	private IconPackManager iconPackManager;
	private List<IconPack> availableIconPacks;
	/**
	 * Enabled list as last read from or written to the manager; isChanged compares against it, so
	 * order counts as well as membership.
	 */
	private List<IconPack> savedEnabledIconPacks;
	/**
	 * Replaced wholesale by setSelection and null until createContents reaches its end.
	 */
	private PrecedenceSelection<IconPack> selection;
	private CheckboxTableViewer viewer;
	private ControlDecoration changeDecoration;
	private Button upButton;
	private Button downButton;

	/**
	 * Returns false without building widgets when the manager service is absent or offers no
	 * packs; the viewer then stays null, which performDefaults checks.
	 */
	boolean createContents(Composite container) {
		iconPackManager = PlatformUI.getWorkbench().getService(IconPackManager.class);
		if (iconPackManager == null) {
			return false;
		}
		availableIconPacks = iconPackManager.getIconPacks();
		if (availableIconPacks.isEmpty()) {
			return false;
		}
		// An empty label spanning two columns puts a blank row above the area.
		createLabel(container, ""); //$NON-NLS-1$
		Composite composite = new Composite(container, SWT.NONE);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);
		GridDataFactory.fillDefaults().grab(true, false).span(2, 1).applyTo(composite);
		createLabel(composite, WorkbenchMessages.IconPacksPreference_label);
		viewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		// These providers read selection, which is assigned only in setSelection at the end; they
		// do not run earlier because the viewer gets no input until then.
		viewer.setContentProvider((IStructuredContentProvider) input -> selection.getItems().toArray());
		viewer.setCheckStateProvider(new ICheckStateProvider() {

			@Override
			public boolean isChecked(Object element) {
				return selection.isEnabled((IconPack) element);
			}

			@Override
			public boolean isGrayed(Object element) {
				return false;
			}
		});
		viewer.setLabelProvider(new ColumnLabelProvider() {

			@Override
			public String getText(Object element) {
				return ((IconPack) element).getName();
			}

			@Override
			public String getToolTipText(Object element) {
				IconPack iconPack = (IconPack) element;
				String providedBy = NLS.bind(WorkbenchMessages.IconPacksPreference_providedBy, iconPack.getContributorName());
				String description = iconPack.getDescription();
				if (description == null || description.isBlank()) {
					return providedBy;
				}
				return description + "\n" + providedBy; //$NON-NLS-1$
			}
		});
		ColumnViewerToolTipSupport.enableFor(viewer);
		viewer.addSelectionChangedListener(e -> updateButtons());
		// Toggling a check moves the pack between the enabled and disabled lists, so its row can
		// change position after the refresh in update.
		viewer.addCheckStateListener(e -> {
			selection.setEnabled((IconPack) e.getElement(), e.getChecked());
			update();
		});

		Table table = viewer.getTable();
		Dialog.applyDialogFont(table);
		// Fixes the table height at four rows, and the left indent leaves room for the warning
		// decoration drawn at the table's top left.
		int height = table.getItemHeight() * VISIBLE_ROWS;
		int indent = FieldDecorationRegistry.getDefault().getMaximumDecorationWidth();
		GridDataFactory.fillDefaults().grab(true, false).hint(SWT.DEFAULT, height).indent(indent, 0).applyTo(table);
		changeDecoration = new ControlDecoration(table, SWT.LEFT | SWT.TOP);
		changeDecoration.setDescriptionText(WorkbenchMessages.IconPacksPreference_restartMessage);
		changeDecoration.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_WARNING).getImage());
		changeDecoration.hide();

		Composite buttons = new Composite(composite, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(buttons);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.BEGINNING).applyTo(buttons);
		// The offsets -1 and +1 go to move and canMove, shifting the selected pack one place up or
		// down the enabled list.
		upButton = createButton(buttons, WorkbenchMessages.IconPacksPreference_upButton, -1);
		downButton = createButton(buttons, WorkbenchMessages.IconPacksPreference_downButton, +1);

		savedEnabledIconPacks = iconPackManager.getEnabledIconPacks();
		setSelection(savedEnabledIconPacks);

		return true;
	}

	private static void createLabel(Composite composite, String message) {
		Label label = new Label(composite, SWT.NONE);
		label.setText(message);
		GridDataFactory.swtDefaults().span(2, 1).applyTo(label);
	}

	private Button createButton(Composite composite, String label, int offset) {
		Button button = new Button(composite, SWT.PUSH);
		button.setText(label);
		Dialog.applyDialogFont(button);
		// Width is the larger of the standard dialog button width and the text's own width, so
		// long labels are not clipped.
		int widthHint = new PixelConverter(button).convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
		int minWidth = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x;
		GridDataFactory.fillDefaults().hint(Math.max(widthHint, minWidth), SWT.DEFAULT).applyTo(button);
		button.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
			selection.move(getSelectedIconPack(), offset);
			update();
		}));
		return button;
	}

	private void setSelection(List<IconPack> enabledIconPacks) {
		// Disabled packs are listed by name ignoring case, while enabled ones keep the order of
		// the given list.
		selection = new PrecedenceSelection<>(availableIconPacks, enabledIconPacks, Comparator.comparing(IconPack::getName, String.CASE_INSENSITIVE_ORDER));
		viewer.setInput(selection);
		update();
	}

	private void update() {
		viewer.refresh();
		updateButtons();
		if (isChanged()) {
			changeDecoration.show();
		} else {
			changeDecoration.hide();
		}
	}

	private void updateButtons() {
		IconPack selected = getSelectedIconPack();
		// With no selection, or a disabled pack, canMove finds no index, so both buttons are
		// disabled; the first enabled pack disables Up and the last disables Down.
		upButton.setEnabled(selection.canMove(selected, -1));
		downButton.setEnabled(selection.canMove(selected, +1));
	}

	private IconPack getSelectedIconPack() {
		return (IconPack) viewer.getStructuredSelection().getFirstElement();
	}

	private boolean isChanged() {
		// List equality compares order, so reordering enabled packs alone counts as a change.
		if (selection != null && !selection.getEnabled().equals(savedEnabledIconPacks)) {
			return true;
		}
		return false;
	}

	void performDefaults() {
		if (viewer != null) {
			// Only the table shows the defaults; nothing is stored until performOk.
			setSelection(iconPackManager.getDefaultEnabledIconPacks());
		}
	}

	/**
	 * Returns true only when a changed list was stored; on a storage failure the baseline is kept,
	 * so the decoration stays visible.
	 */
	boolean performOk() {
		if (!isChanged()) {
			return false;
		}
		try {
			iconPackManager.setEnabledIconPacks(selection.getEnabled());
		} catch (BackingStoreException e) {
			WorkbenchPlugin.log("Failed to store the enabled icon packs", e); //$NON-NLS-1$
			return false;
		}
		// Using the stored list as the baseline makes isChanged false until the next edit.
		savedEnabledIconPacks = selection.getEnabled();
		changeDecoration.hide();
		return true;
	}
}
