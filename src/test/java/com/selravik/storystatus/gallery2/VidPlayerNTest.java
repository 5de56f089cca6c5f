/*
 * Robolectric tests of the video player, started with the file's absolute path in the Vplay extra,
 * as the video grid sends it. They check the path handed to the VideoView, that playback started,
 * the analytics event name captured in the log, and the copy made by the save menu item.
 */
package com.selravik.storystatus.gallery2;

import static com.selravik.storystatus.MainActivityTest.statusDir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.VideoView;

import com.selravik.storystatus.R;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VidPlayerNTest {

    /** A status video with some content. */
    private static File clip() throws Exception {
        File video = new File(statusDir(), "clip.mp4");
        // Non-empty content makes the copy comparison meaningful, since any two empty files would
        // match.
        FileUtils.writeStringToFile(video, "video", "UTF-8");
        return video;
    }

    private static VidPlayerN play(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VidPlayerN.class);
        return Robolectric.buildActivity(VidPlayerN.class,
                intent.putExtra("Vplay", video.getAbsolutePath())).setup().get();
    }

    @Test
    public void playsTheGivenPathAndLogsTheEvent() throws Exception {
        File video = clip();
        VidPlayerN activity = play(video);

        ShadowVideoView shadow = shadowOf((VideoView) activity.findViewById(R.id.newvideoview));
        assertEquals(video.getAbsolutePath(), shadow.getVideoPath());
        // START means start() was called on the view after the path was set.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // The event name reaches the log only through FirebaseAnalytics.logEvent, which writes it
        // under this tag. get(0) expects it to be the first entry logged.
        assertEquals("InstaSave_Video_Player",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    @Test
    public void saveMenuCopiesTheVideo() throws Exception {
        File video = clip();
        VidPlayerN activity = play(video);

        shadowOf(activity).clickMenuItem(R.id.action_download);
        // The copy keeps its file name under StoryStatus/media, the same folder the image save
        // uses.
        File saved = new File(Environment.getExternalStorageDirectory(), "StoryStatus/media/clip.mp4");
        assertEquals("Video Status Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(FileUtils.contentEquals(video, saved));
    }
}
