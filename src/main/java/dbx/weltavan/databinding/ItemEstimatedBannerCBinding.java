/*
 * Provides typed fields for the item_estimated_banner_c layout: a LinearLayout root, one ImageView
 * and two text views. inflate builds the hierarchy without attaching it, optionally adds it to
 * parent, and calls bind. bind resolves the three children by id and either returns the binding or
 * raises an exception naming the first missing view.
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

public final class ItemEstimatedBannerCBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView textRecord;

  @NonNull
  public final TextView textRecordSub;

  private ItemEstimatedBannerCBinding(@NonNull LinearLayout rootView,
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
  public static ItemEstimatedBannerCBinding inflate(@NonNull LayoutInflater inflater) {
    // Using no parent means the root's XML layout params stay unresolved until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatedBannerCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_estimated_banner_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatedBannerCBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, leaving id set to the child that was not found.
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

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new ItemEstimatedBannerCBinding((LinearLayout) rootView, ivTriangle, textRecord,
          textRecordSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
