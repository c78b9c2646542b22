/*
 * Binds the views of R.layout.fragment_special_requirement_bottom_sheet, including two sub-layouts
 * wrapped in their own bindings. inflate creates the tree and passes it to bind. bind checks six
 * ids in order and stops at the first absent one with a NullPointerException that names it;
 * otherwise it returns an instance whose fields are all non-null.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class FragmentSpecialRequirementBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed TextInputEditText, so a plain EditText under et_remark would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final RecyclerView rvSpecialRequirementOptions;

  @NonNull
  public final TextInputLayout tilRemark;

  @NonNull
  public final TextView tvRemark;

  /**
   * This field holds a ViewPopupButtonBinding built from the view_popup_button view, not that view
   * itself.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  private FragmentSpecialRequirementBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etRemark, @NonNull RecyclerView rvSpecialRequirementOptions,
      @NonNull TextInputLayout tilRemark, @NonNull TextView tvRemark,
      @NonNull ViewPopupButtonBinding viewPopupButton,
      @NonNull ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.rvSpecialRequirementOptions = rvSpecialRequirementOptions;
    this.tilRemark = tilRemark;
    this.tvRemark = tvRemark;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialRequirementBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialRequirementBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, attaching is done by addView rather than by the inflater, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_special_requirement_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialRequirementBottomSheetBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id was not found.
    int id;
    // The checks run in order: et_remark, rv_special_requirement_options, til_remark, tv_remark,
    // view_popup_button, view_popup_title. If both til_remark and tv_remark are absent, only
    // til_remark is reported.
    missingId: {
      id = R.id.et_remark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.rv_special_requirement_options;
      RecyclerView rvSpecialRequirementOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialRequirementOptions == null) {
        break missingId;
      }

      id = R.id.til_remark;
      TextInputLayout tilRemark = ViewBindings.findChildViewById(rootView, id);
      if (tilRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found. Any failure inside
      // ViewPopupButtonBinding.bind is thrown before view_popup_title is checked.
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      // The root cast happens last, so every child has already been found by the time a
      // non-ConstraintLayout root is detected.
      return new FragmentSpecialRequirementBottomSheetBinding((ConstraintLayout) rootView, etRemark,
          rvSpecialRequirementOptions, tilRemark, tvRemark, binding_viewPopupButton,
          binding_viewPopupTitle);
    }
    // id still holds the value from the lookup that broke out of the block, so the exception names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
