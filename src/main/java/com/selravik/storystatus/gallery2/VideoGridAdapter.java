/*
 * Feeds the video grid. Each cell is an ImageView that Glide fills from the video file's Uri,
 * cropped to 300x300, and a tap opens VidPlayerN for that file. Like the image grid, it keeps the
 * caller's list by reference, so the fragment can refill it and call notifyDataSetChanged.
 */
package com.selravik.storystatus.gallery2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class VideoGridAdapter extends BaseAdapter {


    private Activity activity;
    private ArrayList<String> paths = new ArrayList<String>();
    private int itemSize;

    public VideoGridAdapter(Activity a, ArrayList<String> videoPaths, int itemSize) {

        activity = a;
        paths = videoPaths;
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
                .load(Uri.fromFile(new File(path)))
                .override(300,300)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);

        imageView.setAdjustViewBounds(true);

        imageView.setOnClickListener(new VideoClickListener(position));

        // This runs on every bind, so scrolling logs each visible path again.
        Log.e("Video: File name", path);

        return imageView;

    }

    class VideoClickListener implements View.OnClickListener {
        int position;

        public VideoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent(activity, VidPlayerN.class);

            // Unlike the image grid, the player receives the path itself in the "Vplay" extra,
            // read from the current list at tap time. It therefore does not depend on a later
            // reload keeping the same order.
            i.putExtra("Vplay",paths.get(position));
            activity.startActivity(i);

        }
    }
}
