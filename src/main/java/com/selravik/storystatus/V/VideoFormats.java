/*
 * Fixed-size list holding only mp4, so the video grid skips every other file.
 */
package com.selravik.storystatus.V;

import java.util.Arrays;
import java.util.List;

/**
 * The lower-case extensions that VideoStatusLoader lists as videos.
 */
public class VideoFormats {

    public static final List<String> SUPPORTED_EXTENSIONS = Arrays.asList("mp4");
}
