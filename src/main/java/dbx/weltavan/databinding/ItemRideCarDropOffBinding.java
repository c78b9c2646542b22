/*
 * Binds the item_ride_car_drop_off layout to typed fields. Either inflate overload builds the view
 * tree and passes it to bind, or a caller hands bind a view it already has. bind finds six
 * required children by id and keeps them, with the ConstraintLayout root, in final fields. An
 * instance is created only after every lookup succeeds, so no public field is ever null.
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

public final class ItemRideCarDropOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  private ItemRideCarDropOffBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerBottom,
      @NonNull TextView tvContent, @NonNull TextView tvContent1, @NonNull TextView tvEdit,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle1) {
    // Each field is set once, here. The constructor is private, so bind is the only caller, and it
    // passes only views it has already checked for null.
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideCarDropOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideCarDropOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // view detached. Attaching is left to the addView below, and it happens only when asked for.
    View root = inflater.inflate(R.layout.item_ride_car_drop_off, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The one-argument overload passes null with
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideCarDropOffBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a view of that type. Any other
      // root type throws ClassCastException here, after all six lookups have succeeded.
      return new ItemRideCarDropOffBinding((ConstraintLayout) rootView, dividerBottom, tvContent,
          tvContent1, tvEdit, tvTitle, tvTitle1);
    }
    // id still holds the lookup that failed. For example, a layout lacking tv_edit gives a name in
    // package:type/entry form ending in id/tv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
