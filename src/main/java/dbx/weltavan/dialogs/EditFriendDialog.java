/*
 * Shows one friend's avatar, account and nickname, and lets the user save a new nickname or delete
 * the friend through the dispatch API. setFriend must be called before the view is created,
 * because onViewCreated reads the friend directly. setOnDataChangeListener must be called before
 * any request succeeds, because both success paths call the listener. Edit and delete build their
 * requests the same way from stored preferences: account, key token, access token, and a signature
 * taken from the saved token map. Each request shows a progress dialog that every callback hides
 * first.
 */
package dbx.weltavan.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.CustFriendRep;
import dbx.weltavan.api_dispatch.dispatch_req.cust_friend_api.CustFriendDeleteReq;
import dbx.weltavan.api_dispatch.dispatch_req.cust_friend_api.CustFriendEditReq;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.util.Map;
import java.util.UUID;

public class EditFriendDialog extends BaseDialogFragment {
    public static final String TAG = "EditFriendDialog";
    /**
     * The friend being edited; its account is shown read-only and identifies the friend in both
     * the edit and the delete request.
     */
    private CustInfoObj friend;
    private OnDataChangeListener onDataChangeListener;

    public EditFriendDialog setFriend(CustInfoObj friend) {
        this.friend = friend;
        return this;
    }
    public EditFriendDialog setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Edit_Friend.toString());
        return inflater.inflate(R.layout.dialog_friend_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.back).setOnClickListener(view1 -> EditFriendDialog.this.dismiss());
        // Deleting asks for confirmation first; only the positive button calls delFriend, and
        // cancel just closes the prompt.
        view.findViewById(R.id.delete).setOnClickListener(view1 -> {
            new Taxi55688MaterialDialog.Builder(context)
                    .content("確定刪除好友？")
                    .negativeText(R.string.alert_button_cancel)
                    .positiveText(R.string.alert_button_confirm)
                    .onPositive((dialog, which) -> {
                        delFriend();
                    })
                    .show();
        });

        // A new random signature on every load, plus no disk cache, gives Glide a fresh cache key
        // each time, so an old avatar is not served from cache; a failed load shows the default
        // photo.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.common_photo)
                .signature(new ObjectKey(UUID.randomUUID().toString()))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The portrait arrives as Base64 text and is decoded to bytes and then to a Bitmap before
        // Glide shows it; with no portrait, the avatar keeps what the layout sets.
        if (!StringUtil.isStrNullOrEmpty(friend.getPortraitBase64())) {
            byte[] decodedString = Base64.decode(friend.getPortraitBase64(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            Glide.with(EditFriendDialog.this)
                    .asBitmap()
                    .load(decodedByte)
                    .apply(options)
                    .into((ImageView) view.findViewById(R.id.avatar));
        }

        EditText nameTxt = view.findViewById(R.id.name);
        TextView phoneTxt = view.findViewById(R.id.phone);
        // The account is shown in the phone field and is also the key sent to the server, so it
        // cannot be edited here.
        phoneTxt.setText(friend.getCustAcct());
        view.findViewById(R.id.cancel).setOnClickListener(view1 -> EditFriendDialog.this.dismiss());
        // The nickname is read when confirm is tapped, so whatever the field holds at that moment
        // is sent.
        view.findViewById(R.id.confirm).setOnClickListener(view12 -> editFriend(friend.getCustAcct(), nameTxt.getText().toString()));

        nameTxt.setText(friend.getCustName());
    }
    /**
     * Sends the new nickname for friendAcct; nothing happens when the fragment has no activity.
     * The TokenInfo map is expected to hold an AppApi entry, because that value becomes the
     * request signature.
     */
    private void editFriend(String friendAcct, String name) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ShowDialogManager.Companion.showProgressDialog(getActivity());
            Map<String, String> map = PreferencesManager.get(activity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());
            CustFriendEditReq req = new CustFriendEditReq();
            req.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
            req.setKeyToken(PreferencesManager.get(activity, PreferencesKey.KEY_TOKEN, String.class));
            req.setFriendAcct(friendAcct);
            req.setNickName(name);
            req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
            // The signature is the token-map value keyed by the enum constant's name, AppApi,
            // which is the same dispatch type used for the post below.
            req.setSignature(map.get(EnumUtil.DispatchType.AppApi.name()));
            DispatchPost.post(activity, "AppApi/CustFriend/Edit", EnumUtil.DispatchType.AppApi, req, CustFriendRep.class, new DispatchPostCallBack<CustFriendRep>() {
                @Override
                public void success(CustFriendRep data) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    // The success prompt cannot be cancelled, so the user must press confirm; that
                    // is where the listener is told and this dialog closes.
                    new Taxi55688MaterialDialog.Builder(EditFriendDialog.this.context)
                            .content(R.string.friend_edit_success)
                            .cancelable(false)
                            .positiveText(R.string.alert_button_confirm)
                            .onPositive((dialog, which) -> {
                                EditFriendDialog.this.onDataChangeListener.onDataChange();
                                EditFriendDialog.this.dismiss();
                            })
                            .show();
                }

                @Override
                public void fail(Integer code, String msg, CustFriendRep data) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    // A null code means no server error code came back, so a generic edit-failure
                    // hint is shown; otherwise the code and message go to DispatchDialogUtil.
                    if (code == null) {
                        ShowDialogManager.Companion.showHintDialog(EditFriendDialog.this.getActivity(), EditFriendDialog.this.getString(R.string.friend_edit_error));
                    } else {
                        DispatchDialogUtil.showErrorDialog(EditFriendDialog.this.context, code, msg);
                    }
                }

                // A thrown error carries no code, so it gets the same generic hint as a failure
                // with a null code.
                @Override
                public void error(Throwable t) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    ShowDialogManager.Companion.showHintDialog(EditFriendDialog.this.getActivity(), EditFriendDialog.this.getString(R.string.friend_edit_error));
                }
            });
        }
    }
    /**
     * Deletes the current friend using the same request fields as editing, minus the nickname.
     * Unlike editing, success does not ask the user to confirm again: the listener is called and
     * the dialog closes at once.
     */
    private void delFriend() {
        Activity activity = getActivity();
        if (activity != null) {
            ShowDialogManager.Companion.showProgressDialog(getActivity());
            Map<String, String> map = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());
            CustFriendDeleteReq req = new CustFriendDeleteReq();
            req.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
            req.setKeyToken(PreferencesManager.get(activity, PreferencesKey.KEY_TOKEN, String.class));
            req.setFriendAcct(friend.getCustAcct());
            req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
            req.setSignature(map.get(EnumUtil.DispatchType.AppApi.name()));
            DispatchPost.post(activity, "AppApi/CustFriend/Delete", EnumUtil.DispatchType.AppApi, req, CustFriendRep.class, new DispatchPostCallBack<CustFriendRep>() {
                @Override
                public void success(CustFriendRep data) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    EditFriendDialog.this.onDataChangeListener.onDataChange();
                    EditFriendDialog.this.dismiss();
                }

                @Override
                public void fail(Integer code, String msg, CustFriendRep data) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    if (code == null) {
                        ShowDialogManager.Companion.showHintDialog(EditFriendDialog.this.getActivity(), EditFriendDialog.this.getString(R.string.friend_del_error));
                    } else {
                        DispatchDialogUtil.showErrorDialog(activity, code, msg);
                    }

                }

                @Override
                public void error(Throwable t) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    ShowDialogManager.Companion.showHintDialog(EditFriendDialog.this.getActivity(), EditFriendDialog.this.getString(R.string.friend_del_error));
                }
            });
        }
    }

    /**
     * Carries no data; it only tells the caller that this friend was edited or removed.
     */
    public interface OnDataChangeListener {
        void onDataChange();
    }
}
