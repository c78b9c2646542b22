/*
 * Shows credit-card payment receipts (CreditPayReceiptObj) in a RecyclerView, one row per list
 * element, with a delete icon that is shown or hidden for all rows at once through setShowDel.
 * onBindViewHolder fills each row field by field and sets most optional blocks explicitly to
 * VISIBLE or GONE, so that recycled rows do not keep content from an earlier receipt. A click on
 * the delete icon reports that row's receipt to the CPREventListener passed to the constructor,
 * and setData replaces the list and redraws every row.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.CreditPayReceiptObj;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.StringUtil;

import java.util.List;

public class CPRAdapter extends RecyclerView.Adapter<CPRAdapter.ViewHolder> {

    /**
     * A single flag shared by all rows; each bind reads it to decide whether the delete icon is
     * shown.
     */
    private boolean isShowDel = false;
    private Context mContext;
    private List<CreditPayReceiptObj> ciList;
    private LayoutInflater layoutInflater;
    private CPREventListener listener;

    public CPRAdapter(Context context, List<CreditPayReceiptObj> ciList, CPREventListener listener){
        this.mContext = context;
        this.ciList = ciList;
        this.listener = listener;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, so the layout parameters from the item
        // XML apply and RecyclerView adds the view itself.
        View view = layoutInflater.inflate(R.layout.item_setting_credit_pay_receipt, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The icon's visibility is set on every bind, in both branches, so rows always follow the
        // current value of isShowDel.
        if(isShowDel){
            holder.ivDelete.setVisibility(View.VISIBLE);
        }else{
            holder.ivDelete.setVisibility(View.GONE);
        }

        // dispatch credit card
        CreditPayReceiptObj ciObj = ciList.get(position);
        // For a null element the row is left as the recycled holder last showed it.
        if(ciObj != null){
            // type
            if(!TextUtils.isEmpty(ciObj.getSrvTypeDesc())){
                holder.tvSrvtype.setText(ciObj.getSrvTypeDesc());
            }

            // Driver No
            if(!TextUtils.isEmpty(ciObj.getIVENO())){
                holder.llDriverNo.setVisibility(View.VISIBLE);
                holder.tvDriverNo.setText(ciObj.getIVENO());
            }else{
                holder.llDriverNo.setVisibility(View.GONE);
            }

            // pay result
            int payResult = Integer.parseInt(ciObj.getPayResult());
            // PayResult arrives as a numeric string: 0 shows the failure text in receipt_Fail
            // colour and 1 shows the success text in receipt_Success colour. Any other number
            // leaves tvResult unchanged, and a null or non-numeric string makes Integer.parseInt
            // throw NumberFormatException.
            switch(payResult){
                case 0:
                    holder.tvResult.setText(String.format("%s", mContext.getString(R.string.cpr_pay_fail)));
                    holder.tvResult.setTextColor(ContextCompat.getColor(mContext,R.color.receipt_Fail));
                    break;
                case 1:
                    holder.tvResult.setText(String.format("%s", mContext.getString(R.string.cpr_pay_success)));
                    holder.tvResult.setTextColor(ContextCompat.getColor(mContext,R.color.receipt_Success));
                    break;
            }

            // time
            String time = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", ciObj.getTDateTime(), "yyyy/MM/dd HH:mm");
            // parserDate converts a value of the form yyyy-MM-dd'T'HH:mm:ss into yyyy/MM/dd HH:mm
            // for display; when it yields an empty or null string, the time row is hidden.
            if(!TextUtils.isEmpty(time)){
                holder.llTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(time);
            }else{
                holder.llTime.setVisibility(View.GONE);
            }

            // amount
            String payAmount = String.valueOf(ciObj.getPayAmt());
            if(!TextUtils.isEmpty(payAmount)){
                holder.llAmount.setVisibility(View.VISIBLE);
                // The dollar-sign resource and the amount are joined with one space, so a PayAmt
                // of 150 is shown as the sign, a space and then 150.
                holder.tvAmount.setText(String.format("%s %s", mContext.getString(R.string.dollar_sign), payAmount));
            }else{
                holder.llAmount.setVisibility(View.GONE);
            }

            // discount
            if(ciObj.getTikInfo() != null){
                holder.tvDiscount.setVisibility(View.VISIBLE);
                holder.tvDiscount.setText(String.format(mContext.getString(R.string.credit_ticket),
                        String.valueOf(ciObj.getTikInfo().getPRICE())));

                // offer coupon
                if(ciObj.getExtInfo() != null && ciObj.getExtInfo().size() > 0){
                    // ExtInfo is looked up by the string value of a CreditPayExtType constant; the
                    // coupon-offer row appears only in this ticket branch and only when that entry
                    // is non-empty.
                    final String offerCoupon = ciObj.getExtInfo().get(EnumUtil.CreditPayExtType.TICKET_OFFER_NAME.getValue());
                    if(!StringUtil.isStrNullOrEmpty(offerCoupon)){
                        holder.llCouponOffer.setVisibility(View.VISIBLE);
                        holder.tvCouponOffer.setText(offerCoupon);
                    }else{
                        holder.llCouponOffer.setVisibility(View.GONE);
                    }
                }else{
                    holder.llCouponOffer.setVisibility(View.GONE);
                }

            }else if(ciObj.getUUPONInfo() != null && ciObj.getUUPONInfo().size() > 0){
                holder.tvDiscount.setVisibility(View.VISIBLE);
                // The UUPON and HappyGo branches always hide the coupon-offer row, because only a
                // ticket discount has an offer name.
                holder.llCouponOffer.setVisibility(View.GONE);
                final String cpName = ciObj.getUUPONInfo().get(1);
                holder.tvDiscount.setText(String.format(mContext.getString(R.string.credit_uupon), cpName));

            }else if(ciObj.getHappyGoInfo() != null && ciObj.getHappyGoInfo().size() > 0){
                holder.tvDiscount.setVisibility(View.VISIBLE);
                holder.llCouponOffer.setVisibility(View.GONE);
                final String cpName = ciObj.getHappyGoInfo().get(1);
                holder.tvDiscount.setText(String.format(mContext.getString(R.string.credit_happygo), cpName));

            }else{
                holder.tvDiscount.setVisibility(View.GONE);
                holder.llCouponOffer.setVisibility(View.GONE);
            }

            // auth code
            if(!TextUtils.isEmpty(ciObj.getAuthCode())){
                // The authorisation-code row is shown only when the receipt has a non-empty code.
                holder.llAuthCode.setVisibility(View.VISIBLE);
                holder.tvAuthCode.setText(ciObj.getAuthCode());
            }else{
                holder.llAuthCode.setVisibility(View.GONE);
            }

            // asia miles
            if(ciObj.getExtInfo() != null && ciObj.getExtInfo().size() > 0){
                // Asia Miles is read from ExtInfo separately from the discount chain, so the
                // earned miles can appear alongside any kind of discount or with none.
                final String earnMiles = ciObj.getExtInfo().get(EnumUtil.CreditPayExtType.ASIA_MILES_MILEAGE.getValue());
                if(!StringUtil.isStrNullOrEmpty(earnMiles)){
                    holder.tvEarnMiles.setVisibility(View.VISIBLE);
                    holder.tvEarnMiles.setText(mContext.getString(R.string.credit_asia_miles, earnMiles));
                }else{
                    holder.tvEarnMiles.setVisibility(View.GONE);
                }
            }else{
                holder.tvEarnMiles.setVisibility(View.GONE);
            }

            // click delete
            holder.ivDelete.setOnClickListener(v -> {
                // Passes the receipt captured when the row was bound to the listener, which
                // decides what deleting means.
                listener.onClickDel(ciObj);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty adapter rather than an exception.
        return ciList == null ? 0 : ciList.size();
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    /**
     * Every row reads isShowDel only when it is bound, so a full redraw is needed for a change to
     * reach rows that are already on screen.
     */
    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, redraws every row and returns this for chaining.
     */
    public CPRAdapter setData(List<CreditPayReceiptObj> ciList){
        this.ciList = ciList;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Receives the receipt whose delete icon was tapped.
     */
    public interface CPREventListener{

        void onClickDel(final CreditPayReceiptObj ciObj);
    }

    /**
     * Holds one row's views, looked up once when the layout is inflated; the ll blocks are shown
     * or hidden as whole rows, the tv views carry the values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // tv
        TextView tvSrvtype, tvResult, tvDriverNo, tvTime, tvAmount;
        TextView tvDiscount, tvCouponOffer, tvAuthCode, tvEarnMiles;

        // iv
        ImageView ivDelete;

        // ll
        LinearLayout llDriverNo, llTime, llAmount, llCouponOffer, llAuthCode;

        public ViewHolder(View view) {
            super(view);
            tvSrvtype = view.findViewById(R.id.tv_srvtype);
            tvResult = view.findViewById(R.id.tv_result);
            tvDriverNo = view.findViewById(R.id.tv_driver_no);
            tvTime = view.findViewById(R.id.tv_time);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvDiscount = view.findViewById(R.id.tv_discount);
            tvCouponOffer = view.findViewById(R.id.tv_coupon_offer);
            tvAuthCode = view.findViewById(R.id.tv_auth_code);
            tvEarnMiles = view.findViewById(R.id.tv_earn_miles);

            ivDelete = view.findViewById(R.id.iv_delete);

            llDriverNo = view.findViewById(R.id.ll_driver_no);
            llTime = view.findViewById(R.id.ll_time);
            llAmount = view.findViewById(R.id.ll_amount);
            llCouponOffer = view.findViewById(R.id.ll_coupon_offer);
            llAuthCode = view.findViewById(R.id.ll_auth_code);
        }
    }
}
