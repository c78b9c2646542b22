/*
 * Binds a next-step button bar. inflate creates R.layout.item_housekeeping_next_step, and bind
 * finds four required buttons inside the ConstraintLayout root: a positive/negative pair and a sub
 * pair. The root also serves as the llNextStep field, so showing or hiding llNextStep affects the
 * whole inflated view. Lookups run in field order, and the first missing button ends binding with
 * a NullPointerException naming its id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemHousekeepingNextStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ctaNegative;

  @NonNull
  public final Button ctaPositive;

  @NonNull
  public final Button ctaSubNegative;

  @NonNull
  public final Button ctaSubPositive;

  /**
   * Same object as getRoot(). It is taken from the cast root in bind, not found by a child lookup.
   */
  @NonNull
  public final ConstraintLayout llNextStep;

  private ItemHousekeepingNextStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ctaNegative, @NonNull Button ctaPositive, @NonNull Button ctaSubNegative,
      @NonNull Button ctaSubPositive, @NonNull ConstraintLayout llNextStep) {
    this.rootView = rootView;
    this.ctaNegative = ctaNegative;
    this.ctaPositive = ctaPositive;
    this.ctaSubNegative = ctaSubNegative;
    this.ctaSubPositive = ctaSubPositive;
    this.llNextStep = llNextStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHousekeepingNextStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHousekeepingNextStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_housekeeping_next_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHousekeepingNextStepBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the four lookups one shared failure path. id keeps the last id
    // tried, so a missing cta_sub_negative is the one reported even if cta_sub_positive is also
    // missing.
    missingId: {
      id = R.id.cta_negative;
      Button ctaNegative = ViewBindings.findChildViewById(rootView, id);
      if (ctaNegative == null) {
        break missingId;
      }

      id = R.id.cta_positive;
      Button ctaPositive = ViewBindings.findChildViewById(rootView, id);
      if (ctaPositive == null) {
        break missingId;
      }

      id = R.id.cta_sub_negative;
      Button ctaSubNegative = ViewBindings.findChildViewById(rootView, id);
      if (ctaSubNegative == null) {
        break missingId;
      }

      id = R.id.cta_sub_positive;
      Button ctaSubPositive = ViewBindings.findChildViewById(rootView, id);
      if (ctaSubPositive == null) {
        break missingId;
      }

      // There is no child lookup here: the root view fills this role, so two constructor arguments
      // receive the same ConstraintLayout.
      ConstraintLayout llNextStep = (ConstraintLayout) rootView;

      return new ItemHousekeepingNextStepBinding((ConstraintLayout) rootView, ctaNegative,
          ctaPositive, ctaSubNegative, ctaSubPositive, llNextStep);
    }
    // Reached only through a break. id then holds the button that was not found, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
