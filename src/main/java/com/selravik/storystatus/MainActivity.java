/*
 * Shows two swipeable pages through the support library's fragment pager: position 0 is the image
 * grid and position 1 is the video grid.
 */
package com.selravik.storystatus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.selravik.storystatus.gallery2.ImageGridFragment;
import com.selravik.storystatus.gallery2.VideoGridFragment;

/**
 * The launcher: pages between the image grid and the video grid.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The fragment pager calls this only when it holds no fragment for the position,
                // so each grid is built once and then reused.
                return position == 0 ? new ImageGridFragment() : new VideoGridFragment();
            }

            @Override
            public int getCount() {
                // Must stay in step with getItem, where any position other than 0 gives a video
                // grid.
                return 2;
            }
        });
    }
}
