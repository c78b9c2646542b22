/*
 * Wraps the view_float_service_intro_info_layout, a RelativeLayout root with three ImageViews, an
 * inner RelativeLayout and a TextView. The inflate overloads create the tree and forward it to
 * bind, which resolves the five children in order and throws on the first one missing. A binding
 * is built only when all five are found, so callers can use every field without null checks.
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

public final class ViewFloatServiceIntroInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Named iconDefult to match the icon_defult id that bind looks up.
     */
    @NonNull
    public final ImageView iconDefult;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivServiceIntroInfoImg;

    @NonNull
    public final RelativeLayout rlServiceIntroInfoLayout;

    @NonNull
    public final TextView tvServiceIntroInfoTxt;

    /**
     * Private, so the only way to get an instance is through bind or inflate, which pass only
     * non-null views.
     */
    private ViewFloatServiceIntroInfoLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView iconDefult, @NonNull ImageView ivClose,
            @NonNull ImageView ivServiceIntroInfoImg, @NonNull RelativeLayout rlServiceIntroInfoLayout,
            @NonNull TextView tvServiceIntroInfoTxt) {
        this.rootView = rootView;
        this.iconDefult = iconDefult;
        this.ivClose = ivClose;
        this.ivServiceIntroInfoImg = ivServiceIntroInfoImg;
        this.rlServiceIntroInfoLayout = rlServiceIntroInfoLayout;
        this.tvServiceIntroInfoTxt = tvServiceIntroInfoTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFloatServiceIntroInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFloatServiceIntroInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout parameters only; attaching is done by the addView call
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_float_service_intro_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFloatServiceIntroInfoLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // The labeled block keeps the error path in one place: each null result breaks here with
        // id naming the view that was missing.
        missingId: {
            id = R.id.icon_defult;
            ImageView iconDefult = ViewBindings.findChildViewById(rootView, id);
            if (iconDefult == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_service_intro_info_img;
            ImageView ivServiceIntroInfoImg = ViewBindings.findChildViewById(rootView, id);
            if (ivServiceIntroInfoImg == null) {
                break missingId;
            }

            // The inner RelativeLayout is looked up like the other children, so it is a separate
            // view below the root, never the root itself.
            id = R.id.rl_service_intro_info_layout;
            RelativeLayout rlServiceIntroInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlServiceIntroInfoLayout == null) {
                break missingId;
            }

            // If the first four views are found but this TextView is not, id stays at
            // tv_service_intro_info_txt and the exception reports that name.
            id = R.id.tv_service_intro_info_txt;
            TextView tvServiceIntroInfoTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceIntroInfoTxt == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a RelativeLayout, or it throws
            // ClassCastException.
            return new ViewFloatServiceIntroInfoLayoutBinding((RelativeLayout) rootView, iconDefult,
                    ivClose, ivServiceIntroInfoImg, rlServiceIntroInfoLayout, tvServiceIntroInfoTxt);
        }
        // Reached only through a break; getResourceName turns the id into its readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
