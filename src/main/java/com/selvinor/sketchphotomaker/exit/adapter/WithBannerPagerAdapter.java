/*
 * Pager adapter with one page per app in the list. Each page is inflated and filled through
 * SettingAdapter.bind. instantiateItem adds the page to the container and returns the page view
 * itself as its key. destroyItem removes that same view.
 */
package com.selvinor.sketchphotomaker.exit.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.adapter.SettingAdapter;
import com.selvinor.sketchphotomaker.beans.AppDataBeans;

import java.util.ArrayList;

/**
 * The home screen's self-rotating pager: one page an app, shown like the "More Apps" grid.
 */
public class WithBannerPagerAdapter extends PagerAdapter {

    private Context mContext;
    ArrayList<AppDataBeans> appDataBeansArrayList;

    public WithBannerPagerAdapter(Context mContext, ArrayList<AppDataBeans> appDataBeansArrayList) {
        this.mContext = mContext;
        this.appDataBeansArrayList = appDataBeansArrayList;
    }

    @Override
    public int getCount() {
        return appDataBeansArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the pager expects the adapter to add the page itself,
        // which happens two lines below.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.app_list_item, container, false);
        SettingAdapter.bind(itemView, appDataBeansArrayList.get(position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
