/*
 * Wraps the view tree of R.layout.fragment_privacy_dialog in one object that holds typed
 * references to its root FrameLayout and four views inside it. The inflate overloads build the
 * tree and pass it to bind, and bind can also be called directly on a tree that already exists.
 * bind looks up each child by id and throws if one is missing, so a constructed instance never
 * holds a null field.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.BaseWebViewLayout;

public final class FragmentPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseWebViewLayout baseWebLayout;

  @NonNull
  public final Button buttonAgree;

  @NonNull
  public final Button buttonDisagree;

  @NonNull
  public final ConstraintLayout clLayout;

  private FragmentPrivacyDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BaseWebViewLayout baseWebLayout, @NonNull Button buttonAgree,
      @NonNull Button buttonDisagree, @NonNull ConstraintLayout clLayout) {
    this.rootView = rootView;
    this.baseWebLayout = baseWebLayout;
    this.buttonAgree = buttonAgree;
    this.buttonDisagree = buttonDisagree;
    this.clLayout = clLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id, so breaking out of this block leaves the id of the
    // first missing view for the error message.
    missingId: {
      id = R.id.base_web_layout;
      BaseWebViewLayout baseWebLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseWebLayout == null) {
        break missingId;
      }

      id = R.id.button_agree;
      Button buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.button_disagree;
      Button buttonDisagree = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisagree == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new FragmentPrivacyDialogBinding((FrameLayout) rootView, baseWebLayout, buttonAgree,
          buttonDisagree, clLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
