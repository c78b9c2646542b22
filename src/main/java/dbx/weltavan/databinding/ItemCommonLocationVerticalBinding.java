/*
 * Wraps the item_common_location_vertical layout so callers get typed references to its icon, its
 * address and name text views and its divider, instead of repeated view lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each child by ID and either
 * returns a fully populated binding or throws. Renaming an ID in the layout, or changing its root
 * type, needs a matching change here.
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

public final class ItemCommonLocationVerticalBinding implements ViewBinding {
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

  private ItemCommonLocationVerticalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemCommonLocationVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonLocationVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so parent can supply layout params for the
    // root, then attaches it separately. Passing true for attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_common_location_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonLocationVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out of this labeled block leaves id
    // naming the view that was not found. The lookups run in this order, so only the first missing
    // view is reported.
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

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is a different
      // type.
      return new ItemCommonLocationVerticalBinding((ConstraintLayout) rootView, ivCommonLocationIcon,
          tvCommonLocationAddress, tvCommonLocationName, viewCommonLocationDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
