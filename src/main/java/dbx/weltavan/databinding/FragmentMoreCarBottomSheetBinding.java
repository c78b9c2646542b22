/*
 * Gives typed access to the fragment_more_car_bottom_sheet layout through ViewBinding: four radio
 * buttons inside a radio group, plus nested bindings for an included title and an included button.
 * Calling inflate loads the layout and then always calls bind. bind looks up each required child
 * by id, wraps the two included views in their own bindings, and builds the instance through the
 * private constructor. When a child is missing, bind throws instead of returning a partial
 * binding, so every public field holds a view for as long as the binding exists.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentMoreCarBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbCar1;

  @NonNull
  public final RadioButton rbCar2;

  @NonNull
  public final RadioButton rbCar3;

  @NonNull
  public final RadioButton rbCar4;

  @NonNull
  public final RadioGroup rgCarNum;

  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  /**
   * Only bind calls this, after all the lookups have succeeded.
   */
  private FragmentMoreCarBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbCar1, @NonNull RadioButton rbCar2, @NonNull RadioButton rbCar3,
      @NonNull RadioButton rbCar4, @NonNull RadioGroup rgCarNum,
      @NonNull ViewPopupButtonBinding viewPopupButton,
      @NonNull ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.rbCar1 = rbCar1;
    this.rbCar2 = rbCar2;
    this.rbCar3 = rbCar3;
    this.rbCar4 = rbCar4;
    this.rgCarNum = rgCarNum;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  /**
   * Returns the layout's top-level ConstraintLayout, which is the view a fragment would hand back
   * as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreCarBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreCarBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout parameters. Attaching happens
    // below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_more_car_bottom_sheet, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreCarBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing child, fails with that view's resource name.
    int id;
    // id is set before each lookup. After a break it still names the view that was not found; for
    // example, a missing rg_car_num leaves id equal to R.id.rg_car_num.
    missingId: {
      id = R.id.rb_car_1;
      // If the view with this id is not a RadioButton, the implicit cast from the generic lookup
      // throws ClassCastException.
      RadioButton rbCar1 = ViewBindings.findChildViewById(rootView, id);
      if (rbCar1 == null) {
        break missingId;
      }

      id = R.id.rb_car_2;
      RadioButton rbCar2 = ViewBindings.findChildViewById(rootView, id);
      if (rbCar2 == null) {
        break missingId;
      }

      id = R.id.rb_car_3;
      RadioButton rbCar3 = ViewBindings.findChildViewById(rootView, id);
      if (rbCar3 == null) {
        break missingId;
      }

      id = R.id.rb_car_4;
      RadioButton rbCar4 = ViewBindings.findChildViewById(rootView, id);
      if (rbCar4 == null) {
        break missingId;
      }

      id = R.id.rg_car_num;
      RadioGroup rgCarNum = ViewBindings.findChildViewById(rootView, id);
      if (rgCarNum == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding before the next lookup, so its
      // children are reached through viewPopupButton's fields.
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentMoreCarBottomSheetBinding((ConstraintLayout) rootView, rbCar1, rbCar2,
          rbCar3, rbCar4, rgCarNum, binding_viewPopupButton, binding_viewPopupTitle);
    }
    // This point is reached only after a break, so the message names exactly the first id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
