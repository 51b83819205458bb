/*
 * Shows the payment channels as a single-choice list: each row has a channel icon, the channel
 * name and a check image whose selected state marks the current choice. The chosen index is kept
 * in selectedPosition and starts at 0. Tapping a row or its check image stores the new index, rebinds every
 * row so that only that row is selected, and reports the index through PayChannelSelectCallBack.
 */
package com.renlara.sdk.ui.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlara.logcat.LogUtil;
import com.renlara.sdk.common.utils.ResourceIdUtils;
import com.renlara.sdk.common.utils.ResourceUtil;
import com.renlara.sdk.function.pay.bean.PayChannelBean;
import com.renlara.sdk.ui.dialog.PayDialog;

import java.util.List;

public class PayAdapter extends BaseAdapter {

    private final List<PayChannelBean> data;
    private final PayChannelSelectCallBack callBack;

    public PayAdapter(List<PayChannelBean> data, PayChannelSelectCallBack callBack) {
        this.data = data;
        this.callBack = callBack;
    }

    /**
     * Index of the selected row. It starts at 0 so the first channel looks chosen before any tap,
     * which matches PayDialog selecting index 0 in onCreate.
     */
    private int selectedPosition = 0;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The context comes from the parent, so the adapter holds none of its own.
        Context context = parent.getContext();
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(ResourceUtil.getLayoutId(context, "cg_dialog_pay_item"), null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (!data.isEmpty()) {
            PayChannelBean bean = data.get(position);
            if (null != viewHolder) {
                // Every bind recomputes the selected state, so a recycled row that was selected
                // before is cleared unless its new position is the chosen one.
                viewHolder.select.setSelected(selectedPosition == position);
                viewHolder.tv.setText(bean.getName());
                // The icon is picked by comparing the channel code with the dialog's constants for
                // the two supported channels.
                if (PayDialog.PAY_CHANNEL_WECHAT.equals(bean.getCode())) {
                    viewHolder.iv.setImageResource(ResourceIdUtils.getDrawableId("cg_img_pay_wechat"));
                }else if (PayDialog.PAY_CHANNEL_ALIPAY.equals(bean.getCode())) {
                    viewHolder.iv.setImageResource(ResourceIdUtils.getDrawableId("cg_img_pay_alipay"));
                }
                // A new listener is built on each bind so it captures this row's position. The
                // same listener goes on the whole row and on the check image, so both react alike.
                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("paychannel click");
                        selectedPosition = position;
                        // notifyDataSetChanged makes the list rebind all rows, which moves the
                        // check mark from the old index to the new one.
                        notifyDataSetChanged();
                        callBack.result(position);
                    }
                };
                convertView.setOnClickListener(l);
                viewHolder.select.setOnClickListener(l);
            }

        }

        return convertView;
    }

    static class ViewHolder {
        ImageView iv;
        TextView tv;
        ImageView select;

        public ViewHolder(View v) {
            iv = v.findViewById(ResourceIdUtils.getId("pay_iv"));
            tv = v.findViewById(ResourceIdUtils.getId("pay_way_name"));
            select = v.findViewById(ResourceIdUtils.getId("pay_way_check_iv"));
        }
    }

    /**
     * Receives the index of the tapped channel, the same index getItem uses.
     */
    public interface PayChannelSelectCallBack {
        void result(int position);
    }
}
