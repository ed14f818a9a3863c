/*
 * Shows a fixed list of ten video categories in a two-column grid and opens MoldActivity for the
 * tapped one. initView fills the categories list and builds the adapter over it. initListener then
 * attaches the click handler, which reads the same list by position and passes the category's type
 * and name as extras. initListener dereferences categoriesAdapter, so initView must have run
 * first.
 */
package com.it.video.main.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.it.video.R;
import com.it.video.base.BaseFragment;
import com.it.video.base.CommonAdapter;
import com.it.video.base.MultiItemTypeAdapter;
import com.it.video.base.ViewHolder;
import com.it.video.bean.BeanCategori;
import com.it.video.utils.DensityUtils;
import com.it.video.main.activity.MoldActivity;
import com.it.video.view.decoration.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends BaseFragment {
    @BindView(R.id.review_categori)
    RecyclerView reviewCategori;
    private CommonAdapter<BeanCategori> categoriesAdapter;

    /**
     * Backing list for the grid; item clicks index into it by position, so its order is the order
     * shown on screen.
     */
    private List<BeanCategori> categories = new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Each entry holds a drawable resource, the caption shown under it and the type key sent
        // to MoldActivity.
        categories.add(new BeanCategori(R.mipmap.one, "Daily Special Video", "dailyspecialvideo"));
        categories.add(new BeanCategori(R.mipmap.two, "Old Video Songs", "oldvideosongs"));
        categories.add(new BeanCategori(R.mipmap.three, "Love Songs", "lovesongs"));
        categories.add(new BeanCategori(R.mipmap.four, "Sad Songs", "sadsongs"));
        categories.add(new BeanCategori(R.mipmap.five, "English Songs", "englishsongs"));
        categories.add(new BeanCategori(R.mipmap.six, "Punjabi Songs", "punjabisongs"));
        categories.add(new BeanCategori(R.mipmap.seven, "Female Songs", "femalesongs"));
        categories.add(new BeanCategori(R.mipmap.eight, "Male Songs", "malesongs"));
        categories.add(new BeanCategori(R.mipmap.nine, "Danceparty Songs", "dancepartysongs"));
        categories.add(new BeanCategori(R.mipmap.ten, "FestivalSongs", "festivalsongs"));
        // Two spans per row, so the ten entries fill five rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // dp2px turns 10 dp into pixels for the current screen density, keeping the gap the same
        // physical size across densities.
        reviewCategori.addItemDecoration(new GridSpaceItemDecoration(DensityUtils.dp2px(10.0F)));
        reviewCategori.setLayoutManager(gridLayoutManager);
        reviewCategori.setAdapter(categoriesAdapter = new CommonAdapter<BeanCategori>(context, R.layout.item_fragment_categori, categories) {
            @Override
            protected void convert(ViewHolder holder, BeanCategori beanCategori, int position) {
                ImageView view = holder.getView(R.id.img_categori);
                view.setImageResource(beanCategori.img);
                holder.setText(R.id.tv_categori_desc, beanCategori.name);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        categoriesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = createIntent(MoldActivity.class);
                intent.putExtra("type", categories.get(position).type);
                intent.putExtra("name", categories.get(position).name);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_categories;
    }
}
