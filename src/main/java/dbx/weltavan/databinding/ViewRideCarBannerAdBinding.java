/*
 * Binds the view_ride_car_banner_ad layout into one object with a public final field per view: a
 * LinearLayout root containing a CardView, a DotsIndicator and a ViewPager2. inflate creates the
 * view tree, optionally adds it to a parent, and hands it to bind. bind checks the three children
 * in a fixed order and stops at the first one it does not find, reporting that ID in a
 * NullPointerException. Nothing in this class links the DotsIndicator to the ViewPager2; the code
 * that uses the binding has to do that.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import dbx.weltavan.R;

public final class ViewRideCarBannerAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView containerCardView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 viewPagerBanner;

  private ViewRideCarBannerAdBinding(@NonNull LinearLayout rootView,
      @NonNull CardView containerCardView, @NonNull DotsIndicator dotsIndicator,
      @NonNull ViewPager2 viewPagerBanner) {
    this.rootView = rootView;
    this.containerCardView = containerCardView;
    this.dotsIndicator = dotsIndicator;
    this.viewPagerBanner = viewPagerBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRideCarBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRideCarBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout's own LinearLayout
    // rather than the parent, which is what bind casts.
    View root = inflater.inflate(R.layout.view_ride_car_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRideCarBannerAdBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order: container_cardView, dots_indicator, view_pager_banner.
    // If both the indicator and the pager are missing, only dots_indicator is reported, because
    // the block exits at the first null.
    missingId: {
      id = R.id.container_cardView;
      CardView containerCardView = ViewBindings.findChildViewById(rootView, id);
      if (containerCardView == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_banner;
      ViewPager2 viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      // All three views were found, so the binding is built with the root cast to LinearLayout.
      return new ViewRideCarBannerAdBinding((LinearLayout) rootView, containerCardView,
          dotsIndicator, viewPagerBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
