/*
 * Holds typed references to the views of a number-picker layout. inflate loads the layout
 * unattached, optionally adds it to the parent, and passes it to bind. bind finds each child by
 * ID, wraps the popup-button section in its own binding, and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentTextPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker textPicker;

  @NonNull
  public final View textPickerBackground;

  @NonNull
  public final View textPickerFocus;

  @NonNull
  public final View textPickerShadow;

  /**
   * A nested binding over the included popup-button view, not the view itself.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  private FragmentTextPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker textPicker, @NonNull View textPickerBackground,
      @NonNull View textPickerFocus, @NonNull View textPickerShadow,
      @NonNull ViewPopupButtonBinding viewPopupButton) {
    this.rootView = rootView;
    this.textPicker = textPicker;
    this.textPickerBackground = textPickerBackground;
    this.textPickerFocus = textPickerFocus;
    this.textPickerShadow = textPickerShadow;
    this.viewPopupButton = viewPopupButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards. attachToParent set to true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_text_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextPickerBinding bind(@NonNull View rootView) {
    // Keeps the ID currently being looked up, so the exception after the labeled block reports the
    // first missing view.
    int id;
    missingId: {
      id = R.id.text_picker;
      NumberPicker textPicker = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_picker_shadow;
      View textPickerShadow = ViewBindings.findChildViewById(rootView, id);
      if (textPickerShadow == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // Wraps the found view. The nested bind can throw for its own missing children.
      ViewPopupButtonBinding viewPopupButtonBinding = ViewPopupButtonBinding.bind(viewPopupButton);

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is a different type.
      return new FragmentTextPickerBinding((ConstraintLayout) rootView, textPicker,
          textPickerBackground, textPickerFocus, textPickerShadow, viewPopupButtonBinding);
    }
    // Reached only by a break. The message carries the resource's full name, not its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
