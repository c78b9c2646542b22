/*
 * Holds references to the sixteen child views of the view_discount_shop_block layout under a
 * RelativeLayout root, so callers reach them without their own lookups. Both inflate overloads
 * build the view tree and pass it to bind, and a caller with an already inflated tree can call
 * bind directly. bind resolves each required child in a fixed order and calls the private
 * constructor only when all of them are found, so every public field of a returned instance is
 * non-null. The binding keeps no other state, and its views stay part of the tree returned by
 * getRoot.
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

public final class ViewDiscountShopBlockBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; bind casts the tree's root to RelativeLayout, so a root
     * of any other class fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Public fields are final and set once by the constructor, so they keep pointing at the same
     * view objects even if the tree is changed later.
     */
    @NonNull
    public final ImageView civHeaderIcon;

    @NonNull
    public final RelativeLayout rlHeaderLayout;

    @NonNull
    public final RelativeLayout rlLocationInfoContentLayout;

    @NonNull
    public final RelativeLayout rlLocationLayout;

    @NonNull
    public final RelativeLayout rlNonRecommendLocationInfoContainerLayout;

    @NonNull
    public final RelativeLayout rlNonRecommendLocationInfoFullLayout;

    @NonNull
    public final RelativeLayout rlPromotionMsg;

    @NonNull
    public final RelativeLayout rlShopFuncBtns;

    @NonNull
    public final RelativeLayout rlTitleLayout;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvArea;

    @NonNull
    public final TextView tvMainTitle;

    @NonNull
    public final TextView tvPmmsg;

    @NonNull
    public final TextView tvShopOfferBtn;

    @NonNull
    public final TextView tvShortPmMsg;

    @NonNull
    public final TextView tvSubTitle;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor itself stores them without checks.
     */
    private ViewDiscountShopBlockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView civHeaderIcon,
            @NonNull RelativeLayout rlHeaderLayout, @NonNull RelativeLayout rlLocationInfoContentLayout,
            @NonNull RelativeLayout rlLocationLayout,
            @NonNull RelativeLayout rlNonRecommendLocationInfoContainerLayout,
            @NonNull RelativeLayout rlNonRecommendLocationInfoFullLayout, @NonNull RelativeLayout rlPromotionMsg,
            @NonNull RelativeLayout rlShopFuncBtns, @NonNull RelativeLayout rlTitleLayout,
            @NonNull TextView tvAddress, @NonNull TextView tvArea, @NonNull TextView tvMainTitle,
            @NonNull TextView tvPmmsg, @NonNull TextView tvShopOfferBtn, @NonNull TextView tvShortPmMsg,
            @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.civHeaderIcon = civHeaderIcon;
        this.rlHeaderLayout = rlHeaderLayout;
        this.rlLocationInfoContentLayout = rlLocationInfoContentLayout;
        this.rlLocationLayout = rlLocationLayout;
        this.rlNonRecommendLocationInfoContainerLayout = rlNonRecommendLocationInfoContainerLayout;
        this.rlNonRecommendLocationInfoFullLayout = rlNonRecommendLocationInfoFullLayout;
        this.rlPromotionMsg = rlPromotionMsg;
        this.rlShopFuncBtns = rlShopFuncBtns;
        this.rlTitleLayout = rlTitleLayout;
        this.tvAddress = tvAddress;
        this.tvArea = tvArea;
        this.tvMainTitle = tvMainTitle;
        this.tvPmmsg = tvPmmsg;
        this.tvShopOfferBtn = tvShopOfferBtn;
        this.tvShortPmMsg = tvShortPmMsg;
        this.tvSubTitle = tvSubTitle;
    }

    /**
     * Returns the same root object on every call; when the binding was inflated without attaching,
     * this is the view the caller must add to a container.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDiscountShopBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout parameters are not built from any container, and the
        // caller has to attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDiscountShopBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so it can build layout parameters for the
        // root; attachToRoot stays false and the attach step is done separately below.
        View root = inflater.inflate(R.layout.view_discount_shop_block, parent, false);
        // attachToParent true with a null parent makes parent.addView throw NullPointerException,
        // so callers must pass a parent whenever they ask for attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a layout lacking a required id fails here even though
        // the root may already have been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required child by id and either builds the binding or throws an exception
     * naming the first id it could not find.
     */
    @NonNull
    public static ViewDiscountShopBlockBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Every path inside the labeled block ends in a return or a break, so code after the block
        // runs only when a lookup failed.
        missingId: {
            id = R.id.civ_header_icon;
            // ViewBindings.findChildViewById searches the children of rootView rather than
            // rootView itself; the result is cast to the declared type, so a view with this id but
            // another class throws ClassCastException.
            ImageView civHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (civHeaderIcon == null) {
                break missingId;
            }

            id = R.id.rl_header_layout;
            RelativeLayout rlHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlHeaderLayout == null) {
                break missingId;
            }

            // Lookups run in constructor-parameter order: if civ_header_icon and rl_header_layout
            // are found but this one is not, the break leaves id at
            // rl_location_info_content_layout and the thirteen later lookups are skipped.
            id = R.id.rl_location_info_content_layout;
            RelativeLayout rlLocationInfoContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLocationInfoContentLayout == null) {
                break missingId;
            }

            id = R.id.rl_location_layout;
            RelativeLayout rlLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLocationLayout == null) {
                break missingId;
            }

            id = R.id.rl_non_recommend_location_info_container_layout;
            RelativeLayout rlNonRecommendLocationInfoContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlNonRecommendLocationInfoContainerLayout == null) {
                break missingId;
            }

            id = R.id.rl_non_recommend_location_info_full_layout;
            RelativeLayout rlNonRecommendLocationInfoFullLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlNonRecommendLocationInfoFullLayout == null) {
                break missingId;
            }

            id = R.id.rl_promotion_msg;
            RelativeLayout rlPromotionMsg = ViewBindings.findChildViewById(rootView, id);
            if (rlPromotionMsg == null) {
                break missingId;
            }

            id = R.id.rl_shop_func_btns;
            RelativeLayout rlShopFuncBtns = ViewBindings.findChildViewById(rootView, id);
            if (rlShopFuncBtns == null) {
                break missingId;
            }

            id = R.id.rl_title_layout;
            RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleLayout == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_area;
            TextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }

            id = R.id.tv_main_title;
            TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.tv_pmmsg;
            TextView tvPmmsg = ViewBindings.findChildViewById(rootView, id);
            if (tvPmmsg == null) {
                break missingId;
            }

            id = R.id.tv_shop_offer_btn;
            TextView tvShopOfferBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvShopOfferBtn == null) {
                break missingId;
            }

            id = R.id.tv_short_pm_msg;
            TextView tvShortPmMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvShortPmMsg == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeeded; the cast requires the root passed
            // to bind to be a RelativeLayout.
            return new ViewDiscountShopBlockBinding((RelativeLayout) rootView, civHeaderIcon, rlHeaderLayout,
                    rlLocationInfoContentLayout, rlLocationLayout, rlNonRecommendLocationInfoContainerLayout,
                    rlNonRecommendLocationInfoFullLayout, rlPromotionMsg, rlShopFuncBtns, rlTitleLayout, tvAddress,
                    tvArea, tvMainTitle, tvPmmsg, tvShopOfferBtn, tvShortPmMsg, tvSubTitle);
        }
        // Only reached through a break, so id holds the missing view's id; getResourceName turns
        // it into the readable package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and of both inflate overloads
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
