/*
 * Adapter for the "More Apps" grid. Each cell is an inflated app_list_item filled by the static
 * bind. WithBannerPagerAdapter reuses bind, so pages and cells look and act alike. A tap opens the
 * app's Play page through a market URI.
 */
package com.selvinor.sketchphotomaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.beans.AppDataBeans;

import java.util.ArrayList;

/**
 * The "More Apps" grid: each app's image and name; a tap opens its Play page.
 */
public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    ArrayList<AppDataBeans> appDataBeansArrayList;

    public SettingAdapter(Context mContext, ArrayList<AppDataBeans> appDataBeansArrayList) {
        this.mContext = mContext;
        this.appDataBeansArrayList = appDataBeansArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // It inflates through the stored context and attaches to the parent only for layout
        // parameters; the RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.app_list_item, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough here.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rebinding a recycled cell replaces both its text and its click listener.
        bind(holder.itemView, appDataBeansArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return appDataBeansArrayList.size();
    }

    /** Shows the app in an inflated app_list_item and opens its Play page when tapped. */
    public static void bind(View itemView, final AppDataBeans app) {
        ((TextView) itemView.findViewById(R.id.txtAppName)).setText(app.getName());
        // The listener sits on the whole item view, so a tap anywhere on the cell opens the page.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + app.getPackageName());
                // The context is taken from the tapped view, so the static bind needs no stored
                // context.
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }
}
