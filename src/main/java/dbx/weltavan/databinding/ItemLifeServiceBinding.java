/*
 * Wraps an inflated item_life_service layout, giving typed access to a service icon ImageView and
 * a title TextView. inflate creates the views and defers to bind, which checks that both children
 * exist before building the instance. clContainer and the private root are the same
 * ConstraintLayout object, so changes made through one are seen through getRoot.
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

public final class ItemLifeServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivServiceCellIcon;

  @NonNull
  public final TextView tvServiceCellTitle;

  private ItemLifeServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivServiceCellIcon,
      @NonNull TextView tvServiceCellTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivServiceCellIcon = ivServiceCellIcon;
    this.tvServiceCellTitle = tvServiceCellTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_life_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifeServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the layout root. ViewBindings.findChildViewById only searches beneath
      // rootView's children and never returns the root, so the root is taken by a cast instead of
      // an ID lookup.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.ivServiceCellIcon;
      ImageView ivServiceCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceCellIcon == null) {
        break missingId;
      }

      id = R.id.tvServiceCellTitle;
      TextView tvServiceCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCellTitle == null) {
        break missingId;
      }

      return new ItemLifeServiceBinding((ConstraintLayout) rootView, clContainer, ivServiceCellIcon,
          tvServiceCellTitle);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message. For example, the name ends in id/tvServiceCellTitle when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
