/*
 * Binds the view_ad_banner_pages layout, whose root is a RecyclerView with no children to look up.
 * bind only null-checks and casts the root, so adRecyclerview and getRoot() return the same
 * object.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dbx.weltavan.R;

public final class ViewAdBannerPagesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView adRecyclerview;

  private ViewAdBannerPagesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView adRecyclerview) {
    this.rootView = rootView;
    this.adRecyclerview = adRecyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdBannerPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdBannerPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ad_banner_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdBannerPagesBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the per-id missing-view path, since no ids are looked
    // up; a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewAdBannerPagesBinding((RecyclerView) rootView, recyclerView);
  }
}
