/*
 * Wraps item_order_tip, a FrameLayout holding a single radio button, for callers that inflate it
 * or bind an existing view. bind must find rb_value before the instance is built.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;

/**
 * Holds the views of item_order_tip. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemOrderTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed. bind casts the found view to RadioButton, so another widget type under
   * rb_value throws ClassCastException.
   */
  @NonNull
  public final RadioButton rbValue;

  private ItemOrderTipBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton rbValue) {
    this.rootView = rootView;
    this.rbValue = rbValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The explicit addView attaches the root when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_order_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTipBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.rb_value;
      RadioButton rbValue = ViewBindings.findChildViewById(rootView, id);
      if (rbValue == null) {
        break missingId;
      }

      return new ItemOrderTipBinding((FrameLayout) rootView, rbValue);
    }
    // With one lookup the missing view can only be rb_value, but the message is still built from
    // the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
