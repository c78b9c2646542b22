/*
 * Wraps the activity_share layout in an object holding final references to its RelativeLayout root
 * and seven children: a toolbar, a GridView, two ImageViews, two TextViews and an empty-state
 * LinearLayout. The inflate paths build the view tree and then call bind, which resolves the
 * children one by one and fails fast on the first absent ID. The object keeps no state apart from
 * these references.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar creditToolbar;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final LinearLayout noItem;

  @NonNull
  public final TextView shareAdd;

  @NonNull
  public final ImageView shareBack;

  @NonNull
  public final TextView shareGuide;

  /**
   * Only bind calls this, and only once all seven lookups have returned non-null views.
   */
  private ActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar creditToolbar,
      @NonNull GridView gridView, @NonNull ImageView imageView15, @NonNull LinearLayout noItem,
      @NonNull TextView shareAdd, @NonNull ImageView shareBack, @NonNull TextView shareGuide) {
    this.rootView = rootView;
    this.creditToolbar = creditToolbar;
    this.gridView = gridView;
    this.imageView15 = imageView15;
    this.noItem = noItem;
    this.shareAdd = shareAdd;
    this.shareBack = shareBack;
    this.shareGuide = shareGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a screen's content view; the result is unattached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so the inflated root, rather than the parent, is what reaches
    // bind; when attachToParent is true the root is added afterwards, and a null parent then
    // fails.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so its value at a break identifies the failing child for the
    // message below.
    int id;
    missingId: {
      // Lookup order sets which missing view gets reported: if both gridView and share_guide were
      // absent, only gridView would be named.
      id = R.id.credit_toolbar;
      Toolbar creditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (creditToolbar == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.no_item;
      LinearLayout noItem = ViewBindings.findChildViewById(rootView, id);
      if (noItem == null) {
        break missingId;
      }

      id = R.id.share_add;
      TextView shareAdd = ViewBindings.findChildViewById(rootView, id);
      if (shareAdd == null) {
        break missingId;
      }

      id = R.id.share_back;
      ImageView shareBack = ViewBindings.findChildViewById(rootView, id);
      if (shareBack == null) {
        break missingId;
      }

      id = R.id.share_guide;
      TextView shareGuide = ViewBindings.findChildViewById(rootView, id);
      if (shareGuide == null) {
        break missingId;
      }

      // Requires rootView itself to be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityShareBinding((RelativeLayout) rootView, creditToolbar, gridView,
          imageView15, noItem, shareAdd, shareBack, shareGuide);
    }
    // Converts the numeric ID into its resource name so the exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
