/*
 * Binds the country code picker layout, exposing its search EditText and the RecyclerView of
 * codes. Inflation delegates to bind, which finds both children and wraps the LinearLayout root,
 * or throws with the missing id's name.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewCountryCodeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound here; nothing in this class listens to its text or filters the list.
   */
  @NonNull
  public final EditText etCountryCodeSearch;

  @NonNull
  public final RecyclerView rvCountryCode;

  private ViewCountryCodeListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCountryCodeSearch, @NonNull RecyclerView rvCountryCode) {
    this.rootView = rootView;
    this.etCountryCodeSearch = etCountryCodeSearch;
    this.rvCountryCode = rvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountryCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountryCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_country_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountryCodeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_country_code_search;
      EditText etCountryCodeSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCountryCodeSearch == null) {
        break missingId;
      }

      id = R.id.rv_country_code;
      RecyclerView rvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryCode == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ViewCountryCodeListBinding((LinearLayout) rootView, etCountryCodeSearch,
          rvCountryCode);
    }
    // id still holds whichever lookup failed, so its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
