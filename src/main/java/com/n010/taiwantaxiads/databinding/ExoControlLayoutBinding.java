/*
 * Wraps a player control layout and exposes only its FrameLayout root, since no child views are
 * looked up; inflate builds the view and bind wraps one that already exists.
 */
package com.n010.taiwantaxiads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.n010.taiwantaxiads.R;

public final class ExoControlLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ExoControlLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ExoControlLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExoControlLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.exo_control_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A null rootView throws a NullPointerException naming rootView, and a root that is not a
     * FrameLayout throws ClassCastException.
     */
    public static ExoControlLayoutBinding bind(View rootView) {
        if (rootView != null) {
            return new ExoControlLayoutBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
