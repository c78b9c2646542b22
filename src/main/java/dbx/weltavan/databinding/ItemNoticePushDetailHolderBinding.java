/*
 * Collects the five views of item_notice_push_detail_holder, an image and four text views inside a
 * LinearLayout, into one immutable holder. inflate builds the view tree and forwards it to bind,
 * and bind can also be used on its own for a tree inflated elsewhere. Lookups run in the order
 * image, link, content, time, title. The first missing one aborts with an exception naming its id,
 * so later views are never searched for.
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

/**
 * Holds the views of item_notice_push_detail_holder. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemNoticePushDetailHolderBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the incoming view to it; a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPushImage;

  @NonNull
  public final TextView tvClickLink;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemNoticePushDetailHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPushImage,
      @NonNull TextView tvClickLink,
      @NonNull TextView tvContent,
      @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPushImage = ivPushImage;
    this.tvClickLink = tvClickLink;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticePushDetailHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticePushDetailHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs the root's layout params here. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice_push_detail_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticePushDetailHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // For example, if tv_click_link were absent, id would still hold R.id.tv_click_link when the
      // break runs, and the message would name that view rather than ivPushImage.
      id = R.id.ivPushImage;
      ImageView ivPushImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPushImage == null) {
        break missingId;
      }

      id = R.id.tv_click_link;
      TextView tvClickLink = ViewBindings.findChildViewById(rootView, id);
      if (tvClickLink == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNoticePushDetailHolderBinding((LinearLayout) rootView, ivPushImage, tvClickLink, tvContent, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
