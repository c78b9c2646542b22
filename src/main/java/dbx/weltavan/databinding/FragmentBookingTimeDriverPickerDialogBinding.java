/*
 * Holds typed references to the views of a ConstraintLayout-rooted picker dialog: a title bar, a
 * tab layout, a hint text, a number picker and a primary button. Both inflate overloads end in
 * bind, which looks up each required child by id and builds the holder only when all five are
 * found; otherwise it throws with the resource name of the first missing id. Callers then use the
 * public final fields for the children and getRoot for the layout itself.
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

import com.google.android.material.tabs.TabLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;
import dbx.weltavan.v9.base.widget.picker.WeltaVanNumberPicker;

public final class FragmentBookingTimeDriverPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final WeltaVanNumberPicker numberPicker;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TitleBarView viewPopupTitle;

  /**
   * Private, so every instance comes from bind after each view has been found, and none of the
   * fields can be null.
   */
  private FragmentBookingTimeDriverPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton,
      @NonNull WeltaVanNumberPicker numberPicker, @NonNull TabLayout tabLayout,
      @NonNull TextView tvHint, @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.numberPicker = numberPicker;
    this.tabLayout = tabLayout;
    this.tvHint = tvHint;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingTimeDriverPickerDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingTimeDriverPickerDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens below, so
    // attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_booking_time_driver_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingTimeDriverPickerDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order: with both the button and the picker absent, the exception names
      // belowPrimaryButton, since it is tested first.
      id = R.id.belowPrimaryButton;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      WeltaVanNumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.viewPopupTitle;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type fails here with
      // ClassCastException even when every child was found.
      return new FragmentBookingTimeDriverPickerDialogBinding((ConstraintLayout) rootView,
          belowPrimaryButton, numberPicker, tabLayout, tvHint, viewPopupTitle);
    }
    // Converts the numeric id to a full name such as package:id/tv_hint so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
