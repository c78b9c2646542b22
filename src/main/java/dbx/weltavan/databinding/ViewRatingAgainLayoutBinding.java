/*
 * Holds the inflated view_rating_again_layout tree: a LinearLayout root and one RatingAgainLayout
 * child found by the id again_rating_view. The inflate overloads inflate the layout without
 * attaching it and pass the root to bind. bind builds the holder only if the child exists;
 * otherwise it throws a NullPointerException naming the id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.RatingAgainLayout;

public final class ViewRatingAgainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingAgainLayout againRatingView;

  private ViewRatingAgainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RatingAgainLayout againRatingView) {
    this.rootView = rootView;
    this.againRatingView = againRatingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingAgainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingAgainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than the parent. The parent only supplies
    // layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.view_rating_again_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingAgainLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // There is a single lookup, so a break can only come from again_rating_view, and the thrown
    // message always names that id.
    missingId: {
      id = R.id.again_rating_view;
      RatingAgainLayout againRatingView = ViewBindings.findChildViewById(rootView, id);
      if (againRatingView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found, so a root of another type
      // throws ClassCastException here.
      return new ViewRatingAgainLayoutBinding((LinearLayout) rootView, againRatingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
