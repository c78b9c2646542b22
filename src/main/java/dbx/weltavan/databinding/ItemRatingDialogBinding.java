/*
 * Wraps the FrameLayout root of the item_rating_dialog layout and its one CheckBox, cb_rating, in
 * a single object. Both inflate overloads end in bind. bind finds the check box under the given
 * root and either builds the binding or throws a NullPointerException naming the missing id, so
 * callers never receive a binding with a null field.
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

public final class ItemRatingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbRating;

  /**
   * Private, so every instance comes from bind, after the check box lookup has succeeded.
   */
  private ItemRatingDialogBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbRating) {
    this.rootView = rootView;
    this.cbRating = cbRating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than the
    // parent. When attachToParent is true the parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_rating;
      CheckBox cbRating = ViewBindings.findChildViewById(rootView, id);
      if (cbRating == null) {
        break missingId;
      }

      return new ItemRatingDialogBinding((FrameLayout) rootView, cbRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
