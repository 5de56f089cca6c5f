/*
 * A plain ImageView subclass with no added behaviour; it defines only the constructor that layout
 * inflation calls.
 */
package com.selravik.storystatus.I;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The full-screen image view of a pager page; ImagePagerAdapter sets its bitmap.
 */
public class TIView extends ImageView {

    public TIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
