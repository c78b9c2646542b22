/*
 * Gives typed access to the country-code item layout: a flag image and a country TextView inside a
 * LinearLayout root. The root is also exposed as llCountryContainer. inflate builds the row and
 * calls bind. bind finds the flag, takes the root as the container, finds the text, and builds the
 * binding or throws naming the missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout llCountryContainer;

  @NonNull
  public final TextView tvCountry;

  private ItemCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCountryFlag,
      @NonNull LinearLayout llCountryContainer, @NonNull TextView tvCountry) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.llCountryContainer = llCountryContainer;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only params come from parent here. The row is attached below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_country_flag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is the container, so this step cannot break out,
      // and id still holds iv_country_flag until tv_country is set. A non-LinearLayout root throws
      // ClassCastException here, after the flag was found.
      LinearLayout llCountryContainer = (LinearLayout) rootView;

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      return new ItemCountryCodeBinding((LinearLayout) rootView, ivCountryFlag, llCountryContainer,
          tvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
