/*
 * Robolectric tests of the full-screen image pager, started directly with a position extra as the
 * image grid would send it. They find the page on screen among the pager's children and check
 * which image it holds by bitmap width. They also drive the home item and the per-page save
 * button, whose copy lands under StoryStatus/media in external storage.
 */
package com.selravik.storystatus.gallery2;

import static com.selravik.storystatus.MainActivityTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.selravik.storystatus.R;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FSVActivityNTest {

    /** The page on screen: the pager's child whose left edge is where the pager has scrolled. */
    private static View currentPage(FSVActivityN activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pagerN);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children too, so child order does not tell
            // which page is shown. The shown page's left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached only if no child lines up with the scroll offset, such as before layout.
        throw new AssertionError("no page on screen");
    }

    private static FSVActivityN open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FSVActivityN.class);
        return Robolectric.buildActivity(FSVActivityN.class, intent.putExtra("position", position))
                .setup().get();
    }

    @Test
    public void opensOnTheTappedImageAndUpCloses() throws Exception {
        // first.png has the later time, so it takes position 0; second.png, width 5, takes
        // position 1.
        image("first.png", 3, 2000000L);
        image("second.png", 5, 1000000L);
        FSVActivityN activity = open(1);

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pagerN)).getCurrentItem());
        View page = currentPage(activity);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) page.findViewById(R.id.imgDisplay))
                .getDrawable();
        assertEquals(5, shown.getBitmap().getWidth());

        // Tapping the home item must leave the activity finishing.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveCopiesThePageImageOnce() throws Exception {
        File source = image("keep.png", 3, 1000000L);
        FSVActivityN activity = open(0);
        View save = currentPage(activity).findViewById(R.id.down);

        save.performClick();
        // The copy keeps the source's file name.
        File saved = new File(Environment.getExternalStorageDirectory(), "StoryStatus/media/keep.png");
        assertEquals("Image Status Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(FileUtils.contentEquals(source, saved));

        // A second save of the same file must not copy again and shows a warning instead.
        save.performClick();
        assertEquals("Status Already Saved !", ShadowToast.getTextOfLatestToast());
    }
}
