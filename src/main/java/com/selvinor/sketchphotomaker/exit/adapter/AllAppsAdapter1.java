package com.selvinor.sketchphotomaker.exit.adapter;

import android.content.Context;

import com.selvinor.sketchphotomaker.adapter.SettingAdapter;
import com.selvinor.sketchphotomaker.beans.AppDataBeans;

import java.util.ArrayList;

/**
 * The home screen's apps grid, shown like the "More Apps" grid.
 */
public class AllAppsAdapter1 extends SettingAdapter {

    public AllAppsAdapter1(ArrayList<AppDataBeans> appDataBeansArrayList, Context mContext) {
        super(mContext, appDataBeansArrayList);
    }
}
