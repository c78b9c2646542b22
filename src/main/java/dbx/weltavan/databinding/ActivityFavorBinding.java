/*
 * Binds the inflated activity_favor layout to four typed child views and its RelativeLayout root.
 * Callers use one of the two inflate methods or call bind on an existing root. bind finds each
 * child by ID, then builds the object, so a returned binding always has every field set.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityFavorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the AppCompat Toolbar imported above, so the view with favor_toolbar must be that
   * class or a subclass.
   */
  @NonNull
  public final Toolbar favorToolbar;

  @NonNull
  public final TextView settingFavoriteAdd;

  @NonNull
  public final ImageView settingFavoriteBack;

  @NonNull
  public final RecyclerView settingFavoriteListView;

  /**
   * Only bind calls this, after all four lookups succeeded, so no field is ever null.
   */
  private ActivityFavorBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar favorToolbar,
      @NonNull TextView settingFavoriteAdd, @NonNull ImageView settingFavoriteBack,
      @NonNull RecyclerView settingFavoriteListView) {
    this.rootView = rootView;
    this.favorToolbar = favorToolbar;
    this.settingFavoriteAdd = settingFavoriteAdd;
    this.settingFavoriteBack = settingFavoriteBack;
    this.settingFavoriteListView = settingFavoriteListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches through the inflater. The
    // returned root is thus the layout's own root, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_favor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavorBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.favor_toolbar;
      // A view found under this ID but of another class fails here with ClassCastException, not
      // with the missing-view exception.
      Toolbar favorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (favorToolbar == null) {
        break missingId;
      }

      id = R.id.setting_favorite_add;
      TextView settingFavoriteAdd = ViewBindings.findChildViewById(rootView, id);
      if (settingFavoriteAdd == null) {
        break missingId;
      }

      id = R.id.setting_favorite_back;
      ImageView settingFavoriteBack = ViewBindings.findChildViewById(rootView, id);
      if (settingFavoriteBack == null) {
        break missingId;
      }

      id = R.id.setting_favorite_list_view;
      RecyclerView settingFavoriteListView = ViewBindings.findChildViewById(rootView, id);
      if (settingFavoriteListView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; rootView itself is never searched for the
      // children.
      return new ActivityFavorBinding((RelativeLayout) rootView, favorToolbar, settingFavoriteAdd,
          settingFavoriteBack, settingFavoriteListView);
    }
    // Example: with favor_toolbar and setting_favorite_add present but setting_favorite_back
    // missing, id is R.id.setting_favorite_back here, and setting_favorite_list_view is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
