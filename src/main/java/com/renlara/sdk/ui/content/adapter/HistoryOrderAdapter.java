/*
 * Binds a list of past orders to list rows, one row per Order, and reuses row views through a
 * ViewHolder kept in the view tag. Each row shows the amount joined to its currency, a payment-way
 * label picked from the order type, the transaction id and the client time. It also shows a status
 * text whose colour and string resource both depend on the numeric status.
 */
package com.renlara.sdk.ui.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renlara.sdk.common.utils.ResourceIdUtils;
import com.renlara.sdk.common.utils.ResourceUtil;
import com.renlara.sdk.function.pay.bean.Order;
import com.renlara.sdk.utils.Util;

import java.util.List;

public class HistoryOrderAdapter extends BaseAdapter {
    /**
     * Kept as the caller passed it and may be null; every method below treats null the same as an
     * empty list.
     */
    private final List<Order> mRechargeHistorys;
    private final Context mContext;
    private final LayoutInflater  mInflater;

    public HistoryOrderAdapter(Context mContext, List<Order> mRechargeHistorys) {
        this.mContext = mContext;
        this.mRechargeHistorys = mRechargeHistorys;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        // Null and empty both give zero rows, so the list asks this adapter for no views.
        if (mRechargeHistorys == null || mRechargeHistorys.isEmpty()) {
            return 0;
        } else {
            return mRechargeHistorys.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (mRechargeHistorys == null || mRechargeHistorys.isEmpty()) {
            return null;
        } else {
            return mRechargeHistorys.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so an id follows the position and not the order once
        // the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its five text views are looked up once. The holder is stored
        // in the tag so recycled rows skip these lookups.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout parameters declared on the item layout's
            // root are not applied.
            view = mInflater.inflate(ResourceUtil.getLayoutId(mContext,
                    "cg_fragment_history_order_item"),
                    null);
            holder.amountTv = view.findViewById(ResourceUtil.getId(mContext,
                    "txt_charge_num"));
            holder.chargingTypeTv = view.findViewById(ResourceUtil.getId(mContext,
                    "txt_charge_way"));
            holder.orderTv = view.findViewById(ResourceUtil.getId(mContext,
                    "txt_order_num"));
            holder.statusTv = view.findViewById(ResourceUtil.getId(mContext,
                    "txt_order_status"));
            holder.clientDateTv = view.findViewById(ResourceUtil.getId(mContext,
                    "txt_recharge_time"));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The guard also requires a context, since every string and colour below is resolved
        // through it.
        if (mRechargeHistorys != null && !mRechargeHistorys.isEmpty() && mContext != null) {
            Order bean = mRechargeHistorys.get(position);
            // Amount and currency are joined with no separator: amount "6" and currency "CNY" give
            // "6CNY". A missing amount gives "0CNY", and a missing currency leaves just the
            // amount.
            StringBuilder buffer = new StringBuilder();
            if (!Util.isEmpty(bean.getAmount())) {
                buffer.append(bean.getAmount());
            } else {
                buffer.append("0");
            }
            if (!Util.isEmpty(bean.getCurrency())) {
                buffer.append(bean.getCurrency());
            } else {
                buffer.append("");
            }

            holder.amountTv.setText(buffer.toString());
            // Type 101 picks the WeChat label and type 105 the Alipay label; any other type falls
            // back to the generic label.
            if (bean.getType() == 101) {
                holder.chargingTypeTv.setText(mContext.getString(ResourceUtil.getStringId(mContext,
                        "txt_pay_way_wechat")));
            } else if (bean.getType() == 105) {
                holder.chargingTypeTv.setText(mContext.getString(ResourceUtil.getStringId(mContext,
                        "txt_pay_way_alipay")));
            } else {
                holder.chargingTypeTv.setText(mContext.getString(ResourceUtil.getStringId(mContext,
                        "txt_pay_way_other")));
            }
            holder.orderTv.setText(bean.getTransactionId());
            holder.clientDateTv.setText(bean.getClientTime());

            // Status 200 is coloured green, 300 yellow, and every other value red.
            if (200 == bean.getStatus()) {
                holder.statusTv.setTextColor(ContextCompat.getColor(mContext, ResourceIdUtils.getColorId("cg_color_green")));
            } else if (300 == bean.getStatus()) {
                holder.statusTv.setTextColor(ContextCompat.getColor(mContext, ResourceIdUtils.getColorId("cg_color_yellow")));
            } else {
                holder.statusTv.setTextColor(ContextCompat.getColor(mContext, ResourceIdUtils.getColorId("cg_color_red")));
            }
            // The label is found by resource name, so status 200 reads the string named
            // net_error_200; the text for each status comes from a resource named this way.
            holder.statusTv.setText(mContext.getString(ResourceUtil.getStringId(mContext, "net_error_" + bean.getStatus())));
        }

        return view;
    }

    /**
     * Caches a row's text views so that binding data needs no repeated findViewById calls.
     */
    public static final class ViewHolder {
        TextView amountTv;
        TextView chargingTypeTv;
        TextView orderTv;
        TextView statusTv;
        TextView clientDateTv;
    }
}
