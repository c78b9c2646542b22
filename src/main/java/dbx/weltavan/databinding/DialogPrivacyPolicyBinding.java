/*
 * Binds the dialog_privacy_policy layout, whose LinearLayout root must contain one
 * BaseWebViewLayout with id viewBaseWeb. inflate creates the view tree and hands it to bind. bind
 * also works on a tree inflated elsewhere, and it throws a NullPointerException naming the id if
 * the web layout is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.BaseWebViewLayout;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseWebViewLayout viewBaseWeb;

  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull BaseWebViewLayout viewBaseWeb) {
    this.rootView = rootView;
    this.viewBaseWeb = viewBaseWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root get LayoutParams suited to that parent
    // while keeping the inflated root as the value handed to bind.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, so the web layout may sit at any depth under
      // the root, not only as a direct child.
      id = R.id.viewBaseWeb;
      BaseWebViewLayout viewBaseWeb = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseWeb == null) {
        break missingId;
      }

      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, viewBaseWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
