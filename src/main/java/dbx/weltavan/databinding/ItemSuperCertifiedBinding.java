/*
 * Binds a small certified-item layout made of a divider, an icon and two text views. inflate
 * builds the tree from the layout resource and passes it to bind. bind finds the four children by
 * id in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Callers use the public final fields and getRoot once bind has succeeded.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemSuperCertifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCertified;

  @NonNull
  public final TextView tvCertified;

  @NonNull
  public final TextView tvDetailed;

  /**
   * Private, so instances come only from bind, after each of the four lookups has returned
   * non-null.
   */
  private ItemSuperCertifiedBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivCertified, @NonNull TextView tvCertified, @NonNull TextView tvDetailed) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCertified = ivCertified;
    this.tvCertified = tvCertified;
    this.tvDetailed = tvDetailed;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperCertifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperCertifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens next and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_super_certified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperCertifiedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step records its id before searching. If only tv_detailed is missing, three lookups
    // succeed and the message names tv_detailed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_certified;
      ImageView ivCertified = ViewBindings.findChildViewById(rootView, id);
      if (ivCertified == null) {
        break missingId;
      }

      id = R.id.tv_certified;
      TextView tvCertified = ViewBindings.findChildViewById(rootView, id);
      if (tvCertified == null) {
        break missingId;
      }

      id = R.id.tv_detailed;
      TextView tvDetailed = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailed == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemSuperCertifiedBinding((ConstraintLayout) rootView, divider, ivCertified,
          tvCertified, tvDetailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
