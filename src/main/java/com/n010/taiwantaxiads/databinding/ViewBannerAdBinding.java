/*
 * Binds the view_banner_ad layout: a ConstraintLayout root holding a ViewPager2, title,
 * description and trailer text, an ImageView and a ShimmerFrameLayout. Both inflate overloads end
 * in bind, which checks six children in order and throws on the first one that is missing. Unlike
 * the other bindings, the root is cast before any lookup and is also exposed publicly as
 * adBannerRoot.
 */
package com.n010.taiwantaxiads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.n010.taiwantaxiads.R;

public final class ViewBannerAdBinding implements ViewBinding {
    /**
     * This is the same object as rootView, because bind passes the cast root twice, so anything
     * done to adBannerRoot is done to the root.
     */
    public final ConstraintLayout adBannerRoot;
    public final TextView adDesc;
    public final ImageView adImage;
    public final TextView adTitle;
    public final ViewPager2 adViewPager;
    public final TextView adWatchTrailer;
    public final ShimmerFrameLayout sflAdImage;
    private final ConstraintLayout rootView;

    private ViewBannerAdBinding(ConstraintLayout rootView, ConstraintLayout adBannerRoot, TextView adDesc, ImageView adImage, TextView adTitle, ViewPager2 adViewPager, TextView adWatchTrailer, ShimmerFrameLayout sflAdImage) {
        this.rootView = rootView;
        this.adBannerRoot = adBannerRoot;
        this.adDesc = adDesc;
        this.adImage = adImage;
        this.adTitle = adTitle;
        this.adViewPager = adViewPager;
        this.adWatchTrailer = adWatchTrailer;
        this.sflAdImage = sflAdImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewBannerAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the view by hand, so the parent still provides layout params
     * while the inflated ConstraintLayout is returned. If attachToParent is true, a null parent
     * throws at addView.
     */
    public static ViewBannerAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_banner_ad, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ViewBannerAdBinding bind(View rootView) {
        // This cast runs before the lookups, so a root that is not a ConstraintLayout throws
        // ClassCastException even when all children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id tracks the current lookup for the error message. A layout missing only the pager
        // passes three checks and reports adViewPager.
        int id = R.id.ad_desc;
        TextView adDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (adDesc != null) {
            id = R.id.adImage;
            ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adImage != null) {
                id = R.id.ad_title;
                TextView adTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (adTitle != null) {
                    id = R.id.adViewPager;
                    ViewPager2 adViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                    if (adViewPager != null) {
                        id = R.id.ad_watch_trailer;
                        TextView adWatchTrailer = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (adWatchTrailer != null) {
                            id = R.id.sfl_adImage;
                            ShimmerFrameLayout sflAdImage = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (sflAdImage != null) {
                                // Reached only when all six children exist. constraintLayout fills
                                // both the private root and the public adBannerRoot.
                                return new ViewBannerAdBinding(constraintLayout, constraintLayout, adDesc, adImage, adTitle, adViewPager, adWatchTrailer, sflAdImage);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
