/*
 * Binds the fragment_favor_edit layout: a RelativeLayout root with a title bar, three text input
 * layouts with edit texts for name, address and memo, and an included popup button layout. The
 * inflate overloads inflate the layout without attaching it, add it to the parent only on request,
 * and finish in bind. bind finds all eight children in a fixed order. The popup button is found as
 * a plain View and wrapped by ViewPopupButtonBinding.bind, so the result nests that binding rather
 * than holding a view. A missing child stops the lookup with a NullPointerException naming its ID.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentFavorEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etMemo;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TitleBarSubView titleBar;

  @NonNull
  public final TextInputLayout tlInputLocAddress;

  @NonNull
  public final TextInputLayout tlInputLocMemo;

  @NonNull
  public final TextInputLayout tlInputLocName;

  /**
   * Nested binding for the included popup button layout, built in bind from the view with ID
   * view_popup_button.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  private FragmentFavorEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etMemo,
      @NonNull TextInputEditText etName, @NonNull TitleBarSubView titleBar,
      @NonNull TextInputLayout tlInputLocAddress, @NonNull TextInputLayout tlInputLocMemo,
      @NonNull TextInputLayout tlInputLocName, @NonNull ViewPopupButtonBinding viewPopupButton) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etMemo = etMemo;
    this.etName = etName;
    this.titleBar = titleBar;
    this.tlInputLocAddress = tlInputLocAddress;
    this.tlInputLocMemo = tlInputLocMemo;
    this.tlInputLocName = tlInputLocName;
    this.viewPopupButton = viewPopupButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavorEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_favor_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavorEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Checks run in this order, so when several views are missing the message names the
      // earliest. For example, with both et_memo and titleBar absent, the break happens at
      // et_memo.
      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_memo;
      TextInputEditText etMemo = ViewBindings.findChildViewById(rootView, id);
      if (etMemo == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tl_input_loc_address;
      TextInputLayout tlInputLocAddress = ViewBindings.findChildViewById(rootView, id);
      if (tlInputLocAddress == null) {
        break missingId;
      }

      id = R.id.tl_input_loc_memo;
      TextInputLayout tlInputLocMemo = ViewBindings.findChildViewById(rootView, id);
      if (tlInputLocMemo == null) {
        break missingId;
      }

      id = R.id.tl_input_loc_name;
      TextInputLayout tlInputLocName = ViewBindings.findChildViewById(rootView, id);
      if (tlInputLocName == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      // Looked up as a plain View because the next step binds the included layout separately.
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      return new FragmentFavorEditBinding((RelativeLayout) rootView, etAddress, etMemo, etName,
          titleBar, tlInputLocAddress, tlInputLocMemo, tlInputLocName, binding_viewPopupButton);
    }
    // Reached only by a break, with id still holding the ID that failed; for example,
    // R.id.tl_input_loc_name gives a message ending in id/tl_input_loc_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
