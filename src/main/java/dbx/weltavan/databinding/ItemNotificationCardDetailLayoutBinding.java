/*
 * Binds the item_notification_card_detail_layout layout, rooted in a LinearLayout, to an image, a
 * RelativeLayout and three text views. Callers either inflate a new instance, with or without a
 * parent, or call bind on a view already inflated from this layout. Both paths run the same
 * ordered id lookups and stop at the first absent child with a NullPointerException.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemNotificationCardDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemCardDetailPic;

  @NonNull
  public final RelativeLayout lyItemInfo;

  @NonNull
  public final TextView tvItemCardDetailAction;

  @NonNull
  public final TextView tvItemCardDetailContent;

  @NonNull
  public final TextView tvItemCardDetailTitle;

  private ItemNotificationCardDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItemCardDetailPic, @NonNull RelativeLayout lyItemInfo,
      @NonNull TextView tvItemCardDetailAction, @NonNull TextView tvItemCardDetailContent,
      @NonNull TextView tvItemCardDetailTitle) {
    this.rootView = rootView;
    this.imgItemCardDetailPic = imgItemCardDetailPic;
    this.lyItemInfo = lyItemInfo;
    this.tvItemCardDetailAction = tvItemCardDetailAction;
    this.tvItemCardDetailContent = tvItemCardDetailContent;
    this.tvItemCardDetailTitle = tvItemCardDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationCardDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for when no parent is known yet; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationCardDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. With false, inflate returns the new root
    // rather than parent, and that root is what bind needs to search.
    View root = inflater.inflate(R.layout.item_notification_card_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationCardDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image is looked up first, so its absence is reported even when later views are also
      // missing.
      id = R.id.img_item_card_detail_pic;
      ImageView imgItemCardDetailPic = ViewBindings.findChildViewById(rootView, id);
      if (imgItemCardDetailPic == null) {
        break missingId;
      }

      id = R.id.ly_item_info;
      RelativeLayout lyItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyItemInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_card_detail_action;
      TextView tvItemCardDetailAction = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCardDetailAction == null) {
        break missingId;
      }

      id = R.id.tv_item_card_detail_content;
      TextView tvItemCardDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCardDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_item_card_detail_title;
      TextView tvItemCardDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCardDetailTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all five children are found; a root of another
      // type throws ClassCastException.
      return new ItemNotificationCardDetailLayoutBinding((LinearLayout) rootView,
          imgItemCardDetailPic, lyItemInfo, tvItemCardDetailAction, tvItemCardDetailContent,
          tvItemCardDetailTitle);
    }
    // getResourceName maps the numeric id back to its package:id/entry form; for example, an
    // absent ly_item_info yields a message ending in id/ly_item_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
