package com.selravik.storystatus.gallery2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.selravik.storystatus.R;

import java.util.ArrayList;

/**
 * Shows status videos in a two-column grid and refills the list in onResume().
 */
public class VideoGridFragment extends Fragment {

    // Gallery grid
    private GridView gridView;
    private VideoGridAdapter adapter;
    private int columnWidth;

    private VideoStatusLoader loader;

    // list of file paths
    private ArrayList<String> paths = new ArrayList<String>();

    private void setupGrid() {
        // Leaves room for the 2 px gaps. On a 720 px wide screen, (720 - 6) / 2 = 357 px per
        // column, and stretch mode spreads any leftover width.
        columnWidth = (loader.getScreenWidth() - 6) / 2;
        gridView.setNumColumns(2);
        gridView.setColumnWidth(columnWidth);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setHorizontalSpacing(2);
        gridView.setVerticalSpacing(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_v, container, false);
        gridView = (GridView) view.findViewById(R.id.grid_viewV);
        loader = new VideoStatusLoader(getContext());
        setupGrid();
        // The adapter receives this same list instance, so the later clear and addAll in onResume()
        // reach it.
        paths = loader.loadVideos();

        adapter = new VideoGridAdapter(getActivity(), paths,
                columnWidth);

        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        // Refilled in place instead of reassigned, so the list stays shared with the adapter
        // before notifyDataSetChanged redraws.
        paths.clear();
        paths.addAll(loader.loadVideos());
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }




}
