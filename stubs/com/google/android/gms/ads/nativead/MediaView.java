// Stand-in for play-services-ads' nativead.MediaView (see NativeAd): the empty frame a native ad's media goes in,
// keeping the scale type its image would get.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        // Only stored: unlike the SDK's MediaView, no image here is ever drawn with it.
        imageScaleType = scaleType;
    }
}
