/*
 * Binds the views of R.layout.fragment_set_pickup_time_dialog to typed fields. Two of those fields
 * are themselves bindings for sub-layouts. inflate builds the tree and calls bind, which finds
 * each child by id in a fixed order. It then either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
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

import dbx.weltavan.R;

public final class FragmentSetPickupTimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvPickupDate;

  @NonNull
  public final TextView tvPickupTime;

  @NonNull
  public final TextView tvPickupTimeTitle;

  @NonNull
  public final TextView tvPickupTimeWarning;

  @NonNull
  public final TextView tvSetTimeRemark;

  /**
   * This field holds a ViewPopupButtonDesignatedBinding wrapped around the view with id
   * view_popup_button_designated, not the raw View. Callers reach that sub-layout's views through
   * it.
   */
  @NonNull
  public final ViewPopupButtonDesignatedBinding viewPopupButtonDesignated;

  /**
   * The id here is viewPopupTitle, which is camelCase, unlike view_popup_button_designated. The
   * field is a ViewSuperAppPopupTitleBinding built from the found view.
   */
  @NonNull
  public final ViewSuperAppPopupTitleBinding viewPopupTitle;

  private FragmentSetPickupTimeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView tvPickupDate, @NonNull TextView tvPickupTime,
      @NonNull TextView tvPickupTimeTitle, @NonNull TextView tvPickupTimeWarning,
      @NonNull TextView tvSetTimeRemark,
      @NonNull ViewPopupButtonDesignatedBinding viewPopupButtonDesignated,
      @NonNull ViewSuperAppPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvPickupDate = tvPickupDate;
    this.tvPickupTime = tvPickupTime;
    this.tvPickupTimeTitle = tvPickupTimeTitle;
    this.tvPickupTimeWarning = tvPickupTimeWarning;
    this.tvSetTimeRemark = tvSetTimeRemark;
    this.viewPopupButtonDesignated = viewPopupButtonDesignated;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPickupTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPickupTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false, and a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_set_pickup_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPickupTimeDialogBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id was not found.
    int id;
    // id always names the lookup currently in progress, so a break leaves it pointing at the
    // absent view.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvPickupDate;
      TextView tvPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupDate == null) {
        break missingId;
      }

      id = R.id.tvPickupTime;
      TextView tvPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTime == null) {
        break missingId;
      }

      id = R.id.tvPickupTimeTitle;
      TextView tvPickupTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvPickupTimeWarning;
      TextView tvPickupTimeWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTimeWarning == null) {
        break missingId;
      }

      id = R.id.tvSetTimeRemark;
      TextView tvSetTimeRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTimeRemark == null) {
        break missingId;
      }

      id = R.id.view_popup_button_designated;
      // Found as a plain View first, because the nested binding type needs the view itself as
      // input.
      View viewPopupButtonDesignated = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButtonDesignated == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the remaining ids are checked.
      // Any failure it raises is therefore thrown ahead of a later missing id in this layout.
      ViewPopupButtonDesignatedBinding binding_viewPopupButtonDesignated = ViewPopupButtonDesignatedBinding.bind(viewPopupButtonDesignated);

      id = R.id.viewPopupTitle;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewSuperAppPopupTitleBinding binding_viewPopupTitle = ViewSuperAppPopupTitleBinding.bind(viewPopupTitle);

      // The nested bindings, not the raw views found for them, are passed to the constructor, in
      // the same order as its parameter list.
      return new FragmentSetPickupTimeDialogBinding((ConstraintLayout) rootView, divider,
          tvPickupDate, tvPickupTime, tvPickupTimeTitle, tvPickupTimeWarning, tvSetTimeRemark,
          binding_viewPopupButtonDesignated, binding_viewPopupTitle);
    }
    // Turns the failing id into its full resource name for the exception message. An absent
    // tvSetTimeRemark, for example, is reported by that id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
