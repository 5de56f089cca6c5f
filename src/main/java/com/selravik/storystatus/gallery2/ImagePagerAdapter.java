/*
 * Builds the full-screen pages for FSVActivityN. Each page inflates a layout, decodes one image
 * file into a TIView and wires a download button that copies that file into the StoryStatus/media
 * folder. The ViewPager creates and removes pages on demand through instantiateItem and
 * destroyItem, and the page view itself serves as the page's key object.
 */
package com.selravik.storystatus.gallery2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selravik.storystatus.I.TIView;
import com.selravik.storystatus.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<String> paths;
    private LayoutInflater inflater;
    private Activity activity;

    File statusDir = new File(Environment.getExternalStorageDirectory()
            + "/Whatsapp/Media/.Statuses/");

    public ImagePagerAdapter(Activity act, ArrayList<String> imagePaths) {
        this.activity = act;
        this.paths = imagePaths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view as its key, so a plain identity check
        // matches a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image_new, container,
                false);

        TIView tiView = (TIView) viewLayout.findViewById(R.id.imgDisplay);
        Button btnDownload = (Button) viewLayout.findViewById(R.id.down);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // Decodes the file at full size with 4 bytes per pixel, so a 1080x1920 image takes about 8
        // MB. decodeFile returns null for a file it cannot decode, which leaves the view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(paths.get(position),
                options);

        tiView.setImageBitmap(bitmap);

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the final position, so each page saves its own file.
                saveImage(paths.get(position));
            }
        });

// Add the view to the container
       container.addView(viewLayout);
        
        // isViewFromObject compares against this returned view, so it must be the same one that
        // was added.
        return viewLayout;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the layout's root to be a RelativeLayout. Removing the view lets the
        // pager drop pages it no longer keeps.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Uses the same rule as VidPlayerN.saveVideo: the file keeps its name, an existing name only
     * gets a toast, and a failed copy is logged and gets a toast.
     */
    public void saveImage(String input) {
        File source = new File(input);
        Log.d("source", source.toString());

        //extract the file name from the source path
        String filename = input.substring(input.lastIndexOf("/") + 1);

        //check if the file name already exists in the destination directory
        File destination = new File(Environment.getExternalStorageDirectory() + "/StoryStatus/media/" + filename );
        // For the input "/storage/x/.Statuses/abc.jpg" the name is "abc.jpg". A path with no slash
        // is used whole as the name.
        Log.d("destination", destination.toString());

        if (destination.exists()) {
            Toast.makeText(activity, "Status Already Saved !",Toast.LENGTH_LONG).show();
        } else {
            try {
                // Commons IO creates the StoryStatus/media directory if it is missing, so the
                // first save needs no setup.
                FileUtils.copyFile(source, destination);
                Toast.makeText(activity, "Image Status Saved", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Image Status Not Saved", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
