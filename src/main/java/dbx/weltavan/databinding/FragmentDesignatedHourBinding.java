/*
 * Binds the four children of the fragment_designated_hour layout to typed final fields. inflate
 * builds the tree and passes its top view to bind, which finds each child by id under that root.
 * bind throws NullPointerException naming the first absent child, and otherwise constructs the
 * binding on a ConstraintLayout root.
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
import dbx.weltavan.v9.base.widget.picker.WeltaVanNumberPicker;

public final class FragmentDesignatedHourBinding implements ViewBinding {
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

  /**
   * Only bind calls this private constructor, and only after all four lookups succeed, so no field
   * is ever null.
   */
  private FragmentDesignatedHourBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton,
      @NonNull WeltaVanNumberPicker numberPicker, @NonNull TabLayout tabLayout,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.numberPicker = numberPicker;
    this.tabLayout = tabLayout;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDesignatedHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignatedHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so that root is the layout's own top view, not parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_designated_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDesignatedHourBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if this view and tab_layout were both missing, the exception would name
      // belowPrimaryButton. The casts require exactly the declared classes, or subclasses of them,
      // in the layout.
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

      return new FragmentDesignatedHourBinding((ConstraintLayout) rootView, belowPrimaryButton,
          numberPicker, tabLayout, tvHint);
    }
    // id still holds the last value assigned before the break, which is the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
