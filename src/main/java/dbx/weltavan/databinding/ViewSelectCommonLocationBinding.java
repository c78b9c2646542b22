/*
 * Exposes the views of view_select_common_location as final fields: a RecyclerView, a
 * ShimmerFrameLayout, a skip button and two TextViews, under a ConstraintLayout root. inflate
 * creates the tree and hands its root to bind. bind resolves five IDs in a fixed order and
 * constructs the binding only if all of them are found. Field names are camel-case forms of the
 * IDs.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import dbx.weltavan.R;

/**
 * View binding class for view_select_common_location.xml
 */
public final class ViewSelectCommonLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCommonLocation;

  /**
   * Looked up by the ID shimmerLayout_1; the field name drops the underscore.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout1;

  @NonNull
  public final Button skipDestination;

  @NonNull
  public final TextView tvCommonLocationErrMsg;

  @NonNull
  public final TextView tvCommonLocationTitle;

  private ViewSelectCommonLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCommonLocation, @NonNull ShimmerFrameLayout shimmerLayout1,
      @NonNull Button skipDestination, @NonNull TextView tvCommonLocationErrMsg,
      @NonNull TextView tvCommonLocationTitle) {
    this.rootView = rootView;
    this.rvCommonLocation = rvCommonLocation;
    this.shimmerLayout1 = shimmerLayout1;
    this.skipDestination = skipDestination;
    this.tvCommonLocationErrMsg = tvCommonLocationErrMsg;
    this.tvCommonLocationTitle = tvCommonLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectCommonLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves the inflater for LayoutParams only. Attaching is a separate addView call, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ViewSelectCommonLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_common_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first ID not found ends the search and is named in the exception. The IDs are
   * tried in the order rvCommonLocation, shimmerLayout_1, skip_destination,
   * tv_common_location_err_msg, tvCommonLocationTitle. The root cast throws ClassCastException for
   * a root that is not a ConstraintLayout.
   */
  @NonNull
  public static ViewSelectCommonLocationBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so its value after a break identifies the missing view.
    int id;
    missingId: {
      id = R.id.rvCommonLocation;
      RecyclerView rvCommonLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonLocation == null) {
        break missingId;
      }

      id = R.id.shimmerLayout_1;
      ShimmerFrameLayout shimmerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout1 == null) {
        break missingId;
      }

      id = R.id.skip_destination;
      Button skipDestination = ViewBindings.findChildViewById(rootView, id);
      if (skipDestination == null) {
        break missingId;
      }

      id = R.id.tv_common_location_err_msg;
      TextView tvCommonLocationErrMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLocationErrMsg == null) {
        break missingId;
      }

      id = R.id.tvCommonLocationTitle;
      TextView tvCommonLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLocationTitle == null) {
        break missingId;
      }

      return new ViewSelectCommonLocationBinding((ConstraintLayout) rootView, rvCommonLocation,
          shimmerLayout1, skipDestination, tvCommonLocationErrMsg, tvCommonLocationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
