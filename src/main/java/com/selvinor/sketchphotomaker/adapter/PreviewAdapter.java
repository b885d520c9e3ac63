/*
 * Adapter for the frame grid. Each bound cell shows a frame's preview. A tap stores that position
 * through AppPrefs, sets MainActivity.Cat to 2 and starts the gallery pick, whose result opens the
 * editor.
 */
package com.selvinor.sketchphotomaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.Utils.AppPrefs;
import com.selvinor.sketchphotomaker.activities.MainActivity;
import com.selvinor.sketchphotomaker.beans.Frame_Model;

import java.util.ArrayList;

/**
 * The frame grid: a tapped frame is stored as the chosen one and a photo is picked for it.
 */
public class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Frame_Model> filesModelsArrayList;
    AppPrefs appPrefs;

    public PreviewAdapter(Context mContext, ArrayList<Frame_Model> filesModelsArrayList) {
        this.filesModelsArrayList = filesModelsArrayList;
        // A single AppPrefs wraps the same SharedPreferences file for every cell's click.
        appPrefs = new AppPrefs(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item1, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass serves as the holder.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView imageViewIcon = holder.itemView.findViewById(R.id.AddIcon);
        imageViewIcon.setImageResource(filesModelsArrayList.get(position).getPreview());
        imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored as a decimal string. Tapping the third frame, for
                // example, stores "2".
                appPrefs.setPipId("" + position);
                MainActivity.Cat = 2;
                // This needs MainActivity.activity to be set, because the pick is started from
                // that activity.
                MainActivity.pickFromGallery();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filesModelsArrayList.size();
    }
}
