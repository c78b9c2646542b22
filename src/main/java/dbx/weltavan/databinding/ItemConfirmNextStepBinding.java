/*
 * Binds the item_confirm_next_step layout, a LinearLayout root holding a next-step button. bind
 * looks up the button by ID and exposes the root twice, through getRoot and as llNextStep.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemConfirmNextStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  /**
   * Same object as rootView; no separate lookup is done for it.
   */
  @NonNull
  public final LinearLayout llNextStep;

  private ItemConfirmNextStepBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
      @NonNull LinearLayout llNextStep) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.llNextStep = llNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmNextStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmNextStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The root is added afterwards when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_confirm_next_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmNextStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is the only ID lookup, so it is the only name the missing-view exception can
      // report.
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      // The root view itself is the llNextStep container
      LinearLayout llNextStep = (LinearLayout) rootView;

      // Both casts throw ClassCastException if the inflated root is not a LinearLayout.
      return new ItemConfirmNextStepBinding((LinearLayout) rootView, btnNextStep, llNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
