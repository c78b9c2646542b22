/*
 * Holds typed references to the root and the five required children of the item_ad191 layout: four
 * TextViews for description, label, title and trailer, plus an ImageView. Both inflate overloads
 * end in bind, which finds each child by id and either returns a complete binding or throws. A
 * caller therefore never gets a binding with a missing field.
 */
package com.n010.taiwantaxiads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.n010.taiwantaxiads.R;

public final class ItemAd191Binding implements ViewBinding {
    public final TextView adDesc;
    public final ImageView adImage;
    public final TextView adLabel;
    public final TextView adTitle;
    public final TextView adWatchTrailer;
    private final FrameLayout rootView;

    private ItemAd191Binding(FrameLayout rootView, TextView adDesc, ImageView adImage, TextView adLabel, TextView adTitle, TextView adWatchTrailer) {
        this.rootView = rootView;
        this.adDesc = adDesc;
        this.adImage = adImage;
        this.adLabel = adLabel;
        this.adTitle = adTitle;
        this.adWatchTrailer = adWatchTrailer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemAd191Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then adds the view by hand. The parent still supplies
     * layout params, but the returned view is the inflated root rather than the parent. If
     * attachToParent is true, parent must not be null.
     */
    public static ItemAd191Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_ad191, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemAd191Binding bind(View rootView) {
        // id always holds the id being looked up, so when a lookup returns null the exception
        // names that view. For example, a layout without ad_label passes two checks, fails the
        // third, and reports ad_label's resource name.
        int id = R.id.ad_desc;
        TextView adDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (adDesc != null) {
            id = R.id.adImage;
            ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adImage != null) {
                id = R.id.ad_label;
                TextView adLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (adLabel != null) {
                    id = R.id.ad_title;
                    TextView adTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (adTitle != null) {
                        id = R.id.ad_watch_trailer;
                        TextView adWatchTrailer = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (adWatchTrailer != null) {
                            return new ItemAd191Binding((FrameLayout) rootView, adDesc, adImage, adLabel, adTitle, adWatchTrailer);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
