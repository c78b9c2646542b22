/*
 * Binds the views of item_notice_holder into final fields: a read marker plus message, time and
 * title text views under a ConstraintLayout root. Callers get an instance from inflate, which
 * creates the tree and calls bind, or from bind directly on a view they already hold. bind checks
 * the four children in declaration order and throws on the first absent id, so a partly matching
 * layout never yields an instance.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;

/**
 * Holds the views of item_notice_holder. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemNoticeHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind accepts any widget type under push_read. The other three found
   * views are cast to TextView.
   */
  @NonNull
  public final View pushRead;

  @NonNull
  public final TextView tvPushMsg;

  @NonNull
  public final TextView tvPushTime;

  @NonNull
  public final TextView tvPushTitle;

  private ItemNoticeHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pushRead,
      @NonNull TextView tvPushMsg,
      @NonNull TextView tvPushTime,
      @NonNull TextView tvPushTitle) {
    this.rootView = rootView;
    this.pushRead = pushRead;
    this.tvPushMsg = tvPushMsg;
    this.tvPushTime = tvPushTime;
    this.tvPushTitle = tvPushTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notice_holder, parent, false);
    // Attaching is done by hand after inflating with attachToRoot false, so the returned root is
    // always the item view itself rather than the parent. parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.push_read;
      View pushRead = ViewBindings.findChildViewById(rootView, id);
      if (pushRead == null) {
        break missingId;
      }

      id = R.id.tv_push_msg;
      TextView tvPushMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPushMsg == null) {
        break missingId;
      }

      id = R.id.tvPushTime;
      TextView tvPushTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTime == null) {
        break missingId;
      }

      id = R.id.tv_push_title;
      TextView tvPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast requires the top element of the
      // layout to be a ConstraintLayout.
      return new ItemNoticeHolderBinding((ConstraintLayout) rootView, pushRead, tvPushMsg, tvPushTime, tvPushTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
