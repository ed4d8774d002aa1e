/*
 * Checks that items in the enabled list keep that order, while unknown and duplicate entries are
 * dropped and disabled items follow in sorted order. Only enabled items can move, and a move that
 * would leave the enabled list is ignored, as move("C", -5) shows.
 */
package org.eclipse.ui.internal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class PrecedenceSelectionTest {

	private final PrecedenceSelection<String> selection = new PrecedenceSelection<>(List.of("D", "A", "B", "C"),
			List.of("C", "X", "C", "B"), Comparator.naturalOrder());

	@Test
	public void enabledKeepOrderAndDisabledFollowSorted() {
		assertEquals(List.of("C", "B"), selection.getEnabled());
		assertEquals(List.of("C", "B", "A", "D"), selection.getItems());
		// D is appended after the enabled items, C falls back among the sorted disabled items, and
		// X, not an item, changes nothing.
		selection.setEnabled("D", true);
		selection.setEnabled("C", false);
		selection.setEnabled("X", true);
		assertEquals(List.of("B", "D", "A", "C"), selection.getItems());
		assertFalse(selection.isEnabled("C"));
	}

	@Test
	public void onlyEnabledItemsMoveWithinTheEnabledList() {
		assertTrue(selection.canMove("B", -1));
		assertFalse(selection.canMove("B", 1));
		assertFalse(selection.canMove("A", -1));
		selection.move("B", -1);
		selection.move("C", -5);
		assertEquals(List.of("B", "C", "A", "D"), selection.getItems());
	}
}
