/*
 * Binds the change-payment-name dialog layout: a Material TextInputEditText with its
 * TextInputLayout, a note TextView, and the included popup button and title sections. Each inflate
 * overload funnels into bind. bind resolves the three plain views, then each included root
 * followed at once by its nested bind, and only then builds the immutable instance. Callers reach
 * the text field through etPaymentName and the included sections through their own binding
 * objects.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class FragmentChangePaymentNameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit field and its wrapping layout are kept as separate fields, and both must be present
   * for bind to succeed.
   */
  @NonNull
  public final TextInputEditText etPaymentName;

  @NonNull
  public final TextInputLayout tilPaymentName;

  @NonNull
  public final TextView tvNameNote;

  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  private FragmentChangePaymentNameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etPaymentName, @NonNull TextInputLayout tilPaymentName,
      @NonNull TextView tvNameNote, @NonNull ViewPopupButtonBinding viewPopupButton,
      @NonNull ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.etPaymentName = etPaymentName;
    this.tilPaymentName = tilPaymentName;
    this.tvNameNote = tvNameNote;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePaymentNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent and no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePaymentNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_payment_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePaymentNameDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // The order of checks decides only which id is reported. If both etPaymentName and
      // tvNameNote are missing, the break at this first check leaves id as R.id.etPaymentName, so
      // that one is named.
      id = R.id.etPaymentName;
      TextInputEditText etPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentName == null) {
        break missingId;
      }

      id = R.id.tilPaymentName;
      TextInputLayout tilPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentName == null) {
        break missingId;
      }

      id = R.id.tvNameNote;
      TextView tvNameNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNote == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // Runs before view_popup_title is looked up, so any exception thrown by the nested bind
      // surfaces first.
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      return new FragmentChangePaymentNameDialogBinding((ConstraintLayout) rootView, etPaymentName,
          tilPaymentName, tvNameNote, binding_viewPopupButton, binding_viewPopupTitle);
    }
    // getResourceName returns the id in package:type/entry form, and concat appends it to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
