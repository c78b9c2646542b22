/*
 * Binds the item_favor_add_location layout, a ConstraintLayout root with one text view, to typed
 * fields. inflate creates the hierarchy, adds it to parent only on request, and passes it to bind.
 * bind checks for that child and returns the binding or throws with the missing id's name.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemFavorAddLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAddFavorLocation;

  private ItemFavorAddLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textAddFavorLocation) {
    this.rootView = rootView;
    this.textAddFavorLocation = textAddFavorLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavorAddLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and the root's
    // layout_ attributes are not resolved yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavorAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_favor_add_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavorAddLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup; a null result breaks to the error path below.
      id = R.id.text_add_favor_location;
      TextView textAddFavorLocation = ViewBindings.findChildViewById(rootView, id);
      if (textAddFavorLocation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemFavorAddLocationBinding((ConstraintLayout) rootView, textAddFavorLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
