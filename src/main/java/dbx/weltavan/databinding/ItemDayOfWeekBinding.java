/*
 * Binds the item_day_of_week layout, whose root is a single TextView; the binding exposes that
 * same view as both the root and dayOfWeekText.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dbx.weltavan.R;

public final class ItemDayOfWeekBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Alias of rootView, not a separate child.
   */
  @NonNull
  public final TextView dayOfWeekText;

  private ItemDayOfWeekBinding(@NonNull TextView rootView, @NonNull TextView dayOfWeekText) {
    this.rootView = rootView;
    this.dayOfWeekText = dayOfWeekText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayOfWeekBinding bind(@NonNull View rootView) {
    // The explicit null check throws NullPointerException with the message rootView. There are no
    // child lookups, so no missing-ID error can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView dayOfWeekText = (TextView) rootView;

    return new ItemDayOfWeekBinding((TextView) rootView, dayOfWeekText);
  }
}
