/*
 * Binds the pay-message dialog layout, whose root is a RelativeLayout holding a TitleBarView, a
 * NestedScrollView, a description TextView, a PaymentButton and a BelowPrimaryButton. inflate
 * creates the tree and passes its root to bind. bind looks up five children by id and reuses the
 * root itself for rlLayout; a missing child aborts with an exception naming its id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;
import dbx.weltavan.v9.payment.views.PaymentButton;

public final class FragmentPayMessageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PaymentButton belowPaymentButton;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentPayMessageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull PaymentButton belowPaymentButton,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlLayout, @NonNull TextView tvDescription,
      @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPaymentButton = belowPaymentButton;
    this.belowPrimaryButton = belowPrimaryButton;
    this.nestedScrollView = nestedScrollView;
    this.rlLayout = rlLayout;
    this.tvDescription = tvDescription;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view means bind receives the layout's root. Setting
    // attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayMessageDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error if it is missing.
    int id;
    // Each lookup sets id before searching, so the break leads to an error naming exactly the view
    // that was not found.
    missingId: {
      id = R.id.belowPaymentButton;
      PaymentButton belowPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPaymentButton == null) {
        break missingId;
      }

      id = R.id.belowPrimaryButton;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // rlLayout is the root view itself, not a looked-up child. It needs no null check and leaves
      // id unchanged, and getRoot and rlLayout return the same object.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout twice, once above for rlLayout and again here. A root
      // of another type already fails at the earlier cast with ClassCastException.
      return new FragmentPayMessageDialogBinding((RelativeLayout) rootView, belowPaymentButton,
          belowPrimaryButton, nestedScrollView, rlLayout, tvDescription, viewPopupTitle);
    }
    // getResourceName yields a name such as dbx.weltavan:id/tvDescription for the id that failed,
    // and the exception message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
