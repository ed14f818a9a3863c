/*
 * Opens the category screen with a type and a name, as a category tile would. It then checks the
 * title, the banner slot and the list of that type. A tap plays a row, or shows the network-error
 * toast for a row whose URL is empty. A load-more appends the rest of the category. The ad test
 * hands the screen's refresh layout and list to the shared helper.
 */
package com.it.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.it.video.main.activity.MoldActivity;
import com.it.video.main.activity.PlayActivityijk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MoldActivityTest extends AppTestCase {

    private MoldActivity open() {
        // The type extra selects which list is loaded; the name extra becomes the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoldActivity.class)
                .putExtra("type", "lovesongs").putExtra("name", "Love Songs");
        MoldActivity mold = Robolectric.buildActivity(MoldActivity.class, intent).setup().get();
        passTime(100);
        return mold;
    }

    @Test
    public void categoryListsItsTypePagesPlaysAndToastsAnEmptyUrl() {
        MoldActivity mold = open();
        assertEquals("Love Songs", texts(mold.findViewById(R.id.tv_title_center)).get(0));
        assertEquals(1, ((FrameLayout) mold.findViewById(R.id.adbanner_container)).getChildCount());
        RecyclerView list = mold.findViewById(R.id.review_latest);
        // The first page of this category holds ten rows.
        await(() -> list.getAdapter().getItemCount() == 10);

        tapRow(list, 0);
        Intent play = nextStarted();
        assertEquals(PlayActivityijk.class.getName(), play.getComponent().getClassName());
        assertEquals("Summer Love Song", play.getStringExtra("desc"));
        assertEquals("15200", play.getStringExtra("nummber"));
        // Row 6 has an empty URL, so no activity starts and the toast shows.
        tapRow(list, 6);
        assertNull(nextStarted());
        assertEquals("网络错误!", ShadowToast.getTextOfLatestToast());

        list.scrollToPosition(9);
        passTime(0);
        // Here the pull goes to the activity's own refresh layout, not to a fragment page.
        pull(mold.findViewById(R.id.refreshLayout), -300);
        // The load-more adds only two rows, 10 to 12.
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void categoryShowsAnAdOnEverySecondRefreshAndThirdLoadMore() {
        MoldActivity mold = open();
        View layout = mold.findViewById(R.id.refreshLayout);
        RecyclerView list = mold.findViewById(R.id.review_latest);
        await(() -> list.getAdapter().getItemCount() == 10);
        assertAdsOnEverySecondRefreshAndThirdLoadMore(layout, list);
    }
}
