/*
 * Binds the item_common_location layout, holding its icon and three text views as typed fields.
 * Both inflate overloads hand the root to bind, which looks up the four children in order. It then
 * either returns a binding or throws, naming the first missing id.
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

/**
 * Instances come only from bind through the private constructor, so the four public fields are
 * non-null in any returned binding.
 */
public final class ItemCommonLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommonLocationIcon;

  @NonNull
  public final TextView tvAddFavorite;

  @NonNull
  public final TextView tvCommonLocationDistance;

  @NonNull
  public final TextView tvCommonLocationName;

  private ItemCommonLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCommonLocationIcon, @NonNull TextView tvAddFavorite,
      @NonNull TextView tvCommonLocationDistance, @NonNull TextView tvCommonLocationName) {
    this.rootView = rootView;
    this.ivCommonLocationIcon = ivCommonLocationIcon;
    this.tvAddFavorite = tvAddFavorite;
    this.tvCommonLocationDistance = tvCommonLocationDistance;
    this.tvCommonLocationName = tvCommonLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand when attachToParent is true;
   * this needs a non-null parent, and bind then checks children of a root that is already
   * attached.
   */
  @NonNull
  public static ItemCommonLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup, break leaves id at the id that failed. For example, if
    // ivCommonLocationIcon is found but tvAddFavorite is not, the message names tvAddFavorite.
    missingId: {
      id = R.id.ivCommonLocationIcon;
      ImageView ivCommonLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonLocationIcon == null) {
        break missingId;
      }

      id = R.id.tvAddFavorite;
      TextView tvAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFavorite == null) {
        break missingId;
      }

      id = R.id.tvCommonLocationDistance;
      TextView tvCommonLocationDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLocationDistance == null) {
        break missingId;
      }

      id = R.id.tvCommonLocationName;
      TextView tvCommonLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLocationName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a ConstraintLayout,
      // even if all four children exist.
      return new ItemCommonLocationBinding((ConstraintLayout) rootView, ivCommonLocationIcon,
          tvAddFavorite, tvCommonLocationDistance, tvCommonLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
