/*
 * Inflates or wraps the view_designated_guide layout and exposes its FrameLayout root, the
 * constraint group and the mask view as fields. Both inflate overloads end in bind, which looks up
 * each child id in turn and then either builds the instance or throws, so a caller never gets a
 * partly filled binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;
import dbx.weltavan.v9.ride_settings.designated_drive.view.MaskView;

/**
 * Holds the views of view_designated_guide. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ViewDesignatedGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final MaskView maskView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViewDesignatedGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clGroup,
      @NonNull MaskView maskView) {
    this.rootView = rootView;
    this.clGroup = clGroup;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDesignatedGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDesignatedGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the root is added by the explicit addView
    // below. When parent is given, LayoutInflater still uses it to build the root's layout params.
    View root = inflater.inflate(R.layout.view_designated_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDesignatedGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.cl_group;
      ConstraintLayout clGroup = ViewBindings.findChildViewById(rootView, id);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.mask_view;
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewDesignatedGuideBinding((FrameLayout) rootView, clGroup, maskView);
    }
    // For example, if cl_group is found but mask_view is not, id still holds mask_view and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
