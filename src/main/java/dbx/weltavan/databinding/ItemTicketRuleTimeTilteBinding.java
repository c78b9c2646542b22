/*
 * Gives typed access to the single TextView of item_ticket_rule_time_tilte under a FrameLayout
 * root. Both inflate overloads end in bind, which finds tv_usage_time_title. Bind then either
 * wraps it with the root or throws with that id's resource name.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;

/**
 * Holds the views of item_ticket_rule_time_tilte. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemTicketRuleTimeTilteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvUsageTimeTitle;

  private ItemTicketRuleTimeTilteBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvUsageTimeTitle) {
    this.rootView = rootView;
    this.tvUsageTimeTitle = tvUsageTimeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketRuleTimeTilteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketRuleTimeTilteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ticket_rule_time_tilte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketRuleTimeTilteBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.tv_usage_time_title;
      TextView tvUsageTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageTimeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemTicketRuleTimeTilteBinding((FrameLayout) rootView, tvUsageTimeTitle);
    }
    // Only the single lookup can fail, so the message always names tv_usage_time_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
