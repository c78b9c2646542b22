/*
 * Binds the item_dialog_driver_info_super_app layout to typed fields: a divider view and two text
 * views under a ConstraintLayout root. Both inflate overloads build the view hierarchy and then
 * pass its root to bind. bind resolves each child by id once, so callers don't repeat
 * findViewById, and it can also wrap a view that was inflated elsewhere.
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

public final class ItemDialogDriverInfoSuperAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvDriverInfoContent;

  @NonNull
  public final TextView tvDriverInfoTitle;

  private ItemDialogDriverInfoSuperAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView tvDriverInfoContent,
      @NonNull TextView tvDriverInfoTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvDriverInfoContent = tvDriverInfoContent;
    this.tvDriverInfoTitle = tvDriverInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDriverInfoSuperAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout params
    // until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDriverInfoSuperAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself, while a non-null parent still
    // supplies layout params. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_dialog_driver_info_super_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDriverInfoSuperAppBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, so the
    // message below names the first absent child in lookup order.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_driver_info_content;
      TextView tvDriverInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_driver_info_title;
      TextView tvDriverInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverInfoTitle == null) {
        break missingId;
      }

      return new ItemDialogDriverInfoSuperAppBinding((ConstraintLayout) rootView, divider,
          tvDriverInfoContent, tvDriverInfoTitle);
    }
    // getResourceName turns the numeric id into its resource name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
