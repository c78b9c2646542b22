/*
 * Binds the fragment_pricker layout, whose root is a LinearLayout, to its orderToolbar
 * RelativeLayout, taxiBack ImageView, TabLayout, ViewPager and title TextView. inflate creates the
 * tree and always hands its root to bind. bind checks the five ids in declaration order and throws
 * on the first one it cannot find, so a returned binding holds all five views.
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

public final class FragmentPrickerBinding implements ViewBinding {
  /**
   * getRoot's declared return type and the cast in bind both depend on this root class, so
   * changing the layout's root element means changing all three.
   */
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

  private FragmentPrickerBinding(@NonNull LinearLayout rootView,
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

  /**
   * A null parent leaves the root detached and without layout parameters from a parent.
   */
  @NonNull
  public static FragmentPrickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind requires; a
    // parent, if given, is joined only afterwards.
    View root = inflater.inflate(R.layout.fragment_pricker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrickerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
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

      // Resource ids are referenced by their exact names, mixed case included, so renaming an id
      // in the layout breaks this lookup at build time.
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

      return new FragmentPrickerBinding((LinearLayout) rootView, orderToolbar, taxiBack,
          taxiTabLayout, taxiViewPager, tvToolbarTitle);
    }
    // id still holds the last value assigned before the break, which is the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
