/*
 * Wraps an inflated item_super_app_confirm_next_step tree. Both inflate overloads create the views
 * and pass them to bind, which finds the button by id and calls the private constructor. If the
 * button is absent, bind throws a NullPointerException that names the id.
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

public final class ItemSuperAppConfirmNextStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final LinearLayout llNextStep;

  private ItemSuperAppConfirmNextStepBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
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
  public static ItemSuperAppConfirmNextStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperAppConfirmNextStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false gives the root the parent's layout params without
    // adding it. The addView below attaches it by hand, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_super_app_confirm_next_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperAppConfirmNextStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      // llNextStep is the root itself, so this field and getRoot return one object. A root that is
      // not a LinearLayout fails this cast with a ClassCastException.
      LinearLayout llNextStep = (LinearLayout) rootView;

      return new ItemSuperAppConfirmNextStepBinding((LinearLayout) rootView, btnNextStep,
          llNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
