/*
 * Finds the video files in the statuses folder on external storage, newest first, and reports the
 * screen width that VideoGridFragment uses for its columns. Each loadVideos call lists the folder
 * again and returns a new list. A path that is not a directory gives an empty list and a
 * permissions toast. An empty or refused listing gives an empty list with only a debug log.
 */
package com.selravik.storystatus.gallery2;

import android.content.Context;
import android.graphics.Point;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.selravik.storystatus.V.VideoFormats;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class VideoStatusLoader {

    private Context context;

    public VideoStatusLoader(Context c) {
        context = c;
    }

    /**
     * Everything after the last dot of the absolute path, lowercased, is checked against
     * VideoFormats.SUPPORTED_EXTENSIONS. "/x/clip.MP4" gives "mp4", while a dotless
     * "/x/.Statuses/clip" gives "statuses/clip" and is skipped.
     */
    private boolean hasVideoExtension(String file) {
        String extension = file.substring(file.lastIndexOf(".") + 1,
                file.length());
        return VideoFormats.SUPPORTED_EXTENSIONS.contains(extension.toLowerCase(Locale
                .getDefault()));
    }

    public ArrayList<String> loadVideos() {
        ArrayList<String> videos = new ArrayList<String>();
        // Find all videos in the status folder on the sdcard

        File fileLocation = new File(Environment.getExternalStorageDirectory()
                + "/Whatsapp/Media/.Statuses/");

        // isDirectory is false both when the folder is absent and when it cannot be read.
        if (fileLocation.isDirectory()){

            // getting list of file paths

            File[] listFile = fileLocation.listFiles();
            // A refused listing gives null and is treated as an empty folder.
            if (listFile == null) {
                listFile = new File[0];
            }

            // Sort files based on last modified date, newest first
            Arrays.sort(listFile, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    // Sorts descending by lastModified. A file changed at 500 sorts before one
                    // changed at 300, and equal times return 0.
                    return ((File) lhs).lastModified() > ((File) rhs)
                            .lastModified() ? -1
                            : ((File) lhs).lastModified() < ((File) rhs)
                            .lastModified() ? 1 : 0;
                }
            });

            // Loop through all files on directory and check for only video
            // files
            int i;
            String filePath;
            int sizeOfFilesInDir = listFile.length;
            // A folder that lists no entries skips the loop, logs, and returns the empty list
            // without a toast.
            if (listFile.length > 0) {

                for (i = 0; i < sizeOfFilesInDir; i++) {
                    filePath = listFile[i].getAbsolutePath();
                    if (hasVideoExtension(filePath)) {
                        videos.add(filePath);
                    }
                }
            } else {
                Log.d("No images","Error");
            }
        } else {
            Toast.makeText(context,"To continue\nGrant all app permissions",Toast.LENGTH_LONG).show();
        }

        return videos;

    }

    public int getScreenWidth() {

        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try {
            // Display.getSize is absent before API 13. There the error is caught and the older
            // getWidth is used. Only the width is returned.
            display.getSize(size);
        } catch (NoSuchMethodError ignore) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        return size.x;
    }
}
