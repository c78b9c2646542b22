/*
 * Gives typed access to the favorite-address item layout: an address icon, a MaterialCardView and
 * a title TextView under a LinearLayout root. Both inflate overloads end in bind. bind finds the
 * three children in that order and builds the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;

public final class ItemFavoriteAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAddressIcon;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView textTitle;

  private ItemFavoriteAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAddressIcon, @NonNull MaterialCardView materialCardView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageAddressIcon = imageAddressIcon;
    this.materialCardView = materialCardView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies params without being attached to. addView runs only for attachToParent true,
    // and a null parent on that path throws.
    View root = inflater.inflate(R.layout.item_favorite_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteAddressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The order of finds sets which id is reported. With the icon present and the card missing,
    // the message names materialCardView and textTitle is never searched.
    missingId: {
      id = R.id.imageAddressIcon;
      ImageView imageAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageAddressIcon == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException once all
      // three children are found.
      return new ItemFavoriteAddressBinding((LinearLayout) rootView, imageAddressIcon,
          materialCardView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
