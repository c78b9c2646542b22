/*
 * Binds the payment button layout, whose root is a LinearLayout containing a TextView with id
 * tvPayment. inflate builds the tree from R.layout.button_payment_layout and passes it to bind.
 * bind checks only that one child and throws a NullPointerException naming it when it is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ButtonPaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCreateBindingPayment;

  @NonNull
  public final TextView tvPayment;

  private ButtonPaymentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCreateBindingPayment, @NonNull TextView tvPayment) {
    this.rootView = rootView;
    this.llCreateBindingPayment = llCreateBindingPayment;
    this.tvPayment = tvPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. The view is added to it by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.button_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPaymentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills the llCreateBindingPayment field, so both fields refer to one
      // LinearLayout and no id check is needed for it. The cast throws ClassCastException if the
      // layout root is another type.
      LinearLayout llCreateBindingPayment = (LinearLayout) rootView;

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      return new ButtonPaymentLayoutBinding((LinearLayout) rootView, llCreateBindingPayment,
          tvPayment);
    }
    // Reached only when the tvPayment lookup returns null, so the message always names that id.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
