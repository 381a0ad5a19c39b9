// Stand-in for Google Mobile Ads (not served): the view of a native ad's media.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;
    private ImageView.ScaleType scaleType;

    public MediaView(Context context) { super(context); }

    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MediaContent getMediaContent() { return mediaContent; }

    public void setMediaContent(MediaContent content) { mediaContent = content; }

    /**
     * Only stored and nothing is drawn; the real MediaView scales its image with it.
     */
    public void setImageScaleType(ImageView.ScaleType type) { scaleType = type; }
}
