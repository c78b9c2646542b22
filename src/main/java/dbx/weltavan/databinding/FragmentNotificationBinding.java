/*
 * Wraps the fragment_notification layout in a holder for its empty-state LinearLayout and its
 * RecyclerView list. Either inflate overload loads the layout and calls bind, which requires both
 * children and throws, naming the first missing id, if either is absent. getRoot returns the
 * RelativeLayout root.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout noticeNoItem;

  @NonNull
  public final RecyclerView rvNotificationList;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout noticeNoItem, @NonNull RecyclerView rvNotificationList) {
    this.rootView = rootView;
    this.noticeNoItem = noticeNoItem;
    this.rvNotificationList = rvNotificationList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root so that bind can search under it.
    // Any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    // Requires a non-null parent when attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the child that was not found. If both
    // are missing, notice_no_item is reported because it is checked first.
    missingId: {
      id = R.id.notice_no_item;
      LinearLayout noticeNoItem = ViewBindings.findChildViewById(rootView, id);
      if (noticeNoItem == null) {
        break missingId;
      }

      id = R.id.rv_notification_list;
      RecyclerView rvNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationList == null) {
        break missingId;
      }

      return new FragmentNotificationBinding((RelativeLayout) rootView, noticeNoItem,
          rvNotificationList);
    }
    // Only reached through a break. The id's resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
