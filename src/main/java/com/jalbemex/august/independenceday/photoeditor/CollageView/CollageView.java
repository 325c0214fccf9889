package com.jalbemex.august.independenceday.photoeditor.CollageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The editor's collage: holds the photo and the flag overlay, each moved on its own, and is moved
 * as a whole where neither is touched.
 */
public class CollageView extends FrameLayout {

    public CollageView(Context context) {
        super(context);
    }

    /**
     * Android calls this two-argument constructor when it inflates the view from a layout file.
     */
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
