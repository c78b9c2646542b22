/*
 * Binds the dialog_country_code layout, which holds a search EditText and a
 * CountryCodeRecyclerView under a LinearLayout root. inflate builds the tree and bind looks up
 * both children, throwing with the first missing ID or returning a binding whose fields are
 * non-null.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.countryCodeView.CountryCodeRecyclerView;

public final class DialogCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodeRecyclerView countryCodeRecyclerView;

  @NonNull
  public final EditText etCountryCodeSearch;

  private DialogCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodeRecyclerView countryCodeRecyclerView,
      @NonNull EditText etCountryCodeSearch) {
    this.rootView = rootView;
    this.countryCodeRecyclerView = countryCodeRecyclerView;
    this.etCountryCodeSearch = etCountryCodeSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned View is always the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.dialog_country_code, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.country_code_recycler_view;
      // findChildViewById searches only below rootView, so views with the same ID elsewhere on
      // screen are not matched.
      CountryCodeRecyclerView countryCodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeRecyclerView == null) {
        break missingId;
      }

      id = R.id.et_country_code_search;
      EditText etCountryCodeSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCountryCodeSearch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogCountryCodeBinding((LinearLayout) rootView, countryCodeRecyclerView,
          etCountryCodeSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
