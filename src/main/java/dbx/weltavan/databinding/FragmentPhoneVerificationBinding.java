/*
 * Holds typed references to the two required children of a ConstraintLayout-rooted layout, a
 * TitleBarSubView and a PhoneVerificationView. inflate creates the layout detached, optionally
 * appends it to a parent, and hands it to bind. bind resolves each child by id and throws naming
 * the first missing one, so no instance with a null view is ever built.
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
import dbx.weltavan.v9.base.widget.phoneVerification.PhoneVerificationView;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentPhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarSubView titleBar;

  @NonNull
  public final PhoneVerificationView viewPhoneVerification;

  private FragmentPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarSubView titleBar, @NonNull PhoneVerificationView viewPhoneVerification) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewPhoneVerification = viewPhoneVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the addView below does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the throw below report exactly the view that was not
    // found, checking title_bar before viewPhoneVerification.
    missingId: {
      id = R.id.title_bar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPhoneVerification;
      PhoneVerificationView viewPhoneVerification = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneVerification == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentPhoneVerificationBinding((ConstraintLayout) rootView, titleBar,
          viewPhoneVerification);
    }
    // The numeric id is turned into its package:type/name form so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
