/*
 * Gives typed access to the two TextViews of item_ticket_rule_content under a LinearLayout root.
 * The inflate overloads create the view tree and pass it to bind. Bind finds tv_content_content,
 * then tv_content_title, and builds the binding only if both exist; otherwise it throws with the
 * first missing name.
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

/**
 * Holds the views of item_ticket_rule_content. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemTicketRuleContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentContent;

  @NonNull
  public final TextView tvContentTitle;

  private ItemTicketRuleContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContentContent,
      @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.tvContentContent = tvContentContent;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketRuleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketRuleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ticket_rule_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketRuleContentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // The content view is checked before the title. If both are missing, the error names
      // tv_content_content.
      id = R.id.tv_content_content;
      TextView tvContentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContentContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemTicketRuleContentBinding((LinearLayout) rootView, tvContentContent, tvContentTitle);
    }
    // id holds whichever of the two lookups failed, because each break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
