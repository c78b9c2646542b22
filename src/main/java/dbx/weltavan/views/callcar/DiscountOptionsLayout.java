/*
 * A LinearLayout that shows discount checkboxes (ticket, UUPON, HAPPY GO single/unlimited/limited,
 * CTBC bonus points) and reports which bound discount accounts the user selected. At construction
 * it reads the decrypted customer info from preferences once to decide which options the account
 * offers. The host then calls showTicketOptions, setTicketChecked or setTicketForDriver to set
 * visibility, and later reads selections through the getters, passing in a CustInfoObj. Checking a
 * UUPON or HAPPY GO box with no stored binding unchecks it and offers to open the matching bind
 * screen. Checking the CTBC box runs a server inquiry that unchecks it unless the card and bonus
 * checks both pass.
 */
package dbx.weltavan.views.callcar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.callcar.AddressActivity;
import dbx.weltavan.activities.creditcard.CreditCardSettingActivity;
import dbx.weltavan.activities.ticket.TicketBindHappygoActivity;
import dbx.weltavan.activities.ticket.TicketBindUuponActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CtbcBankInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.DiscountOpt2ndObj;
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.InquireCTBCCardBindData;
import dbx.weltavan.api_dispatch.dispatch_rep.InquireCTBCCardBindRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.v9.point.list.PointListActivity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class DiscountOptionsLayout extends LinearLayout {
    private Context        mContext;
    private LinearLayout   mLlContainer;
    private View           mViewDivider;
    private CheckBox       mCbTicket;
    private CheckBox       mCbUupon;
    private CheckBox       mCbHappyGo;
    private CheckBox       mCbHappyGoUnlimited;
    private CheckBox       mCbHappyGoLimited;
    private CheckBox       mCbCtbcBp;

    /**
     * These flags are set only in initView, from the account's second-level discount options. They
     * gate which boxes showTicketOptions, setTicketChecked and setTicketForDriver may make
     * visible, and they stay fixed for the life of the view.
     */
    private boolean        isOptShowTicket;
    private boolean        isOptShowUUPON;
    private boolean        isOptShowHappyGoLimited;
    private boolean        isOptShowHappyGoUnlimited;
    private boolean        isOptShowCtbcBp;

    /**
     * Cached customer info, reloaded by the check listener so that bindings stored after
     * construction are taken into account.
     */
    private CustInfoObj                   mCustInfoObj;
    private TextView mTvHappyGoDescription;

    public DiscountOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes one child of this LinearLayout and the findViewById calls in initView search
        // inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_discount_options, this, false);
        addView(view);
        initView();
    }

    private void initView() {
        mLlContainer = findViewById(R.id.ll_container);
        mViewDivider = findViewById(R.id.view_divider);
        mCbTicket = findViewById(R.id.cb_ticket);
        mCbUupon = findViewById(R.id.cb_uupon);
        mCbHappyGo = findViewById(R.id.cb_happygo);
        mCbHappyGoUnlimited = findViewById(R.id.cb_happygo_unlimited);
        mCbHappyGoLimited = findViewById(R.id.cb_happygo_limited);
        mCbCtbcBp = findViewById(R.id.cb_ctbc_bp);
        mTvHappyGoDescription = findViewById(R.id.tv_happygo_description);

        // The flags below are derived from this stored info only here, so a later change to the
        // stored discount options has no effect until a new view is built.
        mCustInfoObj = PreferencesManager.getDecrypted(mContext, PreferencesKey.CUST_INFO, CustInfoObj.class);
        List<DiscountOpt2ndObj> discountOpts2nd = mCustInfoObj.getDiscountOpts2nd();
        if (discountOpts2nd != null && discountOpts2nd.isEmpty() == false) {
            // Each option type turns on one flag. A duplicate type just sets the same flag again,
            // and types outside the five handled cases change nothing.
            for (DiscountOpt2ndObj discountOpt2ndObj : discountOpts2nd) {
                EnumUtil.TicketType discountType = EnumUtil.TicketType.valueOf(discountOpt2ndObj.getType());
                if (discountType != null) {
                    switch (discountType) {
                        case TICKET:
                            isOptShowTicket = true;
                            break;
                        case UUPON:
                            isOptShowUUPON = true;
                            break;
                        case HAPPY_GO_UNLIMITED:
                            isOptShowHappyGoUnlimited = true;
                            break;
                        case HAPPY_GO_LIMITED:
                            isOptShowHappyGoLimited = true;
                            break;
                        case CTBC_BP:
                            isOptShowCtbcBp = true;
                            break;
                    }
                }
            }
        }

        // One listener serves five boxes and acts only when a box becomes checked. Unchecking
        // re-enters it with on false and does nothing, including the setChecked(false) calls made
        // inside it or in showUnBindDialog.
        CompoundButton.OnCheckedChangeListener listener = (compoundButton, on) -> {
            // Stored info is re-read on every change so that a binding completed in a bind screen
            // is seen without rebuilding the view.
            mCustInfoObj = PreferencesManager.getDecrypted(mContext, PreferencesKey.CUST_INFO, CustInfoObj.class);
            List<UUPONInfoObj> uuponInfo = mCustInfoObj.getUUPONInfo();
            List<HappyGoInfoObj> happyGoInfo = mCustInfoObj.getHappyGoInfo();

            if (on) {
                switch (compoundButton.getId()) {
                    case R.id.cb_uupon:
                        if (uuponInfo == null || uuponInfo.isEmpty()) {
                            showUnBindDialog(EnumUtil.TicketType.UUPON);
                        }
                        break;

                    case R.id.cb_happygo_unlimited:
                    // The single HAPPY GO box shares the unlimited branch, so checking it also
                    // clears the limited box.
                    case R.id.cb_happygo:
                        if (mCbHappyGoLimited.isChecked()) {
                            //unlimited和*10的checkBox只有一個能選
                            mCbHappyGoLimited.setChecked(false);
                        }
                        // With no HAPPY GO binding stored, showUnBindDialog unchecks the box that
                        // was just checked before the dialog appears.
                        if (happyGoInfo == null || happyGoInfo.isEmpty()) {
                            showUnBindDialog(EnumUtil.TicketType.HAPPY_GO);
                        }
                        break;
                    case R.id.cb_happygo_limited:
                        if (mCbHappyGoUnlimited.isChecked()) {
                            //unlimited和*10的checkBox只有一個能選
                            mCbHappyGoUnlimited.setChecked(false);
                        }
                        if (happyGoInfo == null || happyGoInfo.isEmpty()) {
                            showUnBindDialog(EnumUtil.TicketType.HAPPY_GO);
                        }
                        break;
                    case R.id.cb_ctbc_bp:
                        // The CTBC binding is checked on the server, not from stored info. The box
                        // stays checked while the request runs and is unchecked by the callback on
                        // any unfavourable result.
                        startCheckCTBCButton();
                        break;
                }
            }
        };
        mCbUupon.setOnCheckedChangeListener(listener);
        mCbHappyGo.setOnCheckedChangeListener(listener);
        mCbHappyGoUnlimited.setOnCheckedChangeListener(listener);
        mCbHappyGoLimited.setOnCheckedChangeListener(listener);
        mCbCtbcBp.setOnCheckedChangeListener(listener);
        mTvHappyGoDescription.setOnClickListener(view -> {
            String happyGoDiscountExplainUrl = PreferencesManager.get(mContext, PreferencesKey.HAPPY_GO_DISCOUNT_EXPLAIN_URL, String.class);
        });
    }

    /**
     * Unchecks the option boxes of the given type before the dialog shows, so an unbound option is
     * not left selected. Confirming opens the matching bind activity; cancelling only closes the
     * dialog.
     */
    private void showUnBindDialog(EnumUtil.TicketType type) {
        Intent intent = new Intent();
        String content = "";

        if (type.equals(EnumUtil.TicketType.UUPON)) {
            content = getResources().getString(R.string.call_car_ticket_unbind_content_uupon);
            intent.setClass(mContext, TicketBindUuponActivity.class);
            mCbUupon.setChecked(false);
        } else if (type.equals(EnumUtil.TicketType.HAPPY_GO)) {
            content = getResources().getString(R.string.call_car_ticket_unbind_content_happygo);
            intent.setClass(mContext, TicketBindHappygoActivity.class);
            mCbHappyGo.setChecked(false);
            mCbHappyGoUnlimited.setChecked(false);
            mCbHappyGoLimited.setChecked(false);

        }
        // The dialog is not cancelable, so the user must choose one of the two buttons to dismiss
        // it.
        new Taxi55688MaterialDialog.Builder(mContext)
                .content(content)
                .cancelable(false)
                .positiveText(R.string.call_car_ticket_unbind_confirm)
                .onPositive((dialog1, which) -> {
                    mContext.startActivity(intent);
                })
                .negativeText(R.string.call_car_ticket_unbind_cancel)
                .show();
    }

    public void showDivider(boolean show) {
        if (show) {
            mViewDivider.setVisibility(VISIBLE);
        } else {
            mViewDivider.setVisibility(GONE);
        }
    }

    /**
     * Sets all six boxes in a fixed order. Passing true fires the shared listener for each box, so
     * a bind dialog or the CTBC server check can start. With a HAPPY GO binding stored, limited is
     * set after unlimited and clears it, leaving the single HAPPY GO box and the limited box
     * checked.
     */
    public void setOptionsChecked(boolean status) {
        mCbTicket.setChecked(status);
        mCbUupon.setChecked(status);
        mCbHappyGo.setChecked(status);
        mCbHappyGoUnlimited.setChecked(status);
        mCbHappyGoLimited.setChecked(status);
        mCbCtbcBp.setChecked(status);

    }

    /**
     * Shows and checks the ticket box only when requested and the account offers tickets.
     * Otherwise it hides the box and leaves its checked state unchanged.
     */
    public void setTicketChecked(boolean b) {
        if (b && isOptShowTicket) {
            mCbTicket.setVisibility(VISIBLE);
            mCbTicket.setChecked(true);
        } else {
            mCbTicket.setVisibility(GONE);
        }

    }

    /**
     * On AGENT pages every non-ticket option is hidden. On other pages each option follows its
     * flag, and the HAPPY GO boxes are adjusted further below. The ticket box is handled
     * afterwards in both cases.
     */
    public void showTicketOptions(AddressActivity.PageType pageType, boolean show) {
        if (pageType == AddressActivity.PageType.AGENT) {
            mCbUupon.setVisibility(GONE);
            mCbHappyGo.setVisibility(GONE);
            mCbHappyGoLimited.setVisibility(GONE);
            mCbHappyGoUnlimited.setVisibility(GONE);
            mCbCtbcBp.setVisibility(GONE);
        } else {
            if (isOptShowUUPON) {
                mCbUupon.setVisibility(VISIBLE);
            } else {
                mCbUupon.setVisibility(GONE);
            }

            if (isOptShowHappyGoLimited) {
                mCbHappyGoLimited.setVisibility(VISIBLE);

            } else {
                mCbHappyGoLimited.setVisibility(GONE);

            }
            if (isOptShowHappyGoUnlimited) {
                mCbHappyGoUnlimited.setVisibility(VISIBLE);

            } else {
                mCbHappyGoUnlimited.setVisibility(GONE);
            }


            if (!isOptShowHappyGoLimited && isOptShowHappyGoUnlimited) {
                // only the unlimited option: show the single HAPPY GO checkbox instead
                mCbHappyGo.setVisibility(VISIBLE);
                mCbHappyGoLimited.setVisibility(GONE);
                mCbHappyGoUnlimited.setVisibility(GONE);
            } else {
                mCbHappyGo.setVisibility(GONE);
            }
            // Example: limited and unlimited both true shows both boxes plus the description and
            // hides the single box. Limited false with unlimited true shows only the single box.
            // Limited true alone shows only the limited box.
            if (isOptShowHappyGoLimited && isOptShowHappyGoUnlimited) {
                mTvHappyGoDescription.setVisibility(VISIBLE);
            } else {
                mTvHappyGoDescription.setVisibility(GONE);
            }
            if (isOptShowCtbcBp) {
                mCbCtbcBp.setVisibility(VISIBLE);
            } else {
                mCbCtbcBp.setVisibility(GONE);
            }

        }


        // The container is made visible only here and hidden only on AGENT pages. On other pages
        // without the ticket option, it keeps whatever visibility it had.
        if (show && isOptShowTicket) {
            mLlContainer.setVisibility(VISIBLE);
            mCbTicket.setVisibility(VISIBLE);
        } else {
            if (pageType == AddressActivity.PageType.AGENT) {
                mLlContainer.setVisibility(GONE);
            }
            mCbTicket.setVisibility(GONE);
        }

    }


    public void setTicketText(int resId) {
        mCbTicket.setText(resId);
    }

    public boolean getCheckTicket() {
        return mCbTicket.isChecked();
    }

    /**
     * Returns the first stored UUPON entry only when the box is checked and the passed info holds
     * at least one entry. Otherwise it returns null, including for a null custInfoObj.
     */
    public UUPONInfoObj getUUPONInfo(CustInfoObj custInfoObj) {
        boolean isUUPONCheck = mCbUupon.isChecked();
        if (custInfoObj != null) {
            List<UUPONInfoObj> uuponInfo = custInfoObj.getUUPONInfo();
            if (uuponInfo != null && uuponInfo.isEmpty() == false && isUUPONCheck) {
                return uuponInfo.get(0);
            }
        }
        return null;
    }

    /**
     * When a binding exists, writes the discount type onto the first stored entry itself and
     * returns that entry. The single box and the unlimited box both map to HAPPY_GO_UNLIMITED and
     * take precedence over limited. With no box checked, or no entry stored, it returns null.
     */
    public HappyGoInfoObj getHappyGoInfoObj(CustInfoObj custInfoObj) {
        boolean isHappyGoCheck = mCbHappyGo.isChecked();
        boolean isHappyGoLimitedCheck = mCbHappyGoLimited.isChecked();
        boolean isHappyGoUnlimitedCheck = mCbHappyGoUnlimited.isChecked();

        if (custInfoObj != null) {
            List<HappyGoInfoObj> happyGoInfo = custInfoObj.getHappyGoInfo();
            if (happyGoInfo != null && happyGoInfo.isEmpty() == false) {
                HappyGoInfoObj happyGoInfoObj = happyGoInfo.get(0);

                if (isHappyGoCheck || isHappyGoUnlimitedCheck) {
                    happyGoInfoObj.setDiscountType(EnumUtil.TicketType.HAPPY_GO_UNLIMITED.getValue());
                    return happyGoInfoObj;

                } else if (isHappyGoLimitedCheck) {
                    happyGoInfoObj.setDiscountType(EnumUtil.TicketType.HAPPY_GO_LIMITED.getValue());
                    return happyGoInfoObj;

                }

            }
        }
        return null;
    }

    /**
     * Works like getUUPONInfo: the first stored CTBC entry is returned only when the box is
     * checked and the list is non-empty, otherwise null.
     */
    public CtbcBankInfoObj getCtbcBankInfoObj(CustInfoObj custInfoObj) {
        boolean isCtbcBpCheck = mCbCtbcBp.isChecked();
        if (custInfoObj != null) {
            List<CtbcBankInfoObj> ctbcBankInfo = custInfoObj.getCtbcBankInfo();
            if (ctbcBankInfo != null && ctbcBankInfo.isEmpty() == false && isCtbcBpCheck) {
                return ctbcBankInfo.get(0);
            }
        }
        return null;
    }

    /**
     * Builds an authenticated request from the stored token map, access token, account and key
     * token, using the map's AppApi entry as the signature. It then posts the inquiry behind a
     * progress dialog. Every callback hides that dialog first.
     */
    private void startCheckCTBCButton() {
        Type tokenInfoType = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> tokenInfo = PreferencesManager.get(mContext, PreferencesKey.TokenInfo, tokenInfoType);
        String accessToken = PreferencesManager.get(mContext, PreferencesKey.AccessToken, String.class);
        String account = PreferencesManager.getAccount(mContext, PreferencesKey.ACCOUNT, String.class);
        String keyToken = PreferencesManager.get(mContext, PreferencesKey.KEY_TOKEN, String.class);
        DispatchBaseReq dispatchBaseReq = new DispatchBaseReq();
        dispatchBaseReq.setUserId(account);
        dispatchBaseReq.setAccessToken(accessToken);
        dispatchBaseReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        dispatchBaseReq.setKeyToken(keyToken);
        ShowDialogManager.Companion.showProgressDialog(mContext);
        DispatchPost.post(
                mContext,
                "AppApi/InquireCreditCard/InquireCTBCCardBind",
                EnumUtil.DispatchType.AppApi,
                dispatchBaseReq, InquireCTBCCardBindRep.class,
                new DispatchPostCallBack<InquireCTBCCardBindRep>() {
                    @Override
                    public void success(InquireCTBCCardBindRep successRep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        InquireCTBCCardBindData data = successRep.getData();
                        // Outcomes: null data unchecks the box silently. Card status false offers
                        // the card settings screen and unchecks. Card status true with bonus false
                        // offers the point list and unchecks. Only both true leave the box
                        // checked.
                        if (data != null) {
                            if (data.isCreditStatus()) {
                                if (!data.isBonusStatus()) {
                                    showToPointListDialog();
                                    mCbCtbcBp.setChecked(false);
                                }
                            } else {
                                //非中國信託信用卡
                                showToCreditCardSettingDialog();
                                mCbCtbcBp.setChecked(false);
                            }
                        }else{
                            mCbCtbcBp.setChecked(false);
                        }
                    }

                    // A server-reported failure and a transport error both show an error and
                    // uncheck the box, so it stays checked only after a fully successful inquiry.
                    @Override
                    public void fail(Integer result, String message, InquireCTBCCardBindRep failRep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        DispatchDialogUtil.showErrorDialog(mContext, result, message);
                        mCbCtbcBp.setChecked(false);
                    }

                    @Override
                    public void error(Throwable e) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        ShowDialogManager.Companion.showError(mContext, e);
                        mCbCtbcBp.setChecked(false);
                    }
                });

    }

    /**
     * Acts only when asked to show and the account offers tickets. An empty order id returns
     * without changing visibility. A non-numeric id makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void setTicketForDriver(boolean show, String orderId) {
        if (show && isOptShowTicket) {
            if (TextUtils.isEmpty(orderId)) {
                return;
            } else {
                // Example: 75000 hides the box, while 69999 and 80000 show it.
                int intOrderId = Integer.valueOf(orderId);
                // order ids from 70000 to 79999 hide the ticket option
                if (intOrderId >= 7_0000 && intOrderId < 8_0000) {
                    mCbTicket.setVisibility(GONE);
                } else {
                    mCbTicket.setVisibility(VISIBLE);
                }
            }

        }

    }


    /**
     * Confirming opens the credit card settings screen and dismisses the dialog; cancelling only
     * closes it. The caller unchecks the CTBC box right after the dialog is shown.
     */
    private void showToCreditCardSettingDialog() {
        new Taxi55688MaterialDialog.Builder(mContext)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content(R.string.ctbc_is_not_default_payment_method)
                .positiveText(R.string.confirm_go_settings)
                .onPositive((dialog1, which) -> {
                    Intent intent = new Intent(mContext, CreditCardSettingActivity.class);
                    mContext.startActivity(intent);
                    dialog1.dismiss();
                })
                .negativeText(R.string.alert_button_cancel)
                .show();

    }

    /**
     * Confirming launches the point list and dismisses the dialog; cancelling only closes it. As
     * with the settings dialog, the caller has already unchecked the CTBC box.
     */
    private void showToPointListDialog() {
        new Taxi55688MaterialDialog.Builder(mContext)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content(R.string.no_ctbc_bp_in_point_binding)
                .positiveText(R.string.call_car_ticket_unbind_confirm)
                .onPositive((dialog1, which) -> {
                    PointListActivity.Companion.launch(mContext);
                    dialog1.dismiss();
                })
                .negativeText(R.string.alert_button_cancel)
                .show();
    }
}
