/*
 * Applies the same view-binding pattern to fragment_notification_detail_web. bind requires the web
 * layout and the title bar under a ConstraintLayout root, and throws NullPointerException naming
 * the first one that is missing.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.webview.BaseWebViewLayout;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentNotificationDetailWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseWebViewLayout baseWebLayout;

  @NonNull
  public final TitleBarSubView titleBarSubView;

  private FragmentNotificationDetailWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseWebViewLayout baseWebLayout, @NonNull TitleBarSubView titleBarSubView) {
    this.rootView = rootView;
    this.baseWebLayout = baseWebLayout;
    this.titleBarSubView = titleBarSubView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added, so bind always gets the layout's own root. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_notification_detail_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailWebBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_web_layout;
      // Checked before the title bar, so if both are absent the message names base_web_layout.
      BaseWebViewLayout baseWebLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseWebLayout == null) {
        break missingId;
      }

      id = R.id.titleBarSubView;
      TitleBarSubView titleBarSubView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSubView == null) {
        break missingId;
      }

      // Reached only when both children were found. The root cast requires a ConstraintLayout top
      // element.
      return new FragmentNotificationDetailWebBinding((ConstraintLayout) rootView, baseWebLayout,
          titleBarSubView);
    }
    // Resolves the id left by the labeled block to a name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
