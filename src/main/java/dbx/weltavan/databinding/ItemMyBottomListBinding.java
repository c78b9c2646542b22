/*
 * Binds the item_my_bottom_list layout, a ConstraintLayout holding one text view and one arrow
 * image, to typed fields. The inflate overloads create the view and hand it to bind, which fails
 * with a NullPointerException naming the first child id it cannot find.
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

public final class ItemMyBottomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView myBottomListItem;

  @NonNull
  public final ImageView myBottomListItemArrow;

  private ItemMyBottomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView myBottomListItem, @NonNull ImageView myBottomListItemArrow) {
    this.rootView = rootView;
    this.myBottomListItem = myBottomListItem;
    this.myBottomListItemArrow = myBottomListItemArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from XML are not applied and it is added
    // nowhere; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the return value is the layout root itself; when attachToParent is
    // set, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.item_my_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBottomListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The text view is checked before the arrow, so a layout missing both reports
      // my_bottom_list_item.
      id = R.id.my_bottom_list_item;
      TextView myBottomListItem = ViewBindings.findChildViewById(rootView, id);
      if (myBottomListItem == null) {
        break missingId;
      }

      id = R.id.my_bottom_list_item_arrow;
      ImageView myBottomListItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (myBottomListItemArrow == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // the missing-view exception.
      return new ItemMyBottomListBinding((ConstraintLayout) rootView, myBottomListItem,
          myBottomListItemArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
