/*
 * Holds typed references to the icon, address text, name text and divider of the
 * shimmer_item_common_location_vertical layout. Both inflate overloads inflate the layout and pass
 * its root to bind, and bind can also be called on a root built elsewhere. bind looks up the four
 * children by id and builds the object only when all are found; otherwise it throws.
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

public final class ShimmerItemCommonLocationVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommonLocationIcon;

  @NonNull
  public final TextView tvCommonLocationAddress;

  @NonNull
  public final TextView tvCommonLocationName;

  @NonNull
  public final View viewCommonLocationDivider;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ShimmerItemCommonLocationVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCommonLocationIcon, @NonNull TextView tvCommonLocationAddress,
      @NonNull TextView tvCommonLocationName, @NonNull View viewCommonLocationDivider) {
    this.rootView = rootView;
    this.ivCommonLocationIcon = ivCommonLocationIcon;
    this.tvCommonLocationAddress = tvCommonLocationAddress;
    this.tvCommonLocationName = tvCommonLocationName;
    this.viewCommonLocationDivider = viewCommonLocationDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemCommonLocationVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemCommonLocationVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view; the add happens below only on request, and attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_item_common_location_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemCommonLocationVerticalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The four lookups run in a fixed order and id is updated before each, so when a later one
    // fails, say the address text, id holds R.id.tvCommonLocationAddress and the icon already
    // found is dropped.
    missingId: {
      id = R.id.ivCommonLocationIcon;
      ImageView ivCommonLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonLocationIcon == null) {
        break missingId;
      }

      id = R.id.tvCommonLocationAddress;
      TextView tvCommonLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLocationAddress == null) {
        break missingId;
      }

      id = R.id.tvCommonLocationName;
      TextView tvCommonLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLocationName == null) {
        break missingId;
      }

      id = R.id.view_common_location_divider;
      View viewCommonLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCommonLocationDivider == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type makes it throw
      // ClassCastException.
      return new ShimmerItemCommonLocationVerticalBinding((ConstraintLayout) rootView,
          ivCommonLocationIcon, tvCommonLocationAddress, tvCommonLocationName,
          viewCommonLocationDivider);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
