/*
 * Exposes an ImageView and two text views from the item_drop_off_banner layout, whose root is a
 * LinearLayout, so getRoot returns that type. inflate creates the hierarchy detached, adds it to
 * parent only on request, and passes the root to bind. bind finds the three children by id and
 * either builds the instance or throws if one is missing.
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

public final class ItemDropOffBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView textRecord;

  @NonNull
  public final TextView textRecordSub;

  private ItemDropOffBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTriangle,
      @NonNull TextView textRecord, @NonNull TextView textRecordSub) {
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
  public static ItemDropOffBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes wait until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropOffBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_drop_off_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropOffBannerBinding bind(@NonNull View rootView) {
    int id;
    // The order is ivTriangle, textRecord, textRecordSub. A missing view breaks out with its id
    // kept, so the error names it.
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

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemDropOffBannerBinding((LinearLayout) rootView, ivTriangle, textRecord,
          textRecordSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
