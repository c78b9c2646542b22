/*
 * Gives typed access to the single TextView of item_ticket_rule_condition_title under a
 * FrameLayout root. Both inflate overloads create the tree and pass it to bind. Bind looks up
 * tv_condition_title and either builds the binding or throws with the resource name.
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
 * Holds the views of item_ticket_rule_condition_title. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemTicketRuleConditionTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvConditionTitle;

  private ItemTicketRuleConditionTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvConditionTitle) {
    this.rootView = rootView;
    this.tvConditionTitle = tvConditionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketRuleConditionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketRuleConditionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ticket_rule_condition_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketRuleConditionTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.tv_condition_title;
      TextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout, even though the child
      // was found.
      return new ItemTicketRuleConditionTitleBinding((FrameLayout) rootView, tvConditionTitle);
    }
    // Reached only when the tv_condition_title lookup returned null, so the message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
