/*
 * Binds the item_push_card layout to three images, three text views, a View and the root
 * LinearLayout, which is exposed both through getRoot and as llNotifyBlock. inflate builds the
 * layout detached, optionally attaches it, and calls bind. bind looks children up in order and
 * stops with a NullPointerException at the first missing id.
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

public final class ItemPushCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLarge;

  @NonNull
  public final ImageView ivNotifyNext;

  @NonNull
  public final ImageView ivNotifyTpic;

  /**
   * Always the same object as rootView, set by casting the root in bind rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout llNotifyBlock;

  @NonNull
  public final TextView tvNotifySdate;

  @NonNull
  public final TextView tvNotifyTitle;

  @NonNull
  public final TextView tvNotifyType;

  @NonNull
  public final View vNotifyRead;

  private ItemPushCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLarge,
      @NonNull ImageView ivNotifyNext, @NonNull ImageView ivNotifyTpic,
      @NonNull LinearLayout llNotifyBlock, @NonNull TextView tvNotifySdate,
      @NonNull TextView tvNotifyTitle, @NonNull TextView tvNotifyType, @NonNull View vNotifyRead) {
    this.rootView = rootView;
    this.imgLarge = imgLarge;
    this.ivNotifyNext = ivNotifyNext;
    this.ivNotifyTpic = ivNotifyTpic;
    this.llNotifyBlock = llNotifyBlock;
    this.tvNotifySdate = tvNotifySdate;
    this.tvNotifyTitle = tvNotifyTitle;
    this.tvNotifyType = tvNotifyType;
    this.vNotifyRead = vNotifyRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached instance whose root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root the inflated layout rather than parent. parent still supplies layout
    // params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_push_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_large;
      ImageView imgLarge = ViewBindings.findChildViewById(rootView, id);
      if (imgLarge == null) {
        break missingId;
      }

      id = R.id.iv_notify_next;
      ImageView ivNotifyNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyNext == null) {
        break missingId;
      }

      id = R.id.iv_notify_tpic;
      ImageView ivNotifyTpic = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyTpic == null) {
        break missingId;
      }

      // There is no lookup here, so the block can never be reported missing. A root that is not a
      // LinearLayout throws ClassCastException at this line, but only after the three images were
      // found.
      LinearLayout llNotifyBlock = (LinearLayout) rootView;

      id = R.id.tv_notify_sdate;
      TextView tvNotifySdate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifySdate == null) {
        break missingId;
      }

      id = R.id.tv_notify_title;
      TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_notify_type;
      TextView tvNotifyType = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyType == null) {
        break missingId;
      }

      // vNotifyRead is accepted as any View type. It is the last check, so it is named only when
      // every other child exists.
      id = R.id.v_notify_read;
      View vNotifyRead = ViewBindings.findChildViewById(rootView, id);
      if (vNotifyRead == null) {
        break missingId;
      }

      return new ItemPushCardBinding((LinearLayout) rootView, imgLarge, ivNotifyNext, ivNotifyTpic,
          llNotifyBlock, tvNotifySdate, tvNotifyTitle, tvNotifyType, vNotifyRead);
    }
    // For example, a missing tv_notify_title leaves id at R.id.tv_notify_title, giving a message
    // ending in id/tv_notify_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
