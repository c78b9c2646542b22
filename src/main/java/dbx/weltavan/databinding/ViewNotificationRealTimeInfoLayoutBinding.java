/*
 * Wraps an inflated notification info layout, whose root is a RelativeLayout holding a content
 * RelativeLayout and three TextViews, and gives typed access to those children. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order, then either builds the
 * binding from all four or throws, naming the first id it could not find. The constructor sets
 * every reference once and nothing reassigns them, so a binding stays tied to the single view tree
 * it was built from.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewNotificationRealTimeInfoLayoutBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns the same RelativeLayout that
   * bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlNotificationInfoContentLayout;

  @NonNull
  public final TextView tvNotificationInfoMainTitle;

  @NonNull
  public final TextView tvNotificationMainContent;

  @NonNull
  public final TextView tvNotificationSubContent;

  private ViewNotificationRealTimeInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlNotificationInfoContentLayout,
      @NonNull TextView tvNotificationInfoMainTitle, @NonNull TextView tvNotificationMainContent,
      @NonNull TextView tvNotificationSubContent) {
    this.rootView = rootView;
    this.rlNotificationInfoContentLayout = rlNotificationInfoContentLayout;
    this.tvNotificationInfoMainTitle = tvNotificationInfoMainTitle;
    this.tvNotificationMainContent = tvNotificationMainContent;
    this.tvNotificationSubContent = tvNotificationSubContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationRealTimeInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationRealTimeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_notification_real_time_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationRealTimeInfoLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.rl_notification_info_content_layout;
      RelativeLayout rlNotificationInfoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNotificationInfoContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_notification_info_main_title;
      TextView tvNotificationInfoMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationInfoMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_main_content;
      TextView tvNotificationMainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationMainContent == null) {
        break missingId;
      }

      id = R.id.tv_notification_sub_content;
      TextView tvNotificationSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSubContent == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a RelativeLayout; any other root type fails
      // here with a ClassCastException, after all four children were already found.
      return new ViewNotificationRealTimeInfoLayoutBinding((RelativeLayout) rootView,
          rlNotificationInfoContentLayout, tvNotificationInfoMainTitle, tvNotificationMainContent,
          tvNotificationSubContent);
    }
    // For example, if the content layout exists but tv_notification_info_main_title does not, id
    // still holds that title id and the message ends in ":id/tv_notification_info_main_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
