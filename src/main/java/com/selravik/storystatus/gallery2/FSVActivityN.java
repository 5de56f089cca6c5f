/*
 * Displays the status images full screen in a swipeable pager. It loads the path list again
 * through ImageStatusLoader, wraps it in ImagePagerAdapter and opens at the index the grid sent in
 * the "position" extra.
 */
package com.selravik.storystatus.gallery2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.selravik.storystatus.R;

public class FSVActivityN extends AppCompatActivity {

    private ViewPager pager;
    private ImagePagerAdapter adapter;
    private ImageStatusLoader loader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view_new);

        pager = (ViewPager)findViewById(R.id.pagerN);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loader = new ImageStatusLoader(getApplicationContext());
        int position = getIntent().getIntExtra("position", 0);
        adapter = new ImagePagerAdapter(this, loader.loadImages());

        pager.setAdapter(adapter);
        // This must follow setAdapter, because ViewPager ignores a current-item request while it
        // has no adapter or no pages. A missing extra opens page 0.
        pager.setCurrentItem(position);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
