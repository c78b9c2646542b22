/*
 * Binds the fragment_edit_credit_card_name_for_bind_success_dialog layout, a constraint layout
 * holding a title bar, a text input layout with its edit text, and a primary button. Both inflate
 * overloads inflate the layout unattached, add it to the parent only when asked, then pass the
 * root to bind. bind looks up the four children in a fixed order. It either returns a binding
 * holding all of them or throws a NullPointerException naming the first missing ID.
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
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputEditText;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputLayout;

public final class FragmentEditCreditCardNameForBindSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final BaseTextInputEditText etEditCreditCardName;

  @NonNull
  public final BaseTextInputLayout tilEditCreditCardName;

  @NonNull
  public final TitleBarView viewPopupTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * present.
   */
  private FragmentEditCreditCardNameForBindSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton,
      @NonNull BaseTextInputEditText etEditCreditCardName,
      @NonNull BaseTextInputLayout tilEditCreditCardName,
      @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.etEditCreditCardName = etEditCreditCardName;
    this.tilEditCreditCardName = tilEditCreditCardName;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCreditCardNameForBindSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCreditCardNameForBindSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach set to false; attaching, if asked, happens through addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_credit_card_name_for_bind_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if below_primary_button is found but et_edit_credit_card_name is not, id still holds
   * R.id.et_edit_credit_card_name at the break. The message then names that entry, and the last
   * two IDs are never checked.
   */
  @NonNull
  public static FragmentEditCreditCardNameForBindSuccessDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.below_primary_button;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.et_edit_credit_card_name;
      BaseTextInputEditText etEditCreditCardName = ViewBindings.findChildViewById(rootView, id);
      if (etEditCreditCardName == null) {
        break missingId;
      }

      id = R.id.til_edit_credit_card_name;
      BaseTextInputLayout tilEditCreditCardName = ViewBindings.findChildViewById(rootView, id);
      if (tilEditCreditCardName == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      return new FragmentEditCreditCardNameForBindSuccessDialogBinding((ConstraintLayout) rootView,
          belowPrimaryButton, etEditCreditCardName, tilEditCreditCardName, viewPopupTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in something like id/view_popup_title rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
