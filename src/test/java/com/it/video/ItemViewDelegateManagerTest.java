/*
 * Checks how the item-view delegate manager works. View types are handed out in the order
 * delegates are added, and a null delegate is skipped. Each item is bound by the delegate whose
 * isForViewType claims it. An item no delegate claims is refused with an IllegalArgumentException.
 * Every bind is recorded in one list, so the test can check both which delegate was chosen and the
 * call order.
 */
package com.it.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.it.video.base.ItemViewDelegate;
import com.it.video.base.ItemViewDelegateManager;
import com.it.video.base.ViewHolder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ItemViewDelegateManagerTest {
    /**
     * Each convert call adds "layout:item@position" here; JUnit builds a new instance per test, so
     * the list starts empty each time.
     */
    private final List<String> bound = new ArrayList<>();

    /** Claims even or odd numbers and records what it binds. */
    private ItemViewDelegate<Integer> delegate(int layoutId, int remainder) {
        return new ItemViewDelegate<Integer>() {
            public int getItemViewLayoutId() {
                return layoutId;
            }

            public boolean isForViewType(Integer item, int position) {
                // With remainder 0 the delegate claims even items, with 1 odd ones; for item 5, 5
                // % 2 == 1 picks delegate(11, 1).
                return item % 2 == remainder;
            }

            public void convert(ViewHolder holder, Integer item, int position) {
                bound.add(layoutId + ":" + item + "@" + position);
            }
        };
    }

    @Test
    public void viewTypesFollowTheOrderOfAddingAndBindingGoesToTheMatchingDelegate() {
        ItemViewDelegateManager<Integer> manager = new ItemViewDelegateManager<>();
        // The null in the middle is not counted, so the odd delegate gets view type 1 rather than
        // 2.
        manager.addDelegate(delegate(10, 0)).addDelegate(null).addDelegate(delegate(11, 1));
        assertEquals(2, manager.getItemViewDelegateCount());
        assertEquals(0, manager.getItemViewType(4, 0));
        assertEquals(1, manager.getItemViewType(5, 1));
        assertEquals(11, manager.getItemViewDelegate(1).getItemViewLayoutId());
        // A null holder is enough because the test delegates never touch it.
        manager.convert(null, 5, 1);
        manager.convert(null, 4, 2);
        assertEquals(List.of("11:5@1", "10:4@2"), bound);
    }

    @Test
    public void anItemNoDelegateClaimsIsRefused() {
        ItemViewDelegateManager<Integer> manager = new ItemViewDelegateManager<>();
        manager.addDelegate(delegate(10, 0));
        // The refusal message must name the position that failed, here 7.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> manager.getItemViewType(3, 7))
                .getMessage().contains("position=7"));
        assertThrows(IllegalArgumentException.class, () -> manager.convert(null, 3, 7));
    }
}
