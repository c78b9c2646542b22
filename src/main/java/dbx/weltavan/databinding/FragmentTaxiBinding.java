/*
 * Gives typed access to the views of the fragment_taxi layout: the toolbar container, back image,
 * tab strip, pager and title text. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child in a fixed order and either returns a complete binding
 * or throws, naming the first id it could not find. The public fields are final and set only
 * through the private constructor, so a binding never exposes a partly found set of views.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dbx.weltavan.R;

public final class FragmentTaxiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout orderToolbar;

  @NonNull
  public final ImageView taxiBack;

  @NonNull
  public final TabLayout taxiTabLayout;

  @NonNull
  public final ViewPager taxiViewPager;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private FragmentTaxiBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout orderToolbar, @NonNull ImageView taxiBack,
      @NonNull TabLayout taxiTabLayout, @NonNull ViewPager taxiViewPager,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.orderToolbar = orderToolbar;
    this.taxiBack = taxiBack;
    this.taxiTabLayout = taxiTabLayout;
    this.taxiViewPager = taxiViewPager;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_taxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxiBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id naming the view that failed; a
    // layout lacking taxi_back exits with id equal to R.id.taxi_back.
    missingId: {
      id = R.id.order_toolbar;
      RelativeLayout orderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (orderToolbar == null) {
        break missingId;
      }

      id = R.id.taxi_back;
      ImageView taxiBack = ViewBindings.findChildViewById(rootView, id);
      if (taxiBack == null) {
        break missingId;
      }

      id = R.id.taxi_tabLayout;
      TabLayout taxiTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxiTabLayout == null) {
        break missingId;
      }

      id = R.id.taxi_viewPager;
      ViewPager taxiViewPager = ViewBindings.findChildViewById(rootView, id);
      if (taxiViewPager == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new FragmentTaxiBinding((LinearLayout) rootView, orderToolbar, taxiBack, taxiTabLayout,
          taxiViewPager, tvToolbarTitle);
    }
    // getResourceName yields the package:type/entry form, so for that example the message ends in
    // id/taxi_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
