/*
 * Binds the fragment_memo_for_driver_dialog layout, a ConstraintLayout root holding a title bar, a
 * text input layout, an edit text and a primary button, all custom widget classes from the app's
 * base widget packages. inflate creates the root and passes it to bind. bind finds the four
 * children in order, throws on the first one that is absent and names it by its resource name.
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

public final class FragmentMemoForDriverDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final BaseTextInputEditText etRemark;

  @NonNull
  public final BaseTextInputLayout tilRemark;

  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentMemoForDriverDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull BaseTextInputEditText etRemark,
      @NonNull BaseTextInputLayout tilRemark, @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.etRemark = etRemark;
    this.tilRemark = tilRemark;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoForDriverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoForDriverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_memo_for_driver_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoForDriverDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.below_primary_button;
      // The result is cast to BelowPrimaryButton at this assignment, so a view of another class
      // under below_primary_button throws ClassCastException instead of the missing-view
      // exception.
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.et_remark;
      // etRemark and tilRemark are each looked up from rootView, so both must sit somewhere below
      // the root; neither is reached through the other.
      BaseTextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.til_remark;
      BaseTextInputLayout tilRemark = ViewBindings.findChildViewById(rootView, id);
      if (tilRemark == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast here fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMemoForDriverDialogBinding((ConstraintLayout) rootView, belowPrimaryButton,
          etRemark, tilRemark, viewPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
