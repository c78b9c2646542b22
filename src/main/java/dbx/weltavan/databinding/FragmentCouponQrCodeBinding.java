/*
 * Binds the fragment_coupon_qr_code layout, which holds a container for a nested fragment and a
 * title bar, both required. inflate builds the tree and passes it to bind, which looks the two
 * views up in order and throws with the resource name of whichever is missing first.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentCouponQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView qrCodeFragmentContainerView;

  @NonNull
  public final TitleBarSubView titleBar;

  /**
   * Private so that every instance comes through bind with both views already checked non-null.
   */
  private FragmentCouponQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView qrCodeFragmentContainerView,
      @NonNull TitleBarSubView titleBar) {
    this.rootView = rootView;
    this.qrCodeFragmentContainerView = qrCodeFragmentContainerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the value handed to bind is always the inflated root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_coupon_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponQrCodeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // The container is checked before the title bar, so if both are missing the message names
    // qrCodeFragmentContainerView.
    missingId: {
      id = R.id.qrCodeFragmentContainerView;
      FragmentContainerView qrCodeFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentCouponQrCodeBinding((ConstraintLayout) rootView,
          qrCodeFragmentContainerView, titleBar);
    }
    // Turns the numeric id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
