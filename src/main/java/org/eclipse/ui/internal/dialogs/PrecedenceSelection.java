/*
 * Splits a set of choices into an ordered enabled list and a disabled list sorted by a comparator,
 * shown together with enabled items first.
 */
package org.eclipse.ui.internal.dialogs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * A selection of items where the enabled items are kept in precedence order
 * and the disabled items follow in a fixed order.
 *
 * @param <T> the type of the choice items.
 */
public final class PrecedenceSelection<T> {

	private final List<T> enabled;
	private final List<T> disabled = new ArrayList<>();
	private final Comparator<? super T> disabledOrder;

	/**
	 * Creates a precedence selection.
	 *
	 * @param items         the items to choose from
	 * @param enabled       the list of items in the enabled state
	 * @param disabledOrder the order of items in the disabled state
	 */
	public PrecedenceSelection(List<T> items, List<T> enabled, Comparator<? super T> disabledOrder) {
		// Keeps only enabled entries found among the items, dropping repeats but keeping order:
		// items [A,B,C] with enabled [C,X,C] give enabled [C] and disabled [A,B].
		this.enabled = new ArrayList<>(enabled.stream().filter(items::contains).distinct().toList());
		this.disabledOrder = disabledOrder;
		items.stream().filter(item -> !this.enabled.contains(item)).forEach(disabled::add);
		disabled.sort(disabledOrder);
	}

	public List<T> getItems() {
		return Stream.concat(enabled.stream(), disabled.stream()).toList();
	}

	public List<T> getEnabled() {
		return List.copyOf(enabled);
	}

	public boolean isEnabled(T item) {
		return enabled.contains(item);
	}

	public void setEnabled(T item, boolean enable) {
		if (enable) {
			// A newly enabled item goes last, lowest in precedence; items already enabled or
			// unknown are ignored.
			if (disabled.remove(item)) {
				enabled.add(item);
			}
		} else {
			if (enabled.remove(item)) {
				disabled.add(item);
				disabled.sort(disabledOrder);
			}
		}
	}

	// Only enabled items can be moved, and only within the enabled list.
	public boolean canMove(T item, int offset) {
		int index = enabled.indexOf(item);
		int newIndex = index + offset;
		if (index >= 0 && newIndex >= 0 && newIndex < enabled.size()) {
			return true;
		}
		return false;
	}

	public void move(T item, int offset) {
		if (canMove(item, offset)) {
			// With enabled [A,B,C], move(C,-1) removes C at index 2 and inserts it at 1, giving
			// [A,C,B].
			int index = enabled.indexOf(item);
			enabled.remove(index);
			enabled.add(index + offset, item);
		}
	}
}
