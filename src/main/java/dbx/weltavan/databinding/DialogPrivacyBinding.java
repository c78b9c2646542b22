/*
 * Binds the dialog_privacy layout, a LinearLayout root holding two required buttons, privacyAgree
 * and privacyDisagree. The inflate overloads build the tree and pass it to bind, which looks up
 * both buttons. It then either constructs the binding or throws a NullPointerException naming the
 * first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button privacyAgree;

  @NonNull
  public final Button privacyDisagree;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull Button privacyAgree,
      @NonNull Button privacyDisagree) {
    this.rootView = rootView;
    this.privacyAgree = privacyAgree;
    this.privacyDisagree = privacyDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true the root is added by hand, so bind
    // still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run agree first, then disagree. If both are absent, only privacy_agree is reported,
    // since the block breaks at the first null.
    missingId: {
      id = R.id.privacy_agree;
      Button privacyAgree = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_disagree;
      Button privacyDisagree = ViewBindings.findChildViewById(rootView, id);
      if (privacyDisagree == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((LinearLayout) rootView, privacyAgree, privacyDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
