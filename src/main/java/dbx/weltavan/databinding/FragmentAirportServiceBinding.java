/*
 * Binds the fragment_airport_service layout, a RelativeLayout root with a back ImageView, a title
 * TextView and a nested RelativeLayout held as settingAddressToolbar. The inflate overloads
 * inflate the tree and pass it to bind. bind checks the three ids in order and either returns a
 * binding or throws a NullPointerException naming the first id it could not find. The binding
 * holds view references only and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentAirportServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView airportServiceBack;

  @NonNull
  public final TextView proAddressTitle;

  /**
   * The nested layout has the same class as the root but is a distinct view found by the
   * setting_address_toolbar id; getRoot never returns it.
   */
  @NonNull
  public final RelativeLayout settingAddressToolbar;

  private FragmentAirportServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView airportServiceBack, @NonNull TextView proAddressTitle,
      @NonNull RelativeLayout settingAddressToolbar) {
    this.rootView = rootView;
    this.airportServiceBack = airportServiceBack;
    this.proAddressTitle = proAddressTitle;
    this.settingAddressToolbar = settingAddressToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent given, so its layout parameters suit that parent. addView
    // then attaches it only when asked, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_airport_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.airport_service_back;
      ImageView airportServiceBack = ViewBindings.findChildViewById(rootView, id);
      if (airportServiceBack == null) {
        break missingId;
      }

      // If airport_service_back was found but pro_address_title was not, id now holds
      // pro_address_title, and the break sends that id to the error message.
      id = R.id.pro_address_title;
      TextView proAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (proAddressTitle == null) {
        break missingId;
      }

      id = R.id.setting_address_toolbar;
      RelativeLayout settingAddressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingAddressToolbar == null) {
        break missingId;
      }

      return new FragmentAirportServiceBinding((RelativeLayout) rootView, airportServiceBack,
          proAddressTitle, settingAddressToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when bind runs, so a layout missing a view fails as the binding is created rather
    // than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
