/*
 * For each title, setupTabs builds a vertical LinearLayout holding a centred TextView, adds it
 * here, and ties it to the ViewPager both ways: a tab tap sets the current page, and a page
 * selection calls select. showBadge then adds a coloured strip under each title inside the same
 * tab, so it must run after setupTabs, whose titleViews it walks. select is the only place that
 * restyles tabs, setting colour, text size and badge visibility from one index. Index i of
 * titleViews, badges and the pager always stands for the same tab.
 */
package com.it.video.view.titlebar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.video.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Tab bar over a ViewPager: one tab a title, a tap on a tab shows its page, and a page change marks
 * its tab.
 */
public class NavitationLayout extends LinearLayout {
    /**
     * Index i is tab i and page i.
     */
    private List<TextView> titleViews = new ArrayList<>();
    /**
     * Empty until showBadge runs, then parallel to titleViews.
     */
    private List<View> badges = new ArrayList<>();
    /**
     * The colours hold resolved colour values, not resource ids.
     */
    private int unselectColor, selectColor, unselectSize, selectSize;

    public NavitationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colours are resource ids and sizes sp. position is the tab selected first; each tab is at
     * least minTabWidthDp wide, and with equalWidth the tabs share the bar's width evenly.
     */
    public void setupTabs(Context context, String[] titles, ViewPager viewPager, int unselectColor, int selectColor,
                          int unselectSize, int selectSize, int position, int minTabWidthDp, boolean equalWidth) {
        this.unselectColor = context.getResources().getColor(unselectColor);
        this.selectColor = context.getResources().getColor(selectColor);
        this.unselectSize = unselectSize;
        this.selectSize = selectSize;
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            // The minimum is converted from dp to px.
            tab.setMinimumWidth(DensityUtils.dp2px(minTabWidthDp));
            TextView titleView = new TextView(context);
            titleView.setText(titles[i]);
            titleView.setGravity(Gravity.CENTER);
            // Height 0 with weight 1 gives the title whatever height a later fixed-height badge
            // leaves.
            tab.addView(titleView, new LayoutParams(MATCH_PARENT, 0, 1));
            // A copy, because the lambda needs a value that doesn't change with i.
            final int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            // equalWidth uses width 0 and weight 1 so the tabs split the bar evenly; otherwise
            // each tab wraps its text and stays at least the minimum wide.
            addView(tab, equalWidth ? new LayoutParams(0, MATCH_PARENT, 1) : new LayoutParams(WRAP_CONTENT, MATCH_PARENT));
            titleViews.add(titleView);
        }
        // Keeps the tab styling in step when the page changes by swipe as well as by tap.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        viewPager.setCurrentItem(position);
        // select is called directly, so the first tab is styled even when the pager reports no
        // page change.
        select(position);
    }

    /**
     * Puts a mark heightDp high in the colour resource under every tab; only the current tab's
     * shows, starting at position.
     */
    public void showBadge(Context context, int heightDp, int color, int position) {
        for (TextView titleView : titleViews) {
            View badge = new View(context);
            badge.setBackgroundColor(context.getResources().getColor(color));
            ((ViewGroup) titleView.getParent()).addView(badge, new LayoutParams(MATCH_PARENT, DensityUtils.dp2px(heightDp)));
            // Each badge sits below its title inside the tab, and the title's weight shrinks to
            // make room.
            badges.add(badge);
        }
        // The position is the caller's and is not read from the pager.
        select(position);
    }

    private void select(int position) {
        for (int i = 0; i < titleViews.size(); i++) {
            // A position outside the tabs leaves every tab unselected.
            boolean selected = i == position;
            titleViews.get(i).setTextColor(selected ? selectColor : unselectColor);
            // setTextSize with a plain number takes it as sp.
            titleViews.get(i).setTextSize(selected ? selectSize : unselectSize);
            // Guards the time before showBadge has run, when badges is still empty.
            if (i < badges.size()) {
                badges.get(i).setVisibility(selected ? VISIBLE : INVISIBLE);
            }
        }
    }
}
