/*
 * Drives the main screen under Robolectric. Before each test MainActivity is built and set up. The
 * tests then click a child of the tab bar, read the view of the fragment shown for that position
 * and check its list. Paging is done with pull: a negative distance at the last row loads the next
 * page, and a positive one at the top reloads the first. Row taps are judged by the next intent
 * the activity started.
 */
package com.it.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import com.it.video.main.MainActivity;
import com.it.video.main.activity.MoldActivity;
import com.it.video.main.activity.PlayActivityijk;
import com.it.video.main.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

public class MainScreenTest extends AppTestCase {
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void openMain() {
        // setup runs create, start and resume; the short passTime lets posted layout and loading
        // work run.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.findViewById(R.id.vp_content);
        passTime(100);
    }

    /** The page of tab position, shown. */
    private View tab(int position) {
        ((ViewGroup) main.findViewById(R.id.bar)).getChildAt(position).performClick();
        passTime(100);
        // getView is null for a fragment that is not attached, so this needs getItem to return the
        // fragment actually shown.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView list(View page) {
        RecyclerView list = page.findViewById(R.id.review_latest);
        // Waits for the first page to arrive before any row is read.
        await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void mainShowsTitleTabsBannerSettingsAndStorePage() {
        assertEquals("Video Show", texts(main.findViewById(R.id.tv_title_center)).get(0));
        assertEquals(Arrays.asList("LATEST", "CATEGORIES", "POPULAR"), texts(main.findViewById(R.id.bar)));
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.adbanner_container)).getChildCount());

        main.findViewById(R.id.title_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.fl_title_right).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.it.video", store.getDataString());

        tab(2);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void latestListsPageOneAppendsOnLoadMoreAndReloadsOnRefresh() throws Exception {
        View page = tab(0);
        RecyclerView list = list(page);
        // One page is ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the row and letting time pass lays it out; findViewHolderForAdapterPosition
        // gives null for rows not laid out.
        list.scrollToPosition(0);
        passTime(0);
        // The view count is shown with "Views" appended, so 15200 reads "15200Views".
        assertEquals(Arrays.asList("Summer Love Song", "15200Views"),
                texts(list.findViewHolderForAdapterPosition(0).itemView));
        // The thumbnail asks Glide for the frame at 1 us of the video.
        ImageView thumb = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_latest);
        // Reads the private requestOptions of the request Glide attached to the thumbnail; the
        // cast assumes that request is a SingleRequest.
        Field options = SingleRequest.class.getDeclaredField("requestOptions");
        options.setAccessible(true);
        BaseRequestOptions<?> asked = (BaseRequestOptions<?>) options.get(new DrawableImageViewTarget(thumb).getRequest());
        assertEquals(Long.valueOf(1), asked.getOptions().get(VideoDecoder.TARGET_FRAME));

        // At the last row an upward pull of -300 loads page two, taking the count from 10 to 20.
        list.scrollToPosition(9);
        passTime(0);
        pull(page, -300);
        await(() -> list.getAdapter().getItemCount() == 20);

        // At the top a downward pull refreshes, leaving only page one again, 10 rows.
        list.scrollToPosition(0);
        passTime(0);
        pull(page, 300);
        await(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void latestShowsAnAdOnEverySecondRefreshAndThirdLoadMore() {
        View page = tab(0);
        RecyclerView list = list(page);
        assertAdsOnEverySecondRefreshAndThirdLoadMore(page, list);
    }

    @Test
    public void latestTapOpensThePlayerAndAnEmptyUrlToasts() {
        View page = tab(0);
        RecyclerView list = list(page);
        tapRow(list, 0);
        Intent play = nextStarted();
        assertEquals(PlayActivityijk.class.getName(), play.getComponent().getClassName());
        // The player gets the full media URL, the title and the bare view count without "Views".
        assertEquals(BASE + "media/clip1.mp4", play.getStringExtra("vidoeUrl"));
        assertEquals("Summer Love Song", play.getStringExtra("desc"));
        assertEquals("15200", play.getStringExtra("nummber"));

        list.scrollToPosition(9);
        passTime(0);
        pull(page, -300);
        await(() -> list.getAdapter().getItemCount() == 20);
        // Row 13 lies on page two; tapping it starts nothing and shows the network-error toast
        // instead.
        tapRow(list, 13);
        assertNull(nextStarted());
        assertEquals("网络错误!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoriesShowTenTilesInTwoColumnsAndOpenTheCategory() {
        // The count is asserted at once, without await, so the category tiles must be present as
        // soon as the tab is shown.
        RecyclerView grid = tab(1).findViewById(R.id.review_categori);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        tapRow(grid, 2);
        Intent mold = nextStarted();
        assertEquals(MoldActivity.class.getName(), mold.getComponent().getClassName());
        // Tile 2 passes the category's type key and its display name.
        assertEquals("lovesongs", mold.getStringExtra("type"));
        assertEquals("Love Songs", mold.getStringExtra("name"));
    }

    @Test
    public void popularListsByViewsPagesAndOpensThePlayer() {
        View page = tab(2);
        RecyclerView list = list(page);
        assertEquals(10, list.getAdapter().getItemCount());
        tapRow(list, 0);
        Intent play = nextStarted();
        assertEquals(PlayActivityijk.class.getName(), play.getComponent().getClassName());
        assertEquals("Friday Night Beat", play.getStringExtra("desc"));

        list.scrollToPosition(9);
        passTime(0);
        pull(page, -300);
        await(() -> list.getAdapter().getItemCount() == 20);
        // Time is let pass after the load-more before the refresh pull is made.
        passTime(2100);
        list.scrollToPosition(0);
        passTime(0);
        pull(page, 300);
        await(() -> list.getAdapter().getItemCount() == 10);
    }
}
