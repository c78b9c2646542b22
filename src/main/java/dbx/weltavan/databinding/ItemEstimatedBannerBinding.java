/*
 * Maps the item_estimated_banner layout to a binding whose root is a LinearLayout, holding an
 * ImageView and two text views. Creating the views through inflate and wrapping an existing view
 * through bind meet in bind. bind looks up each child by id and only builds the instance when all
 * three exist.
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

import dbx.weltavan.R;

public final class ItemEstimatedBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView textRecord;

  @NonNull
  public final TextView textRecordSub;

  private ItemEstimatedBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull TextView textRecord,
      @NonNull TextView textRecordSub) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.textRecord = textRecord;
    this.textRecordSub = textRecordSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root itself. If attachToParent is true, parent has to be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_estimated_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatedBannerBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so that a failing step leaves it pointing at the absent
    // view when the block is left.
    missingId: {
      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.text_record;
      TextView textRecord = ViewBindings.findChildViewById(rootView, id);
      if (textRecord == null) {
        break missingId;
      }

      id = R.id.text_record_sub;
      TextView textRecordSub = ViewBindings.findChildViewById(rootView, id);
      if (textRecordSub == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the declared return type of getRoot; a different root
      // type throws.
      return new ItemEstimatedBannerBinding((LinearLayout) rootView, ivTriangle, textRecord,
          textRecordSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
