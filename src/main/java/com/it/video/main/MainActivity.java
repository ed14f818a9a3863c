/*
 * Home screen: a tab bar over a ViewPager that pages through three list fragments, plus a settings
 * button, a share action and a banner ad slot. initData wires the title buttons and finds the
 * pager, initView fills the fragment list, and initListener attaches the adapter and tabs.
 * initListener therefore depends on both earlier steps having run. The banner is requested again
 * on every onResume.
 */
package com.it.video.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.it.video.App;
import com.it.video.R;
import com.it.video.base.BaseActivity;
import com.it.video.utils.ChannelUtils;
import com.it.video.utils.JsonUtils;
import com.it.video.main.activity.SettingActivity;
import com.it.video.main.fragment.CategoriesFragment;
import com.it.video.main.fragment.LatestFragment;
import com.it.video.main.fragment.PopularFragment;
import com.it.video.view.titlebar.NavitationLayout;
import com.tordelia.AdManager;
import com.tordelia.constant.AdPosition;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.bar)
    NavitationLayout navitationLayout;
    @BindView(R.id.adbanner_container)
    FrameLayout adbannerContainer;
    private ViewPager viewPager;
    /**
     * Holds the page fragments in tab order; the adapter hands out these same instances, so the
     * list must be filled before the pager asks for pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Handler handler = new Handler();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("Video Show");
        rightTitleLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        settingButton.setVisibility(View.VISIBLE);

        settingButton.setOnClickListener(this::onSettingClick);
        rightTitleLayout.setOnClickListener(this::onShareClick);
        viewPager = findViewById(R.id.vp_content);
    }

    private void onSettingClick(View view) {
        startActivity(SettingActivity.class);
    }

    private void onShareClick(View view) {
        // Builds the link by appending the app's channel value to a fixed prefix and hands it to
        // JsonUtils.openLink.
        JsonUtils.openLink(this, "https://play.google.com/store/apps/details?id=" +
                ChannelUtils.getChannel(App.instance));
    }


    @Override
    protected void initView() {
        super.initView();

        // The order here is the page order: indexes 0, 1 and 2 line up with the titles in
        // initListener.
        fragments.add(new LatestFragment());
        fragments.add(new CategoriesFragment());
        fragments.add(new PopularFragment());
    }

    @Override
    protected void initListener() {
        // Title i labels page i, so this array and the fragments list must keep the same length
        // and order.
        String[] titles = {"LATEST", "CATEGORIES", "POPULAR"};

        // viewPager comes from initData, and the adapter's count is fragments.size(), which is 3
        // after initView.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));

        navitationLayout.setupTabs(this, titles, viewPager, R.color.white, R.color.white, 16, 16, 0, 50, true);
        navitationLayout.showBadge(this, 3, R.color.white, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from SettingActivity or any other screen requests the
        // main banner into the container again.
        AdManager.get()
                .show(AdPosition.Codes.main(), adbannerContainer);
    }

    /**
     * Adapter for the main pages.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one, so each position maps to one
            // fixed fragment object.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
