/*
 * Binds two guidelines, an image and two text views of the guide item layout to typed fields.
 * inflate produces the view and passes it to bind, which is the sole caller of the private
 * constructor. bind checks the five ids in a fixed order and either returns a binding with every
 * field set or throws naming the first id it does not find. The root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemSuperAppGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guidelines are required just like the visible views. If either is absent, bind throws even
   * when the image and both texts are present.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imgSuperAppGuide;

  @NonNull
  public final TextView tvSuperAppGuideDescription;

  @NonNull
  public final TextView tvSuperAppGuideTitle;

  /**
   * Private so that every instance has passed bind's five lookups. The two Guideline and two
   * TextView parameters must not be swapped, since the compiler would accept it.
   */
  private ItemSuperAppGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull Guideline guideline4,
      @NonNull ImageView imgSuperAppGuide, @NonNull TextView tvSuperAppGuideDescription,
      @NonNull TextView tvSuperAppGuideTitle) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.imgSuperAppGuide = imgSuperAppGuide;
    this.tvSuperAppGuideDescription = tvSuperAppGuideDescription;
    this.tvSuperAppGuideTitle = tvSuperAppGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView below, so root stays
    // the inflated ConstraintLayout that bind casts.
    View root = inflater.inflate(R.layout.item_super_app_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Guidelines are looked up first. For example, with guideline4 and the title both absent, id
   * holds R.id.guideline4 at the break, so that id is the one reported.
   */
  @NonNull
  public static ItemSuperAppGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.guideline2;
      // A view under this id that is not a Guideline fails here with ClassCastException rather
      // than producing null.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.img_super_app_guide;
      ImageView imgSuperAppGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgSuperAppGuide == null) {
        break missingId;
      }

      id = R.id.tv_super_app_guide_description;
      TextView tvSuperAppGuideDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperAppGuideDescription == null) {
        break missingId;
      }

      id = R.id.tv_super_app_guide_title;
      TextView tvSuperAppGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperAppGuideTitle == null) {
        break missingId;
      }

      return new ItemSuperAppGuideBinding((ConstraintLayout) rootView, guideline2, guideline4,
          imgSuperAppGuide, tvSuperAppGuideDescription, tvSuperAppGuideTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
