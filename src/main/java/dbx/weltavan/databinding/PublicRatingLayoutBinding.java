/*
 * Holds typed references to the root LinearLayout and 39 child views of the public_rating_layout
 * resource, so callers can reach each view through a field instead of looking it up by id. The
 * inflate overloads turn the layout resource into a view tree and hand its root to bind. bind
 * looks up every required child by id, in a fixed order, and builds the binding only when all of
 * them are found. If any child is missing, it throws with that child's resource name, so a caller
 * never gets a partly filled binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.RatingChooseLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the private constructor, and the only code that calls that
 * constructor is bind. So a binding that exists has all 40 references filled and bound to one
 * inflated tree.
 */
public final class PublicRatingLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout avatarLayout;

    @NonNull
    public final LinearLayout carInfoLayout;

    @NonNull
    public final LinearLayout chooseAllLayout;

    @NonNull
    public final ImageView imageDefault;

    @NonNull
    public final TextView payErrorMessage;

    /**
     * Uses the CircleImageView library type, so the view found under rating_avatar has to be that
     * class or a subclass.
     */
    @NonNull
    public final CircleImageView ratingAvatar;

    @NonNull
    public final ImageView ratingBack;

    @NonNull
    public final LinearLayout ratingBtnLayout;

    @NonNull
    public final TextView ratingCallCarType;

    @NonNull
    public final TextView ratingCaption;

    @NonNull
    public final TextView ratingCarNumber;

    /**
     * Typed as the app's own RatingChooseLayout view, so the XML element for rating_choose_layout
     * has to create that class.
     */
    @NonNull
    public final RatingChooseLayout ratingChooseLayout;

    @NonNull
    public final TextView ratingChooseTitle;

    @NonNull
    public final TextView ratingDriverName;

    @NonNull
    public final Button ratingDriverSkip;

    @NonNull
    public final LinearLayout ratingFailLayout;

    /**
     * Bound from the id rating_info_layout_2; the trailing digit in the field name comes from that
     * id.
     */
    @NonNull
    public final LinearLayout ratingInfoLayout2;

    @NonNull
    public final LinearLayout ratingPrompt;

    /**
     * Bound from the mixed-case id rating_ratingBar, which is why the field name repeats the word.
     */
    @NonNull
    public final RatingBar ratingRatingBar;

    @NonNull
    public final EditText ratingRecommendEdit;

    @NonNull
    public final LinearLayout ratingRecommendLayout;

    @NonNull
    public final TextView ratingRecommendTitle;

    @NonNull
    public final Button ratingSendRecommend;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView ratingTime;

    @NonNull
    public final TextView ratingTitle;

    @NonNull
    public final TextView ratingUseCash;

    @NonNull
    public final TextView ratingUseOther;

    @NonNull
    public final LinearLayout refusedAllLayout;

    @NonNull
    public final LinearLayout refusedLayout;

    @NonNull
    public final RadioButton refusedOptionNo;

    @NonNull
    public final RadioButton refusedOptionYes;

    @NonNull
    public final LinearLayout refusedReasonLayout;

    @NonNull
    public final TextView refusedTitle;

    @NonNull
    public final RecyclerView rvRefused;

    /**
     * This is the AppCompat Toolbar, not the platform android.widget.Toolbar, so the view behind
     * setting_address_toolbar has to be the AppCompat class.
     */
    @NonNull
    public final Toolbar settingAddressToolbar;

    /**
     * Together with textView17 and textView25, bound from ids that carry these same names.
     */
    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView25;

    /**
     * Takes the root and the 39 children in the same order as the field declarations; bind passes
     * its local lookups in that order. When adding a view, update the field, this parameter list,
     * the assignment below and the call in bind together.
     */
    private PublicRatingLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout avatarLayout, @NonNull LinearLayout carInfoLayout,
            @NonNull LinearLayout chooseAllLayout, @NonNull ImageView imageDefault,
            @NonNull TextView payErrorMessage, @NonNull CircleImageView ratingAvatar,
            @NonNull ImageView ratingBack, @NonNull LinearLayout ratingBtnLayout,
            @NonNull TextView ratingCallCarType, @NonNull TextView ratingCaption,
            @NonNull TextView ratingCarNumber, @NonNull RatingChooseLayout ratingChooseLayout,
            @NonNull TextView ratingChooseTitle, @NonNull TextView ratingDriverName,
            @NonNull Button ratingDriverSkip, @NonNull LinearLayout ratingFailLayout,
            @NonNull LinearLayout ratingInfoLayout2, @NonNull LinearLayout ratingPrompt,
            @NonNull RatingBar ratingRatingBar, @NonNull EditText ratingRecommendEdit,
            @NonNull LinearLayout ratingRecommendLayout, @NonNull TextView ratingRecommendTitle,
            @NonNull Button ratingSendRecommend, @NonNull TextView ratingText,
            @NonNull TextView ratingTime, @NonNull TextView ratingTitle,
            @NonNull TextView ratingUseCash, @NonNull TextView ratingUseOther,
            @NonNull LinearLayout refusedAllLayout, @NonNull LinearLayout refusedLayout,
            @NonNull RadioButton refusedOptionNo, @NonNull RadioButton refusedOptionYes,
            @NonNull LinearLayout refusedReasonLayout, @NonNull TextView refusedTitle,
            @NonNull RecyclerView rvRefused, @NonNull Toolbar settingAddressToolbar,
            @NonNull TextView textView14, @NonNull TextView textView17,
            @NonNull TextView textView25) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.carInfoLayout = carInfoLayout;
        this.chooseAllLayout = chooseAllLayout;
        this.imageDefault = imageDefault;
        this.payErrorMessage = payErrorMessage;
        this.ratingAvatar = ratingAvatar;
        this.ratingBack = ratingBack;
        this.ratingBtnLayout = ratingBtnLayout;
        this.ratingCallCarType = ratingCallCarType;
        this.ratingCaption = ratingCaption;
        this.ratingCarNumber = ratingCarNumber;
        this.ratingChooseLayout = ratingChooseLayout;
        this.ratingChooseTitle = ratingChooseTitle;
        this.ratingDriverName = ratingDriverName;
        this.ratingDriverSkip = ratingDriverSkip;
        this.ratingFailLayout = ratingFailLayout;
        this.ratingInfoLayout2 = ratingInfoLayout2;
        this.ratingPrompt = ratingPrompt;
        this.ratingRatingBar = ratingRatingBar;
        this.ratingRecommendEdit = ratingRecommendEdit;
        this.ratingRecommendLayout = ratingRecommendLayout;
        this.ratingRecommendTitle = ratingRecommendTitle;
        this.ratingSendRecommend = ratingSendRecommend;
        this.ratingText = ratingText;
        this.ratingTime = ratingTime;
        this.ratingTitle = ratingTitle;
        this.ratingUseCash = ratingUseCash;
        this.ratingUseOther = ratingUseOther;
        this.refusedAllLayout = refusedAllLayout;
        this.refusedLayout = refusedLayout;
        this.refusedOptionNo = refusedOptionNo;
        this.refusedOptionYes = refusedOptionYes;
        this.refusedReasonLayout = refusedReasonLayout;
        this.refusedTitle = refusedTitle;
        this.rvRefused = rvRefused;
        this.settingAddressToolbar = settingAddressToolbar;
        this.textView14 = textView14;
        this.textView17 = textView17;
        this.textView25 = textView25;
    }

    /**
     * Returns the same stored root on every call; narrowing the return type from View to
     * LinearLayout is allowed because Java accepts covariant overrides.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching. Without a parent, LayoutInflater has nothing to
     * resolve the root element's layout_ attributes against, so the caller sets layout params if
     * they matter.
     */
    @NonNull
    public static PublicRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when the caller asked to attach. The parent is
        // still used to build layout params, and the attach happens just below as a separate step.
        View root = inflater.inflate(R.layout.public_rating_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly. For example, inflate(inflater, container, true) inflates with the container's
        // params, adds the root to the container, then binds.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after the attach makes no difference to the lookups, because they only search
        // inside the inflated root's own subtree.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all the required ids, not only one produced by inflate
     * here. The root must be a LinearLayout, but that cast happens only after every child lookup
     * succeeds.
     */
    @NonNull
    public static PublicRatingLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by id.
        int id;
        // A labelled block: each failed lookup breaks out to the error path after it, and falling
        // off the end is impossible because the block ends with a return.
        missingId: {
            // The order of these checks decides which id is reported. If rating_time and
            // rating_title were both absent, rating_time would be reported, because it is checked
            // first and the break stops further lookups.
            id = R.id.avatar_layout;
            // findChildViewById searches the children of rootView rather than rootView itself, so
            // a root that happened to carry one of these ids would not satisfy the lookup.
            RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.car_info_layout;
            LinearLayout carInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (carInfoLayout == null) {
                break missingId;
            }

            id = R.id.choose_all_layout;
            LinearLayout chooseAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (chooseAllLayout == null) {
                break missingId;
            }

            id = R.id.image_default;
            ImageView imageDefault = ViewBindings.findChildViewById(rootView, id);
            if (imageDefault == null) {
                break missingId;
            }

            id = R.id.pay_error_message;
            TextView payErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (payErrorMessage == null) {
                break missingId;
            }

            id = R.id.rating_avatar;
            CircleImageView ratingAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ratingAvatar == null) {
                break missingId;
            }

            id = R.id.rating_back;
            ImageView ratingBack = ViewBindings.findChildViewById(rootView, id);
            if (ratingBack == null) {
                break missingId;
            }

            id = R.id.rating_btn_layout;
            LinearLayout ratingBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingBtnLayout == null) {
                break missingId;
            }

            id = R.id.rating_call_car_type;
            TextView ratingCallCarType = ViewBindings.findChildViewById(rootView, id);
            if (ratingCallCarType == null) {
                break missingId;
            }

            id = R.id.rating_caption;
            TextView ratingCaption = ViewBindings.findChildViewById(rootView, id);
            if (ratingCaption == null) {
                break missingId;
            }

            id = R.id.rating_car_number;
            TextView ratingCarNumber = ViewBindings.findChildViewById(rootView, id);
            if (ratingCarNumber == null) {
                break missingId;
            }

            id = R.id.rating_choose_layout;
            // The lookup's result type is inferred from the variable. A view with this id but a
            // different class would fail with ClassCastException here, not with the missing-view
            // error.
            RatingChooseLayout ratingChooseLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingChooseLayout == null) {
                break missingId;
            }

            id = R.id.rating_choose_title;
            TextView ratingChooseTitle = ViewBindings.findChildViewById(rootView, id);
            if (ratingChooseTitle == null) {
                break missingId;
            }

            id = R.id.rating_driver_name;
            TextView ratingDriverName = ViewBindings.findChildViewById(rootView, id);
            if (ratingDriverName == null) {
                break missingId;
            }

            // Buttons are checked like any other view; a match that is a different widget class
            // fails at this assignment rather than later.
            id = R.id.rating_driver_skip;
            Button ratingDriverSkip = ViewBindings.findChildViewById(rootView, id);
            if (ratingDriverSkip == null) {
                break missingId;
            }

            id = R.id.rating_fail_layout;
            LinearLayout ratingFailLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingFailLayout == null) {
                break missingId;
            }

            id = R.id.rating_info_layout_2;
            LinearLayout ratingInfoLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (ratingInfoLayout2 == null) {
                break missingId;
            }

            id = R.id.rating_prompt;
            LinearLayout ratingPrompt = ViewBindings.findChildViewById(rootView, id);
            if (ratingPrompt == null) {
                break missingId;
            }

            id = R.id.rating_ratingBar;
            // A RatingBar is required here too; a plain ProgressBar with the same id would not be
            // accepted.
            RatingBar ratingRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingRatingBar == null) {
                break missingId;
            }

            id = R.id.rating_recommend_edit;
            EditText ratingRecommendEdit = ViewBindings.findChildViewById(rootView, id);
            if (ratingRecommendEdit == null) {
                break missingId;
            }

            id = R.id.rating_recommend_layout;
            LinearLayout ratingRecommendLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingRecommendLayout == null) {
                break missingId;
            }

            id = R.id.rating_recommend_title;
            TextView ratingRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (ratingRecommendTitle == null) {
                break missingId;
            }

            id = R.id.rating_send_recommend;
            Button ratingSendRecommend = ViewBindings.findChildViewById(rootView, id);
            if (ratingSendRecommend == null) {
                break missingId;
            }

            id = R.id.rating_text;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.rating_time;
            TextView ratingTime = ViewBindings.findChildViewById(rootView, id);
            if (ratingTime == null) {
                break missingId;
            }

            id = R.id.rating_title;
            TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
            if (ratingTitle == null) {
                break missingId;
            }

            id = R.id.rating_use_cash;
            TextView ratingUseCash = ViewBindings.findChildViewById(rootView, id);
            if (ratingUseCash == null) {
                break missingId;
            }

            id = R.id.rating_use_other;
            TextView ratingUseOther = ViewBindings.findChildViewById(rootView, id);
            if (ratingUseOther == null) {
                break missingId;
            }

            id = R.id.refused_all_layout;
            LinearLayout refusedAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (refusedAllLayout == null) {
                break missingId;
            }

            id = R.id.refused_layout;
            LinearLayout refusedLayout = ViewBindings.findChildViewById(rootView, id);
            if (refusedLayout == null) {
                break missingId;
            }

            id = R.id.refused_option_no;
            RadioButton refusedOptionNo = ViewBindings.findChildViewById(rootView, id);
            if (refusedOptionNo == null) {
                break missingId;
            }

            id = R.id.refused_option_yes;
            RadioButton refusedOptionYes = ViewBindings.findChildViewById(rootView, id);
            if (refusedOptionYes == null) {
                break missingId;
            }

            id = R.id.refused_reason_layout;
            LinearLayout refusedReasonLayout = ViewBindings.findChildViewById(rootView, id);
            if (refusedReasonLayout == null) {
                break missingId;
            }

            id = R.id.refused_title;
            TextView refusedTitle = ViewBindings.findChildViewById(rootView, id);
            if (refusedTitle == null) {
                break missingId;
            }

            id = R.id.rv_refused;
            // RecyclerView comes from androidx, so the layout must declare that class under
            // rv_refused for this assignment to succeed.
            RecyclerView rvRefused = ViewBindings.findChildViewById(rootView, id);
            if (rvRefused == null) {
                break missingId;
            }

            id = R.id.setting_address_toolbar;
            Toolbar settingAddressToolbar = ViewBindings.findChildViewById(rootView, id);
            if (settingAddressToolbar == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            // This is the last of the 39 checks; passing it means every child was found, so the
            // constructor below receives no nulls.
            id = R.id.textView25;
            TextView textView25 = ViewBindings.findChildViewById(rootView, id);
            if (textView25 == null) {
                break missingId;
            }

            // The cast to LinearLayout is the only check on the root's own type. A root of any
            // other class throws ClassCastException here, after all the children were already
            // found.
            return new PublicRatingLayoutBinding((LinearLayout) rootView, avatarLayout,
                    carInfoLayout, chooseAllLayout, imageDefault, payErrorMessage, ratingAvatar,
                    ratingBack, ratingBtnLayout, ratingCallCarType, ratingCaption, ratingCarNumber,
                    ratingChooseLayout, ratingChooseTitle, ratingDriverName, ratingDriverSkip,
                    ratingFailLayout, ratingInfoLayout2, ratingPrompt, ratingRatingBar,
                    ratingRecommendEdit, ratingRecommendLayout, ratingRecommendTitle,
                    ratingSendRecommend, ratingText, ratingTime, ratingTitle, ratingUseCash,
                    ratingUseOther, refusedAllLayout, refusedLayout, refusedOptionNo,
                    refusedOptionYes, refusedReasonLayout, refusedTitle, rvRefused,
                    settingAddressToolbar, textView14, textView17, textView25);
        }
        // Reaching this line means the labelled block was left early, so id still holds the last
        // id assigned, which is the lookup that failed. The resource name comes out as
        // package:type/entry, for example dbx.weltavan:id/rating_text.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing leaves bind without returning, so no binding object exists for a tree that
        // lacks a view. NullPointerException is unchecked, so callers are not forced to declare or
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
