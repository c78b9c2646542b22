/*
 * Holds typed references to a wheel-picker layout's views. inflate loads the layout unattached,
 * optionally adds it to the parent, and passes the root to bind. bind finds six children by ID in
 * order, and wraps two of them, the button and the title, in their own binding classes. The first
 * ID it cannot find ends the lookup with a NullPointerException naming that resource.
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

import com.zyyoona7.wheel.WheelView;

import dbx.weltavan.R;

public final class FragmentTextPickerOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Typed as the wheel library's WheelView, so the view with this ID in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final WheelView textPicker;

  @NonNull
  public final View textPickerBackground;

  @NonNull
  public final View textPickerFocus;

  /**
   * Built from the view whose ID is view_popup_button, through ItemHousekeepingNextStepBinding.
   */
  @NonNull
  public final ItemHousekeepingNextStepBinding viewPopupButton;

  /**
   * Built from the view whose ID is viewPopupTitle, through ViewPopupTitleHousekeepingBinding.
   */
  @NonNull
  public final ViewPopupTitleHousekeepingBinding viewPopupTitle;

  private FragmentTextPickerOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull WheelView textPicker, @NonNull View textPickerBackground,
      @NonNull View textPickerFocus, @NonNull ItemHousekeepingNextStepBinding viewPopupButton,
      @NonNull ViewPopupTitleHousekeepingBinding viewPopupTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.textPicker = textPicker;
    this.textPickerBackground = textPickerBackground;
    this.textPickerFocus = textPickerFocus;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextPickerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextPickerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_text_picker_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextPickerOptionsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the exception can name it.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_picker;
      WheelView textPicker = ViewBindings.findChildViewById(rootView, id);
      if (textPicker == null) {
        break missingId;
      }

      id = R.id.text_picker_background;
      View textPickerBackground = ViewBindings.findChildViewById(rootView, id);
      if (textPickerBackground == null) {
        break missingId;
      }

      id = R.id.text_picker_focus;
      View textPickerFocus = ViewBindings.findChildViewById(rootView, id);
      if (textPickerFocus == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // Created before the title lookup, so if the title is missing this nested binding is built
      // and then dropped when the exception is thrown.
      ItemHousekeepingNextStepBinding viewPopupButtonBinding = ItemHousekeepingNextStepBinding.bind(viewPopupButton);

      id = R.id.viewPopupTitle;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      // The nested bind runs on the found view and may throw for children it requires.
      ViewPopupTitleHousekeepingBinding viewPopupTitleBinding = ViewPopupTitleHousekeepingBinding.bind(viewPopupTitle);

      return new FragmentTextPickerOptionsBinding((ConstraintLayout) rootView, divider, textPicker,
          textPickerBackground, textPickerFocus, viewPopupButtonBinding, viewPopupTitleBinding);
    }
    // Only reached through a break. The resource's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
