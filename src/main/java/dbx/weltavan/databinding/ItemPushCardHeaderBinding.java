/*
 * Wraps an inflated item_push_card_header layout whose root is a LinearLayout, exposing message
 * and time TextViews. The root is exposed twice, through getRoot and as llNotifyBlock, both
 * pointing at one object. inflate creates the view tree, and bind resolves the two TextViews,
 * throwing NullPointerException naming the first missing one.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemPushCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root by a cast in bind, so it is rootView under another name.
   */
  @NonNull
  public final LinearLayout llNotifyBlock;

  @NonNull
  public final TextView pushMessage;

  @NonNull
  public final TextView pushTime;

  private ItemPushCardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotifyBlock, @NonNull TextView pushMessage,
      @NonNull TextView pushTime) {
    this.rootView = rootView;
    this.llNotifyBlock = llNotifyBlock;
    this.pushMessage = pushMessage;
    this.pushTime = pushTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_push_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only beneath the root, so the root-level LinearLayout is taken by
      // casting. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout llNotifyBlock = (LinearLayout) rootView;

      // push_message is checked before push_time, so when both are missing the error names
      // push_message.
      id = R.id.push_message;
      TextView pushMessage = ViewBindings.findChildViewById(rootView, id);
      if (pushMessage == null) {
        break missingId;
      }

      id = R.id.push_time;
      TextView pushTime = ViewBindings.findChildViewById(rootView, id);
      if (pushTime == null) {
        break missingId;
      }

      return new ItemPushCardHeaderBinding((LinearLayout) rootView, llNotifyBlock, pushMessage,
          pushTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
