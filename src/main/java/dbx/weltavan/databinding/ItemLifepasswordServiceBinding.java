/*
 * Wraps an inflated item_lifepassword_service layout, giving typed access to two ImageViews and a
 * TextView. The root ConstraintLayout is exposed both through getRoot and as clLayout. bind
 * resolves the three children in order and throws NullPointerException naming the first absent
 * one, instead of returning a partly filled binding.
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

public final class ItemLifepasswordServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivOperationIcon;

  @NonNull
  public final ImageView ivServiceCellIcon;

  @NonNull
  public final TextView tvServiceCellTxt;

  private ItemLifepasswordServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull ImageView ivOperationIcon,
      @NonNull ImageView ivServiceCellIcon, @NonNull TextView tvServiceCellTxt) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.ivOperationIcon = ivOperationIcon;
    this.ivServiceCellIcon = ivServiceCellIcon;
    this.tvServiceCellTxt = tvServiceCellTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifepasswordServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifepasswordServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params, while attach false keeps the returned
    // view as the item root.
    View root = inflater.inflate(R.layout.item_lifepassword_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifepasswordServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root can't be fetched with findChildViewById, which searches only its descendants, so
      // it is cast. A root of another type fails here with ClassCastException before any child
      // lookup.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      // Order matters only for the error. If ivOperationIcon and tvServiceCellTxt are both
      // missing, id still equals R.id.ivOperationIcon when the block is left, so that name is
      // reported.
      id = R.id.ivOperationIcon;
      ImageView ivOperationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationIcon == null) {
        break missingId;
      }

      id = R.id.ivServiceCellIcon;
      ImageView ivServiceCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceCellIcon == null) {
        break missingId;
      }

      id = R.id.tvServiceCellTxt;
      TextView tvServiceCellTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCellTxt == null) {
        break missingId;
      }

      return new ItemLifepasswordServiceBinding((ConstraintLayout) rootView, clLayout,
          ivOperationIcon, ivServiceCellIcon, tvServiceCellTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
