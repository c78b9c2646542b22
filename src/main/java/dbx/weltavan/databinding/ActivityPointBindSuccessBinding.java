/*
 * Binds the activity_point_bind_success layout, which holds account and point texts, several
 * images, a close icon and one Button. The inflate overloads inflate the layout unattached and
 * pass its root to bind. bind resolves twelve required views in a fixed order. The first id it
 * cannot find ends the lookup with a NullPointerException naming that id; if all are found, the
 * private constructor stores them in final fields. Each field is therefore non-null once a binding
 * exists, and the root must be a ConstraintLayout.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Instances are immutable holders of view references; all state is set by the one private
 * constructor.
 */
public final class ActivityPointBindSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView account;

    @NonNull
    public final ImageView asiaMilesRewardIcon;

    @NonNull
    public final TextView asiaMilesRewardText;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final TextView bindSuccessTitle;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView defaultInfo;

    /**
     * Typed as Button, so the view with this id must be a Button or a subclass of it for bind to
     * succeed.
     */
    @NonNull
    public final Button explainLinkButtonInSuccess;

    @NonNull
    public final ImageView pointImage;

    @NonNull
    public final TextView pointName;

    @NonNull
    public final ImageView successIcon;

    @NonNull
    public final TextView tvCtbcPointHint;

    /**
     * Private, so bind is the only creator; it assigns fields in argument order without checking
     * them.
     */
    private ActivityPointBindSuccessBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull TextView account,
                                            @NonNull ImageView asiaMilesRewardIcon,
                                            @NonNull TextView asiaMilesRewardText,
                                            @NonNull ImageView banner,
                                            @NonNull TextView bindSuccessTitle,
                                            @NonNull ImageView close,
                                            @NonNull TextView defaultInfo,
                                            @NonNull Button explainLinkButtonInSuccess,
                                            @NonNull ImageView pointImage,
                                            @NonNull TextView pointName,
                                            @NonNull ImageView successIcon,
                                            @NonNull TextView tvCtbcPointHint) {
        this.rootView = rootView;
        this.account = account;
        this.asiaMilesRewardIcon = asiaMilesRewardIcon;
        this.asiaMilesRewardText = asiaMilesRewardText;
        this.banner = banner;
        this.bindSuccessTitle = bindSuccessTitle;
        this.close = close;
        this.defaultInfo = defaultInfo;
        this.explainLinkButtonInSuccess = explainLinkButtonInSuccess;
        this.pointImage = pointImage;
        this.pointName = pointName;
        this.successIcon = successIcon;
        this.tvCtbcPointHint = tvCtbcPointHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to the three-argument overload with a null parent and no attaching.
     */
    @NonNull
    public static ActivityPointBindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws, because addView is called on parent.
     */
    @NonNull
    public static ActivityPointBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout root that bind expects, and
        // attaching is a separate addView step.
        View root = inflater.inflate(R.layout.activity_point_bind_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPointBindSuccessBinding bind(@NonNull View rootView) {
        // Always holds the id being looked up, so after a break it identifies the missing view.
        int id;
        // Lookups run top to bottom and the first failure breaks out. For example, with account
        // through close found and defaultInfo missing, id is R.id.defaultInfo and only that id is
        // reported, even if later views are missing as well.
        missingId: {
            id = R.id.account;
            TextView account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            id = R.id.asiaMilesRewardIcon;
            ImageView asiaMilesRewardIcon = ViewBindings.findChildViewById(rootView, id);
            if (asiaMilesRewardIcon == null) {
                break missingId;
            }

            id = R.id.asiaMilesRewardText;
            TextView asiaMilesRewardText = ViewBindings.findChildViewById(rootView, id);
            if (asiaMilesRewardText == null) {
                break missingId;
            }

            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.bindSuccessTitle;
            TextView bindSuccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (bindSuccessTitle == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.defaultInfo;
            TextView defaultInfo = ViewBindings.findChildViewById(rootView, id);
            if (defaultInfo == null) {
                break missingId;
            }

            id = R.id.explainLinkButtonInSuccess;
            // The explicit cast matches what the implicit ones do elsewhere: a non-Button view
            // under this id throws ClassCastException.
            Button explainLinkButtonInSuccess = (Button) ViewBindings.findChildViewById(rootView, id);
            if (explainLinkButtonInSuccess == null) {
                break missingId;
            }

            id = R.id.pointImage;
            ImageView pointImage = ViewBindings.findChildViewById(rootView, id);
            if (pointImage == null) {
                break missingId;
            }

            id = R.id.pointName;
            TextView pointName = ViewBindings.findChildViewById(rootView, id);
            if (pointName == null) {
                break missingId;
            }

            id = R.id.successIcon;
            ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
            if (successIcon == null) {
                break missingId;
            }

            id = R.id.tvCtbcPointHint;
            TextView tvCtbcPointHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCtbcPointHint == null) {
                break missingId;
            }

            // Reached only when all twelve views were found; the root itself is cast without a
            // lookup.
            return new ActivityPointBindSuccessBinding((ConstraintLayout) rootView, account,
                    asiaMilesRewardIcon, asiaMilesRewardText, banner, bindSuccessTitle, close,
                    defaultInfo, explainLinkButtonInSuccess, pointImage, pointName, successIcon,
                    tvCtbcPointHint);
        }
        // getResourceName yields a "package:type/entry" name, e.g. "dbx.weltavan:id/banner",
        // which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers see a missing layout view at bind time
        // instead of as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
