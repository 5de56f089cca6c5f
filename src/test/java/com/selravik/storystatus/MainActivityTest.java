/*
 * Robolectric tests that put real files in the status folder, launch the launcher activity, read
 * both grids through their adapters, then click a cell and check the intent it starts. The
 * statusDir and image helpers are shared with the gallery2 tests. The first two tests fill the
 * folder before setup, because the grids read it then. The third adds a file only after the first
 * load, to check that resuming refreshes the grid.
 */
package com.selravik.storystatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.selravik.storystatus.gallery2.FSVActivityN;
import com.selravik.storystatus.gallery2.VidPlayerN;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its launcher does, over a status folder that each test fills itself.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The status folder the loaders read; created with the parents. */
    public static File statusDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Whatsapp/Media/.Statuses");
        // Returns the folder whether mkdirs created it now or it already existed; mkdirs returning
        // false for an existing folder is ignored.
        dir.mkdirs();
        return dir;
    }

    /** Writes a real PNG of the given width, modified at the given time. */
    public static File image(String name, int width, long modified) throws Exception {
        File file = new File(statusDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The height stays 2 and only the width varies, so a test can tell which file a page
            // shows by bitmap width, as FSVActivityNTest does with width 5.
            Bitmap.createBitmap(width, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the stream is closed so the write does not overwrite it. The grids are
        // expected to order files by this time, newest first.
        file.setLastModified(modified);
        return file;
    }

    /**
     * Reads entries through the adapter rather than child views, so items not laid out on screen
     * are included.
     */
    private static List<Object> items(GridView grid) {
        List<Object> items = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    @Test
    public void imageGridListsImagesNewestFirstAndOpensTheTappedOne() throws Exception {
        File older = image("old.png", 3, 1000000L);
        // The PNG content under an upper-case JPG name shows that only the name's extension,
        // compared without case, decides listing.
        File newer = image("new.JPG", 4, 2000000L);
        // A non-image file in the same folder that must be left out of the grid.
        new File(statusDir(), "notes.txt").createNewFile();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        GridView grid = (GridView) activity.findViewById(R.id.grid_viewN);
        // 2000000 is later than 1000000, so new.JPG comes first even though old.png was written
        // first.
        assertEquals(List.of(newer.getAbsolutePath(), older.getAbsolutePath()), items(grid));

        grid.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FSVActivityN.class.getName(), started.getComponent().getClassName());
        // Cell index 1 must send position 1, which FSVActivityN uses to pick its page.
        assertEquals(1, started.getIntExtra("position", -1));
    }

    @Test
    public void videoGridListsVideosAndPlaysTheTappedOne() throws Exception {
        File video = new File(statusDir(), "clip.mp4");
        video.createNewFile();
        // An image in the same folder checks that the video grid filters by extension.
        image("photo.png", 3, 1000000L);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        GridView grid = (GridView) activity.findViewById(R.id.grid_viewV);
        // The empty mp4 still counts; only its name is checked.
        assertEquals(List.of(video.getAbsolutePath()), items(grid));

        grid.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VidPlayerN.class.getName(), started.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), started.getStringExtra("Vplay"));
    }

    @Test
    public void missingFolderWarnsAndGridsRefillOnResume() throws Exception {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        GridView images = (GridView) controller.get().findViewById(R.id.grid_viewN);
        GridView videos = (GridView) controller.get().findViewById(R.id.grid_viewV);
        // Nothing in this test has called statusDir yet, so the folder is absent when the grids
        // first load.
        assertEquals("To continue\nGrant all app permissions", ShadowToast.getTextOfLatestToast());
        assertEquals(0, images.getAdapter().getCount());
        assertEquals(0, videos.getAdapter().getCount());

        File added = image("added.jpeg", 3, 1000000L);
        // Pausing and resuming reloads the folder; only the image grid is rechecked here.
        controller.pause().resume();
        assertEquals(List.of(added.getAbsolutePath()), items(images));
    }
}
