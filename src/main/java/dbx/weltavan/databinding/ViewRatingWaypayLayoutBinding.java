/*
 * Holds typed references to the views of the view_rating_waypay_layout resource: a LinearLayout
 * root holding one RatingWayPayLayout child. Callers can inflate the layout through either inflate
 * overload, which both end in bind, or they can pass an already inflated root straight to bind.
 * bind looks the child up by ID and throws if it is absent, so an instance always holds non-null
 * views.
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
import dbx.weltavan.views.RatingWayPayLayout;

public final class ViewRatingWaypayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingWayPayLayout ratingWaypayView;

  private ViewRatingWaypayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RatingWayPayLayout ratingWaypayView) {
    this.rootView = rootView;
    this.ratingWaypayView = ratingWaypayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingWaypayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingWaypayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params, and attaching happens below through addView. Passing true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_rating_waypay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingWaypayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Any failed lookup breaks out with id still holding the missing view's ID, and
    // the code after the block turns that ID into a resource name for the error message.
    missingId: {
      id = R.id.rating_waypay_view;
      RatingWayPayLayout ratingWaypayView = ViewBindings.findChildViewById(rootView, id);
      if (ratingWaypayView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ViewRatingWaypayLayoutBinding((LinearLayout) rootView, ratingWaypayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
