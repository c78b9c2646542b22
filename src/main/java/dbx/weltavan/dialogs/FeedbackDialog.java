/*
 * Collects user feedback: it fills the name, phone and email fields from stored preferences, loads
 * the message types from the server into a spinner, and posts the feedback with the chosen type.
 * onViewCreated wires the views and calls getMsgTypeList, whose success callback fills
 * suggestMsgTypeObjList and the spinner adapter. The spinner listener and sendFeedback both index
 * that list with the spinner position minus one, because adapter position 0 holds a hint string. A
 * progress dialog is shown before each request and hidden in every callback path. After a
 * successful send, confirming the result message dismisses this dialog too.
 */
package dbx.weltavan.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.WeltaVan;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.SuggestMsgTypeObj;
import dbx.weltavan.api_dispatch.dispatch_rep.MsgTypeListRep;
import dbx.weltavan.api_dispatch.dispatch_rep.SuggestRep;
import dbx.weltavan.api_dispatch.dispatch_req.MsgTypeListReq;
import dbx.weltavan.api_dispatch.dispatch_req.SuggestObj;
import dbx.weltavan.api_dispatch.dispatch_req.SuggestReq;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.PackageManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedbackDialog extends BaseDialogFragment {

    public static final String TAG = FeedbackDialog.class.getSimpleName();
    /**
     * Message types in server order; list entry i backs spinner position i + 1. Stays null until
     * the type-list request succeeds.
     */
    private List<SuggestMsgTypeObj> suggestMsgTypeObjList;
    /**
     * Kept as a field because the type-list callback sets its adapter and sendFeedback reads its
     * selected position.
     */
    private Spinner type;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Records an analytics screen view each time the view is created.
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Feedback.toString());
        return inflater.inflate(R.layout.dialog_feedback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.feedback_back).setOnClickListener(v -> dismiss());
        final EditText tvName = view.findViewById(R.id.feedback_name);
        // Name and email are read through the decrypting getter, but the account used as the phone
        // is read plainly.
        tvName.setText(PreferencesManager.getDecrypted(context, PreferencesKey.NAME, String.class));
        final EditText tvPhone = view.findViewById(R.id.feedback_phone);
        tvPhone.setText(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        final EditText tvMail = view.findViewById(R.id.feedback_mail);
        final String mail = PreferencesManager.getDecrypted(context, PreferencesKey.EMAIL, String.class);
        // The email is pre-filled only when the stored value is non-empty and differs from one
        // fixed placeholder value; otherwise the field is left for the user.
        if (!StringUtil.isStrNullOrEmpty(mail) && !mail.equals("default@company.example")) {
            tvMail.setText(mail);
        }
        final EditText tvContact = view.findViewById(R.id.feedback_contact);
        type = view.findViewById(R.id.feedback_type);
        final TextView tvRating = view.findViewById(R.id.feedback_rating);

        // The request runs before the listener is attached, so the spinner stays without items
        // until the success callback sets the adapter.
        getMsgTypeList();

        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Position 0 is the hint entry; real types start at 1
                if (position > 0) {
                    // Maps adapter position to list index: with the hint at 0, position 3 reads
                    // list entry 2.
                    final int selId = suggestMsgTypeObjList.get(position - 1).getMsgId();

                    // The rating text is shown only for message ids 13 and 14; every other id, and
                    // the hint entry, hide it.
                    if (selId == 13 || selId == 14) {
                        tvRating.setVisibility(View.VISIBLE);
                    } else {
                        tvRating.setVisibility(View.GONE);
                    }
                } else {
                    tvRating.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        view.findViewById(R.id.feedback_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.feedback_confirm).setOnClickListener(v -> {
            // Builds the sent text as a fixed prefix in parentheses holding the app version name,
            // OS version and OS type, followed by the user's own text.
            final StringBuilder sbContext = new StringBuilder();
            sbContext.append("(55688 v");
            sbContext.append(PackageManagerHelper.getInstance(WeltaVan.context).getmVersionName());
            sbContext.append("、 Android v").append(WeltaVan.getOsVersion());
            sbContext.append("、").append(WeltaVan.getOSType()).append(") ");
            sbContext.append(tvContact.getText().toString());

            // Spaces are stripped only for the emptiness checks, so a name of "   " is rejected,
            // while the untrimmed text is what gets sent.
            final String tvNameText = tvName.getText().toString().replace(" ", "");
            final String tvPhoneText = tvPhone.getText().toString().replace(" ", "");
            if (StringUtil.isStrNullOrEmpty(tvNameText)) {
                ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.feedback_hint_name));
            } else if (StringUtil.isStrNullOrEmpty(tvPhoneText)) {
                ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.feedback_hint_phone));
            } else if (type.getSelectedItemPosition() <= 0) {
                ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.feedback_hint_type_msg));
            } else {
                // Only reached when name, phone and type are valid; the email may still be empty.
                sendFeedback(tvName.getText().toString(), tvPhone.getText().toString(), tvMail.getText().toString(), sbContext.toString());
            }
        });
    }

    /**
     * Builds a SuggestObj, wraps it in a SuggestReq with the account, access token and signature,
     * and posts it. Does nothing when the fragment is no longer attached to an activity.
     */
    private void sendFeedback(final String name, final String phone, final String mail, final String context) {
        final Activity activity = getActivity();
        if (activity != null) {
            ShowDialogManager.Companion.showProgressDialog(getActivity());
            final Map<String, String> tokenInfo = PreferencesManager.get(
                    this.context,
                    PreferencesKey.TokenInfo,
                    new TypeToken<Map<String, String>>() {
                    }.getType());


            final SuggestObj suggestObj = new SuggestObj();
            // The car id comes from a string resource parsed as an integer.
            suggestObj.setCarID(Integer.valueOf(activity.getString(R.string.CarID)));
            // Same position-minus-one mapping as the spinner listener; the confirm checks
            // guarantee a position of at least 1 here.
            suggestObj.setMsgId(
                    suggestMsgTypeObjList.get(type.getSelectedItemPosition() - 1).getMsgId());
            suggestObj.setCustAcct(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
            suggestObj.setName(name);
            suggestObj.setPhone(phone);
            suggestObj.setEmail(mail);
            suggestObj.setContext(context);

            final SuggestReq suggestReq = new SuggestReq();
            suggestReq.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
            suggestReq.setAccessToken(PreferencesManager.get(this.context, PreferencesKey.AccessToken, String.class));
            // The signature is the entry under the AppApi key in the stored token map, the same
            // lookup getMsgTypeList uses.
            suggestReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
            suggestReq.setData(suggestObj);
            // Asks the server for reply text; since this flag is set to true just above, the
            // success branch always shows the server's text.
            suggestReq.setRespText(true);

            DispatchPost.post(activity, "AppApi/CustInfo/Suggest", EnumUtil.DispatchType.AppApi, suggestReq
                    , SuggestRep.class
                    , new DispatchPostCallBack<SuggestRep>() {
                        @Override
                        public void success(final SuggestRep response) {
                            if (suggestReq.getRespText()) {
                                showDialog(activity, response.getRespText());
                            } else {
                                showDialog(activity, activity.getString(R.string.send_success));
                            }
                            finallyDo();
                        }

                        @Override
                        public void fail(final Integer code, final String message, final SuggestRep data) {
                            // A null code means no server status, so a generic failure hint is
                            // shown; otherwise the code and message go to the shared error dialog.
                            if (code == null) {
                                ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.send_fail));
                            } else {
                                DispatchDialogUtil.showErrorDialog(activity, code, message);
                            }
                            finallyDo();
                        }

                        @Override
                        public void error(final Throwable error) {
                            // A thrown error only hides the progress dialog; no message is shown.
                            finallyDo();
                        }

                        private void finallyDo() {
                            ShowDialogManager.Companion.hideProgressDialog();
                        }
                    });
        }
    }

    /**
     * The positive button dismisses this feedback dialog, not just the message box.
     */
    private void showDialog(final Activity activity, final String message) {
        new Taxi55688MaterialDialog.Builder(activity)
                .content(message)
                .positiveText(R.string.confirm)
                .onPositive((dialog, which) -> dismiss())
                .show();
    }

    private void getMsgTypeList() {
        ShowDialogManager.Companion.showProgressDialog(getActivity());
        Map<String, String> tokenInfo = PreferencesManager.get(
                context,
                PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());
        // Asks for the types of the single car id 1, with show type 1.
        List<Integer> carIds = new ArrayList<>();
        carIds.add(1);
        MsgTypeListReq msgTypeListReq = new MsgTypeListReq();
        msgTypeListReq.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT
                , String.class));
        msgTypeListReq.setCarIds(carIds);
        msgTypeListReq.setShowType(1);
        msgTypeListReq.setAccessToken(PreferencesManager.get(this.context, PreferencesKey.AccessToken, String.class));
        msgTypeListReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(activity, "AppApi/Suggestion/MsgTypeList", EnumUtil.DispatchType.AppApi, msgTypeListReq
                , MsgTypeListRep.class
                , new DispatchPostCallBack<MsgTypeListRep>() {
                    @Override
                    public void success(final MsgTypeListRep response) {
                        // Hides the progress dialog before building the adapter.
                        finallyDo();
                        suggestMsgTypeObjList = response.getData();
                        List<String> typeTexts = new ArrayList<>();
                        // The hint goes first so that server types start at position 1, matching
                        // the minus-one indexing elsewhere.
                        typeTexts.add(getString(R.string.feedback_hint_type));
                        // A null or empty list leaves the spinner without an adapter, so the
                        // confirm button keeps rejecting the type.
                        if (suggestMsgTypeObjList != null && suggestMsgTypeObjList.size() > 0) {

                            for (final SuggestMsgTypeObj obj : suggestMsgTypeObjList) {
                                typeTexts.add(obj.getMsgName());
                            }

                            final ArrayAdapter arrayAdapter = new ArrayAdapter(FeedbackDialog.this.getContext(), R.layout.item_spinner, typeTexts);
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            type.setAdapter(arrayAdapter);
                        }

                    }

                    @Override
                    public void fail(final Integer errCode, final String errMsg, final MsgTypeListRep data) {
                        // Shows the server error, then hides the progress dialog.
                        DispatchDialogUtil.showErrorDialog(activity, errCode, errMsg);
                        finallyDo();
                    }

                    @Override
                    public void error(final Throwable e) {
                        finallyDo();
                    }

                    private void finallyDo() {
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });
    }
}
