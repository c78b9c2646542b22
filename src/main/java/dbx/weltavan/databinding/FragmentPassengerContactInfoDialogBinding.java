/*
 * Gives typed access to the passenger contact dialog layout: a TitleBarView, two
 * BaseTextInputLayouts, two BaseTextInputEditTexts and a BelowPrimaryButton. inflate creates the
 * view tree and hands its root to bind. bind resolves the six children in a fixed order and builds
 * the binding only when every one is found; otherwise it throws with the name of the first id it
 * could not find. getRoot returns the top-level ConstraintLayout.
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

public final class FragmentPassengerContactInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final BaseTextInputEditText etPassengerName;

  @NonNull
  public final BaseTextInputEditText etPassengerPhone;

  @NonNull
  public final BaseTextInputLayout tilPassengerName;

  @NonNull
  public final BaseTextInputLayout tilPassengerPhone;

  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentPassengerContactInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton,
      @NonNull BaseTextInputEditText etPassengerName,
      @NonNull BaseTextInputEditText etPassengerPhone,
      @NonNull BaseTextInputLayout tilPassengerName, @NonNull BaseTextInputLayout tilPassengerPhone,
      @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.etPassengerName = etPassengerName;
    this.etPassengerPhone = etPassengerPhone;
    this.tilPassengerName = tilPassengerName;
    this.tilPassengerPhone = tilPassengerPhone;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassengerContactInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassengerContactInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are resolved against it. The root is added
    // by hand afterwards, so bind always gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_passenger_contact_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassengerContactInfoDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error if it is missing.
    int id;
    // Lookups run top to bottom and stop at the first null, so if several views are missing only
    // the first one in this order is named. For example, a layout lacking both edit texts reports
    // et_passenger_name.
    missingId: {
      // findChildViewById searches the root's children by id and returns an unchecked generic
      // type. The cast to the local type therefore happens on assignment, and an id placed on a
      // view of another class throws ClassCastException rather than the missing-view error.
      id = R.id.belowPrimaryButton;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.et_passenger_name;
      BaseTextInputEditText etPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (etPassengerName == null) {
        break missingId;
      }

      id = R.id.et_passenger_phone;
      BaseTextInputEditText etPassengerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPassengerPhone == null) {
        break missingId;
      }

      id = R.id.til_passenger_name;
      BaseTextInputLayout tilPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tilPassengerName == null) {
        break missingId;
      }

      id = R.id.til_passenger_phone;
      BaseTextInputLayout tilPassengerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPassengerPhone == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast assumes the layout's top view is
      // a ConstraintLayout.
      return new FragmentPassengerContactInfoDialogBinding((ConstraintLayout) rootView,
          belowPrimaryButton, etPassengerName, etPassengerPhone, tilPassengerName, tilPassengerPhone,
          viewPopupTitle);
    }
    // id still holds the value from the lookup that failed. getResourceName renders it as
    // package:type/entry, so the message names the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
