/*
 * Binds the views of a trip-history location row to typed fields: line segments above and below,
 * their extensions, a pivot view, flag and add-favourite images, and title and address text.
 * inflate builds the view and passes it to bind, which is the only route to the private
 * constructor. bind resolves the nine ids in order and either returns a binding with all fields
 * set or throws naming the first absent id. The root must be a ConstraintLayout.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemTripHistoryDetailLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four line views and pivot are held as plain View because bind looks them up with no
   * narrower class, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View extensionLineDown;

  @NonNull
  public final View extensionLineUp;

  @NonNull
  public final ImageView ivAddFav;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final View lineDown;

  @NonNull
  public final View lineUp;

  @NonNull
  public final View pivot;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; the five plain View parameters come first and in a fixed order, so swapping two would
   * compile yet bind the wrong line to a field.
   */
  private ItemTripHistoryDetailLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View extensionLineDown, @NonNull View extensionLineUp, @NonNull ImageView ivAddFav,
      @NonNull ImageView ivFlag, @NonNull View lineDown, @NonNull View lineUp, @NonNull View pivot,
      @NonNull TextView tvAddress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.extensionLineDown = extensionLineDown;
    this.extensionLineUp = extensionLineUp;
    this.ivAddFav = ivAddFav;
    this.ivFlag = ivFlag;
    this.lineDown = lineDown;
    this.lineUp = lineUp;
    this.pivot = pivot;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripHistoryDetailLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripHistoryDetailLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that root is the row's ConstraintLayout, which bind
    // casts.
    View root = inflater.inflate(R.layout.item_trip_history_detail_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the fields' declared order, with the plain View children first.
   */
  @NonNull
  public static ItemTripHistoryDetailLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      // For example, if extensionLineDown and tvTitle are both missing, the break happens here and
      // the message names extensionLineDown.
      id = R.id.extensionLineDown;
      View extensionLineDown = ViewBindings.findChildViewById(rootView, id);
      if (extensionLineDown == null) {
        break missingId;
      }

      id = R.id.extensionLineUp;
      View extensionLineUp = ViewBindings.findChildViewById(rootView, id);
      if (extensionLineUp == null) {
        break missingId;
      }

      id = R.id.ivAddFav;
      // An ImageView is required here: a view of another class under ivAddFav fails with
      // ClassCastException instead of null.
      ImageView ivAddFav = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFav == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.lineDown;
      View lineDown = ViewBindings.findChildViewById(rootView, id);
      if (lineDown == null) {
        break missingId;
      }

      id = R.id.lineUp;
      View lineUp = ViewBindings.findChildViewById(rootView, id);
      if (lineUp == null) {
        break missingId;
      }

      id = R.id.pivot;
      View pivot = ViewBindings.findChildViewById(rootView, id);
      if (pivot == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view, so every field of the new binding is
      // non-null.
      return new ItemTripHistoryDetailLocationBinding((ConstraintLayout) rootView,
          extensionLineDown, extensionLineUp, ivAddFav, ivFlag, lineDown, lineUp, pivot, tvAddress,
          tvTitle);
    }
    // Builds the message from the id of the lookup that failed, so it names exactly one view even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
