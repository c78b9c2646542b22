/*
 * Binds the engine-displacement dialog layout. Three radio buttons and their radio group are found
 * directly. The popup button and popup title regions are found as plain views, then bound by their
 * own binding classes, whose objects are stored as fields. Inflate creates the tree from the
 * layout resource and delegates to bind, which checks all six IDs in order and throws naming the
 * first one absent.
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

public final class FragmentEngineDisplacementDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbEngineDisplacement1;

  @NonNull
  public final RadioButton rbEngineDisplacement2;

  @NonNull
  public final RadioButton rbEngineDisplacement3;

  @NonNull
  public final RadioGroup rgEngineDisplacement;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view, built from the child
   * view with ID view_popup_button.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  private FragmentEngineDisplacementDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbEngineDisplacement1, @NonNull RadioButton rbEngineDisplacement2,
      @NonNull RadioButton rbEngineDisplacement3, @NonNull RadioGroup rgEngineDisplacement,
      @NonNull ViewPopupButtonBinding viewPopupButton,
      @NonNull ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.rbEngineDisplacement1 = rbEngineDisplacement1;
    this.rbEngineDisplacement2 = rbEngineDisplacement2;
    this.rbEngineDisplacement3 = rbEngineDisplacement3;
    this.rgEngineDisplacement = rgEngineDisplacement;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEngineDisplacementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEngineDisplacementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the root's layout parameters. The addView
    // below runs only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_engine_displacement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEngineDisplacementDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rb_engine_displacement_1;
      RadioButton rbEngineDisplacement1 = ViewBindings.findChildViewById(rootView, id);
      if (rbEngineDisplacement1 == null) {
        break missingId;
      }

      id = R.id.rb_engine_displacement_2;
      RadioButton rbEngineDisplacement2 = ViewBindings.findChildViewById(rootView, id);
      if (rbEngineDisplacement2 == null) {
        break missingId;
      }

      id = R.id.rb_engine_displacement_3;
      RadioButton rbEngineDisplacement3 = ViewBindings.findChildViewById(rootView, id);
      if (rbEngineDisplacement3 == null) {
        break missingId;
      }

      id = R.id.rg_engine_displacement;
      RadioGroup rgEngineDisplacement = ViewBindings.findChildViewById(rootView, id);
      if (rgEngineDisplacement == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      // Looked up as a plain View because the nested binding, not this class, decides the child's
      // concrete type; only its presence is checked here.
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // The nested bind runs before the title lookup, so any exception it throws escapes unchanged
      // and the title is never searched.
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      // The root is cast to ConstraintLayout here. A different root type throws ClassCastException
      // only after all six lookups and both nested binds have succeeded.
      return new FragmentEngineDisplacementDialogBinding((ConstraintLayout) rootView,
          rbEngineDisplacement1, rbEngineDisplacement2, rbEngineDisplacement3, rgEngineDisplacement,
          binding_viewPopupButton, binding_viewPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
