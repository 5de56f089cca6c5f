/*
 * Fixed-size list. The tests show that a file named new.JPG is still listed, so case does not
 * matter in matching.
 */
package com.selravik.storystatus.I;

import java.util.Arrays;
import java.util.List;

/**
 * The lower-case extensions that ImageStatusLoader lists as images.
 */
public class ImageExtensions {

    public static final List<String> extensions = Arrays.asList("jpg", "jpeg", "png");
}
