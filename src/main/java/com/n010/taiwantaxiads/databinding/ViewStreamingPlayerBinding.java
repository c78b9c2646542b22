/*
 * Binds the view_streaming_player layout, a FrameLayout root around a single Media3 PlayerView.
 * inflate builds the layout, and bind wraps an existing view or throws when the player is missing.
 */
package com.n010.taiwantaxiads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.n010.taiwantaxiads.R;

public final class ViewStreamingPlayerBinding implements ViewBinding {
    public final PlayerView playerView;
    private final FrameLayout rootView;

    private ViewStreamingPlayerBinding(FrameLayout rootView, PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ViewStreamingPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the view by hand, so the returned view is the FrameLayout root
     * and not the parent. If attachToParent is true, parent must not be null.
     */
    public static ViewStreamingPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_streaming_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ViewStreamingPlayerBinding bind(View rootView) {
        // The player is the only required child, so a failure message always names playerView. A
        // view of the wrong type under that id throws ClassCastException instead.
        int id = R.id.playerView;
        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
        if (playerView != null) {
            return new ViewStreamingPlayerBinding((FrameLayout) rootView, playerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
