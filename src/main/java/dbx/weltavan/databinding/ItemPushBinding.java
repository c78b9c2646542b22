/*
 * Binds the item_push layout, a LinearLayout holding a plain View and two text views, to typed
 * fields. inflate creates the layout and passes it to bind, which resolves the three children in
 * order and throws on the first one absent.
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

public final class ItemPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pushMessage;

  @NonNull
  public final View pushRead;

  @NonNull
  public final TextView pushTime;

  private ItemPushBinding(@NonNull LinearLayout rootView, @NonNull TextView pushMessage,
      @NonNull View pushRead, @NonNull TextView pushTime) {
    this.rootView = rootView;
    this.pushMessage = pushMessage;
    this.pushRead = pushRead;
    this.pushTime = pushTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Kept unattached so that root is the layout root. When attachToParent is true, addView on
    // parent does the attaching, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.push_message;
      TextView pushMessage = ViewBindings.findChildViewById(rootView, id);
      if (pushMessage == null) {
        break missingId;
      }

      id = R.id.push_read;
      // pushRead is taken as a plain View, so any view type carrying this id satisfies the check.
      View pushRead = ViewBindings.findChildViewById(rootView, id);
      if (pushRead == null) {
        break missingId;
      }

      id = R.id.push_time;
      TextView pushTime = ViewBindings.findChildViewById(rootView, id);
      if (pushTime == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemPushBinding((LinearLayout) rootView, pushMessage, pushRead, pushTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
