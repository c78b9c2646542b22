/*
 * Binds the item_ad_media layout, which holds a native ad view, a media view with a blurred
 * backdrop image, text fields, play and mute icons, and their containers. Both inflate overloads
 * end in bind, which checks twelve children in a fixed order and throws on the first one that is
 * missing. So every public field of a returned binding is non-null. The root is cast to
 * FrameLayout only after all lookups succeed.
 */
package com.n010.taiwantaxiads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.n010.taiwantaxiads.R;

public final class ItemAdMediaBinding implements ViewBinding {
    public final TextView adDesc;
    public final ImageView adImage;
    public final TextView adLabel;
    public final MediaView adMedia;
    public final ImageView adMediaBlur;
    public final TextView adTitle;
    public final TextView adWatchTrailer;
    public final ConstraintLayout clAd;
    public final ImageView ivMute;
    public final ImageView ivPlay;
    /**
     * This is a child of the FrameLayout root, not the root itself, so it is looked up and
     * required like any other view.
     */
    public final NativeAdView nativeAdView;
    public final RelativeLayout rlPlay;
    /**
     * The layout's top-level FrameLayout, kept private and exposed through getRoot.
     */
    private final FrameLayout rootView;

    private ItemAdMediaBinding(FrameLayout rootView, TextView adDesc, ImageView adImage, TextView adLabel, MediaView adMedia, ImageView adMediaBlur, TextView adTitle, TextView adWatchTrailer, ConstraintLayout clAd, ImageView ivMute, ImageView ivPlay, NativeAdView nativeAdView, RelativeLayout rlPlay) {
        this.rootView = rootView;
        this.adDesc = adDesc;
        this.adImage = adImage;
        this.adLabel = adLabel;
        this.adMedia = adMedia;
        this.adMediaBlur = adMediaBlur;
        this.adTitle = adTitle;
        this.adWatchTrailer = adWatchTrailer;
        this.clAd = clAd;
        this.ivMute = ivMute;
        this.ivPlay = ivPlay;
        this.nativeAdView = nativeAdView;
        this.rlPlay = rlPlay;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Overload with no parent: the view is not attached and gets no layout params from a
     * container.
     */
    public static ItemAdMediaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and calling addView afterwards keeps the inflated root as
     * the return value, because LayoutInflater returns the parent when it attaches. The parent is
     * still used for layout params. Passing true with a null parent throws NullPointerException at
     * addView.
     */
    public static ItemAdMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_ad_media, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemAdMediaBinding bind(View rootView) {
        // Each step sets id before its lookup, so on failure id names the missing view. For
        // example, if iv_play is absent, the first nine checks pass, the tenth fails, and the
        // message carries iv_play's resource name.
        int id = R.id.ad_desc;
        TextView adDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (adDesc != null) {
            id = R.id.adImage;
            ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adImage != null) {
                id = R.id.ad_label;
                TextView adLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (adLabel != null) {
                    id = R.id.adMedia;
                    // If a view exists under this id but is of another class, this line throws
                    // ClassCastException, not the NullPointerException at the end.
                    MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
                    if (adMedia != null) {
                        id = R.id.adMediaBlur;
                        ImageView adMediaBlur = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (adMediaBlur != null) {
                            id = R.id.ad_title;
                            TextView adTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (adTitle != null) {
                                id = R.id.ad_watch_trailer;
                                TextView adWatchTrailer = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (adWatchTrailer != null) {
                                    id = R.id.clAd;
                                    ConstraintLayout clAd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (clAd != null) {
                                        id = R.id.iv_mute;
                                        ImageView ivMute = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivMute != null) {
                                            id = R.id.iv_play;
                                            ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivPlay != null) {
                                                id = R.id.nativeAdView;
                                                NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
                                                if (nativeAdView != null) {
                                                    id = R.id.rl_play;
                                                    RelativeLayout rlPlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (rlPlay != null) {
                                                        // Reached only when all twelve lookups are non-null.
                                                        // The root is cast to FrameLayout here, so a root of
                                                        // another type throws only after the children have
                                                        // been checked.
                                                        return new ItemAdMediaBinding((FrameLayout) rootView, adDesc, adImage, adLabel, adMedia, adMediaBlur, adTitle, adWatchTrailer, clAd, ivMute, ivPlay, nativeAdView, rlPlay);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view in readable form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
