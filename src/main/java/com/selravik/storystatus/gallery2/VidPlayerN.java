package com.selravik.storystatus.gallery2;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selravik.storystatus.R;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Plays the video whose path arrives in the "Vplay" extra, with a menu action that copies it into
 * StoryStatus/media.
 */
public class VidPlayerN extends AppCompatActivity {

    private FirebaseAnalytics analytics;

    /**
     * Logs one event with no parameters each time the player screen is created.
     */
    private void logPlayerEvent(){
        analytics.logEvent("InstaSave_Video_Player", new Bundle());
    }

    private void setupMediaController() {
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
    }

    /**
     * Reads the same "Vplay" key that VideoGridAdapter puts on the launching intent.
     */
    private String getSourcePath(){

        Bundle extras = getIntent().getExtras();
        return extras.getString("Vplay");
    }


    /**
     * Copies the file under its own name, so ".../.Statuses/abc.mp4" lands at
     * ".../StoryStatus/media/abc.mp4". If that name already exists, the file is left untouched and
     * only a toast is shown. A failed copy is logged and gets a toast.
     */
    public void saveVideo(String input) {
        File source = new File(input);
        Log.d("source", source.toString());

        //extract the file name from the source path
        String filename = input.substring(input.lastIndexOf("/") + 1);
        Log.d("Filename", filename);

        //check if the file name already exists in the destination directory
        File destination = new File(Environment.getExternalStorageDirectory() + "/StoryStatus/media/" + filename);
        Log.d("destination", destination.toString());


        // Only the file name is compared; contents are not checked.
        if (destination.exists()) {
            Toast.makeText(getApplicationContext(), "Status Already Saved !",Toast.LENGTH_LONG).show();
        } else {
            try {
                FileUtils.copyFile(source, destination);
                Toast.makeText(getApplicationContext(), "Video Status Saved", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Video Status Not Saved", Toast.LENGTH_SHORT).show();
            }
        }
    }

    VideoView videoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vidplayer_new);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        videoView = (VideoView) this.findViewById(R.id.newvideoview);
        videoView.setVideoPath(getSourcePath());
        videoView.requestFocus();
        videoView.start();
        setupMediaController();

        // analytics must be assigned before logPlayerEvent runs, because that method reads it.
        analytics = FirebaseAnalytics.getInstance(this);
        logPlayerEvent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        // The download action reads the path from the intent again, under the same "Vplay" key
        // that getSourcePath uses.
        if (id == R.id.action_download) {
            String input = getIntent().getExtras().getString("Vplay");
            Log.d("Source Path",input);
            saveVideo(input);
        }

        return super.onOptionsItemSelected(item);
    }
}
