/*
 * Holds typed references to the views of the fragment_coupon layout, built by inflating that
 * layout and then resolving each required child by id. Both inflate overloads lead to bind, which
 * checks eight views in a fixed order and wraps the viewAddPromoCode include in its own binding.
 * Only then does bind call the private constructor. A missing view ends bind with an exception
 * carrying the resource name of the first id that failed, so no partly filled instance is
 * returned.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.bannerpages.BannerPagesView;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentCouponBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind requires it to be a ConstraintLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shadowBelowCouponBanner;

  @NonNull
  public final FrameLayout shadowBelowInputCoupon;

  @NonNull
  public final TabLayout tabUsable;

  @NonNull
  public final TitleBarSubView titleBar;

  /**
   * Binding of the included promo-code layout, made from the view found under
   * R.id.viewAddPromoCode rather than the raw view.
   */
  @NonNull
  public final ViewAddPromoCodeBinding viewAddPromoCode;

  @NonNull
  public final FrameLayout viewBanner;

  @NonNull
  public final BannerPagesView viewBannerPages;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout shadowBelowCouponBanner,
      @NonNull FrameLayout shadowBelowInputCoupon, @NonNull TabLayout tabUsable,
      @NonNull TitleBarSubView titleBar, @NonNull ViewAddPromoCodeBinding viewAddPromoCode,
      @NonNull FrameLayout viewBanner, @NonNull BannerPagesView viewBannerPages,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.shadowBelowCouponBanner = shadowBelowCouponBanner;
    this.shadowBelowInputCoupon = shadowBelowInputCoupon;
    this.tabUsable = tabUsable;
    this.titleBar = titleBar;
    this.viewAddPromoCode = viewAddPromoCode;
    this.viewBanner = viewBanner;
    this.viewBannerPages = viewBannerPages;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is the layout root even when
    // a parent is passed; here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    // With attachToParent true and a null parent this call throws, which is why the one-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Each step assigns id before searching, so a break leaves id naming exactly the view that was
    // not found.
    missingId: {
      id = R.id.shadow_below_coupon_banner;
      FrameLayout shadowBelowCouponBanner = ViewBindings.findChildViewById(rootView, id);
      if (shadowBelowCouponBanner == null) {
        break missingId;
      }

      id = R.id.shadow_below_input_coupon;
      FrameLayout shadowBelowInputCoupon = ViewBindings.findChildViewById(rootView, id);
      if (shadowBelowInputCoupon == null) {
        break missingId;
      }

      id = R.id.tabUsable;
      TabLayout tabUsable = ViewBindings.findChildViewById(rootView, id);
      if (tabUsable == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewAddPromoCode;
      View viewAddPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (viewAddPromoCode == null) {
        break missingId;
      }
      // Binding the include right after its null check means errors from views inside it surface
      // before the later lookups of this layout run.
      ViewAddPromoCodeBinding binding_viewAddPromoCode = ViewAddPromoCodeBinding.bind(viewAddPromoCode);

      id = R.id.view_banner;
      FrameLayout viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_banner_pages;
      BannerPagesView viewBannerPages = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerPages == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout's top element is
      // another type.
      return new FragmentCouponBinding((ConstraintLayout) rootView, shadowBelowCouponBanner,
          shadowBelowInputCoupon, tabUsable, titleBar, binding_viewAddPromoCode, viewBanner,
          viewBannerPages, viewPager);
    }
    // getResourceName returns a package:type/entry string, so a missing view_banner yields a
    // message ending in id/view_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
