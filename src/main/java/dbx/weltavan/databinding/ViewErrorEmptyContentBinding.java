/*
 * Binds the view_error_empty_content layout to typed fields: a ConstraintLayout container, a
 * LinearLayout and two TextViews. Either inflate overload builds the tree and passes it to bind,
 * which takes the container from the root and looks up the other three views by id, stopping with
 * an exception at the first one absent. The field set matches ViewEmptyContentBinding, but it
 * reads a different layout resource. Because llContainer is the root, it and getRoot return the
 * same object.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewErrorEmptyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind casts the root into this field instead of finding a
   * child.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout noticeNoItem;

  @NonNull
  public final TextView tvEmptyContentInfo;

  @NonNull
  public final TextView tvEmptyContentTitle;

  private ViewErrorEmptyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContainer, @NonNull LinearLayout noticeNoItem,
      @NonNull TextView tvEmptyContentInfo, @NonNull TextView tvEmptyContentTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.noticeNoItem = noticeNoItem;
    this.tvEmptyContentInfo = tvEmptyContentInfo;
    this.tvEmptyContentTitle = tvEmptyContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static ViewErrorEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build fitting layout params while attach stays false; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_error_empty_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorEmptyContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it is cast instead of searched for; a root of another
      // class throws ClassCastException before any lookup.
      ConstraintLayout ll_container = (ConstraintLayout) rootView;

      // id is set before each search, so after a break it holds the first missing view in this
      // order.
      id = R.id.noticeNoItem;
      LinearLayout noticeNoItem = ViewBindings.findChildViewById(rootView, id);
      if (noticeNoItem == null) {
        break missingId;
      }

      id = R.id.tvEmptyContentInfo;
      TextView tvEmptyContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContentInfo == null) {
        break missingId;
      }

      id = R.id.tvEmptyContentTitle;
      TextView tvEmptyContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContentTitle == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as llContainer.
      return new ViewErrorEmptyContentBinding((ConstraintLayout) rootView, ll_container,
          noticeNoItem, tvEmptyContentInfo, tvEmptyContentTitle);
    }
    // The resource name has the form "dbx.weltavan:id/tvEmptyContentInfo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
