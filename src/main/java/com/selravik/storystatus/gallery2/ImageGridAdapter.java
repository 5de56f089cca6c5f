/*
 * Feeds the image grid. Each cell is an ImageView that Glide fills with a 300x300 center-cropped
 * thumbnail of one path, and a tap opens FSVActivityN at that cell's index. The adapter holds the
 * caller's list by reference, so the owning fragment can refill that list and call
 * notifyDataSetChanged without building a new adapter.
 */
package com.selravik.storystatus.gallery2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<String> paths = new ArrayList<>();
    private int itemSize;

    public ImageGridAdapter(Activity a, ArrayList<String> imagePaths,
                            int itemSize) {
        activity = a;
        paths = imagePaths;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled cell keeps its view, and Glide's into() replaces the request that view was
        // last showing.
        if (convertView == null) {
            imageView = new ImageView(activity);
        } else {
            imageView = (ImageView) convertView;
        }

        String path =  paths.get(position);
        Glide.with(activity)
                .load(path)
                .override(300,300)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);


        imageView.setAdjustViewBounds(true);
        // Only the index travels to FSVActivityN. That activity reloads the folder in the same
        // newest-first order, so while the folder is unchanged the tapped picture sits at this
        // index in its list.
        imageView.setOnClickListener(new ImageClickListener(position));

        return imageView;
    }

    class ImageClickListener implements View.OnClickListener {
        int position;

        public ImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent(activity, FSVActivityN.class);
            i.putExtra("position", position);
            activity.startActivity(i);
        }
    }

}
