/*
 * Holds typed references to a banner board layout: the root ConstraintLayout, an inner grid
 * ConstraintLayout and four ImageFilterView banners. Both inflate overloads lead to bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws with the name
 * of the first id it could not find. The fields are final and set once in the private constructor,
 * so a binding keeps the views found at bind time.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewBannerBoardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGridBanner;

  @NonNull
  public final ImageFilterView ifvBanner1;

  @NonNull
  public final ImageFilterView ifvBanner2;

  @NonNull
  public final ImageFilterView ifvBanner3;

  @NonNull
  public final ImageFilterView ifvBanner4;

  private ViewBannerBoardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGridBanner, @NonNull ImageFilterView ifvBanner1,
      @NonNull ImageFilterView ifvBanner2, @NonNull ImageFilterView ifvBanner3,
      @NonNull ImageFilterView ifvBanner4) {
    this.rootView = rootView;
    this.clGridBanner = clGridBanner;
    this.ifvBanner1 = ifvBanner1;
    this.ifvBanner2 = ifvBanner2;
    this.ifvBanner3 = ifvBanner3;
    this.ifvBanner4 = ifvBanner4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBoardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBoardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attaching is done below with addView, so inflate returns
    // the inflated layout itself rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.view_banner_boards, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBoardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order clGridBanner, then ifvBanner1 to ifvBanner4. Any null breaks out
    // with id still holding that view's id, so only the first missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.clGridBanner;
      ConstraintLayout clGridBanner = ViewBindings.findChildViewById(rootView, id);
      if (clGridBanner == null) {
        break missingId;
      }

      id = R.id.ifvBanner1;
      ImageFilterView ifvBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (ifvBanner1 == null) {
        break missingId;
      }

      id = R.id.ifvBanner2;
      ImageFilterView ifvBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (ifvBanner2 == null) {
        break missingId;
      }

      id = R.id.ifvBanner3;
      ImageFilterView ifvBanner3 = ViewBindings.findChildViewById(rootView, id);
      if (ifvBanner3 == null) {
        break missingId;
      }

      id = R.id.ifvBanner4;
      ImageFilterView ifvBanner4 = ViewBindings.findChildViewById(rootView, id);
      if (ifvBanner4 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ViewBannerBoardsBinding((ConstraintLayout) rootView, clGridBanner, ifvBanner1,
          ifvBanner2, ifvBanner3, ifvBanner4);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
