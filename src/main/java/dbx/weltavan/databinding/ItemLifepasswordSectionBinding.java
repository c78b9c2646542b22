/*
 * Binds one inflated item_lifepassword_section layout whose root is a ConstraintLayout, exposing
 * seven required children as final fields. The inflate overloads inflate without attaching through
 * the inflater and pass the root to bind. bind checks each child in order and constructs the
 * instance only when all are present, otherwise throwing with the first missing id. The binding
 * only hands over rvServices and sets no adapter or layout manager on it itself.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemLifepasswordSectionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the other item bindings; getRoot
   * and the cast in bind both rely on this.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final RelativeLayout rlServiceAdLayout;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView tvAdContent;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Private; bind passes three TextViews, tvAdContent, tvAdTitle and tvSectionTitle, in this
   * order, so keeping both lists aligned keeps each field on its view.
   */
  private ItemLifepasswordSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flShadow, @NonNull ImageView ivAdIcon,
      @NonNull RelativeLayout rlServiceAdLayout, @NonNull RecyclerView rvServices,
      @NonNull TextView tvAdContent, @NonNull TextView tvAdTitle, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.flShadow = flShadow;
    this.ivAdIcon = ivAdIcon;
    this.rlServiceAdLayout = rlServiceAdLayout;
    this.rvServices = rvServices;
    this.tvAdContent = tvAdContent;
    this.tvAdTitle = tvAdTitle;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifepasswordSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true and a null parent fails in addView. Inflating with false
   * keeps bind working on the layout root, not the parent.
   */
  @NonNull
  public static ItemLifepasswordSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lifepassword_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifepasswordSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.ivAdIcon;
      ImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.rlServiceAdLayout;
      RelativeLayout rlServiceAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceAdLayout == null) {
        break missingId;
      }

      id = R.id.rvServices;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.tvAdContent;
      TextView tvAdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContent == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemLifepasswordSectionBinding((ConstraintLayout) rootView, flShadow, ivAdIcon,
          rlServiceAdLayout, rvServices, tvAdContent, tvAdTitle, tvSectionTitle);
    }
    // Example: if fl_shadow is absent, the walk stops at the first lookup, id stays
    // R.id.fl_shadow, and only that name is reported even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
