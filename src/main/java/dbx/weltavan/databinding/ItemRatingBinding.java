/*
 * Binds the item_rating layout, a FrameLayout wrapping one CheckBox, through inflate or bind. bind
 * throws a NullPointerException naming cb_rating if the check box is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbRating;

  private ItemRatingBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbRating) {
    this.rootView = rootView;
    this.cbRating = cbRating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes root the layout's FrameLayout. Attaching, when asked, goes
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_rating;
      // With a single lookup, id at the throw is always R.id.cb_rating.
      CheckBox cbRating = ViewBindings.findChildViewById(rootView, id);
      if (cbRating == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind receives a root of another type.
      return new ItemRatingBinding((FrameLayout) rootView, cbRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
