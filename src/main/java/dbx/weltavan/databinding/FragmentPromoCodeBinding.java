/*
 * Binds the fragment_promo_code layout, rooted at a ConstraintLayout, to five typed views: a
 * Button, an EditText, a FragmentContainerView, a TitleBarSubView and a TextView. Both inflate
 * overloads produce the tree and pass its root to bind. bind resolves the ids one by one and
 * throws with the first missing id's name, so a returned binding never holds a null view.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button codeConfirm;

  @NonNull
  public final EditText etPromoCode;

  /**
   * Only the container view is bound; any fragment it hosts is not reachable through this binding.
   */
  @NonNull
  public final FragmentContainerView qrCodeFramentContainerView;

  /**
   * Declared as the app's own view class, so the layout element with this id must be that class or
   * a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final TitleBarSubView titleBarSubView;

  @NonNull
  public final TextView tvPromoCodeIntputText;

  private FragmentPromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button codeConfirm,
      @NonNull EditText etPromoCode, @NonNull FragmentContainerView qrCodeFramentContainerView,
      @NonNull TitleBarSubView titleBarSubView, @NonNull TextView tvPromoCodeIntputText) {
    this.rootView = rootView;
    this.codeConfirm = codeConfirm;
    this.etPromoCode = etPromoCode;
    this.qrCodeFramentContainerView = qrCodeFramentContainerView;
    this.titleBarSubView = titleBarSubView;
    this.tvPromoCodeIntputText = tvPromoCodeIntputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the ConstraintLayout root that bind
    // casts; attaching, when requested, follows separately.
    View root = inflater.inflate(R.layout.fragment_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      // Check order fixes which id is named when several are missing: if both codeConfirm and
      // etPromoCode are absent, the message names codeConfirm.
      id = R.id.codeConfirm;
      Button codeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (codeConfirm == null) {
        break missingId;
      }

      id = R.id.etPromoCode;
      EditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.qrCodeFramentContainerView;
      FragmentContainerView qrCodeFramentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFramentContainerView == null) {
        break missingId;
      }

      id = R.id.titleBarSubView;
      TitleBarSubView titleBarSubView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSubView == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeIntputText;
      TextView tvPromoCodeIntputText = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeIntputText == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails this cast even after all five children were
      // found.
      return new FragmentPromoCodeBinding((ConstraintLayout) rootView, codeConfirm, etPromoCode,
          qrCodeFramentContainerView, titleBarSubView, tvPromoCodeIntputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
