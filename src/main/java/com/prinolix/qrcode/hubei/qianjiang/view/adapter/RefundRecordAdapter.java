/*
 * Shows refund records in a RecyclerView, where each row gives the requested amount, the
 * application time and a coloured status label derived from auditStatus. Tapping the status of a
 * failed record, status "2", opens a titled alert with the audit remark; this requires the
 * adapter's context to be a ParentActivity, or the cast throws. setListBeans can swap the list but
 * does not notify the RecyclerView itself.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.RefundRecordsListBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.utils.CalculateUtil;

import java.util.List;

public class RefundRecordAdapter extends RecyclerView.Adapter<RefundRecordAdapter.RefundRecordViewHolder> {

    private List<RefundRecordsListBean.ListBean> listBeans;
    private Context context;

    /**
     * Only replaces the reference; the caller must then call notifyDataSetChanged or a similar
     * method for the rows to update, and the list must not be null because getItemCount uses its
     * size.
     */
    public void setListBeans(List<RefundRecordsListBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    public RefundRecordAdapter(Context context, List<RefundRecordsListBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RefundRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's stored context rather than the parent's, and attachToRoot
        // false leaves adding the row to RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_refund_record, viewGroup, false);//找对应的布局
        return new RefundRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RefundRecordViewHolder refundRecordViewHolder, int i) {
        // item is final so the click listener below can read its auditStatus and auditRemark. The
        // amount shown is refundAmount passed to CalculateUtil with the divisor 100.0, and
        // createTime is treated as epoch milliseconds and formatted with the pattern yyyy-MM-dd
        // HH:mm.
        final RefundRecordsListBean.ListBean item = listBeans.get(i);
        //申请退款金额
        refundRecordViewHolder.tvAmount.setText(CalculateUtil.divideTwoDecimalPlaces(item.refundAmount, 100.0));
        //申请退款时间
        refundRecordViewHolder.tvTime.setText(TimeUtils.millis2String(item.createTime, "yyyy-MM-dd HH:mm"));
        //退款状态
        if ("0".equalsIgnoreCase(item.auditStatus)) {
            // Statuses "0" and "1" show the same label in different colours, and "3" reuses the
            // colour of "0". Any other value clears the label, which matters because a recycled
            // holder would otherwise keep the previous row's status.
            refundRecordViewHolder.tvStatus.setText("退款中");
            refundRecordViewHolder.tvStatus.setTextColor(Color.parseColor("#0000ff"));
        } else if ("1".equalsIgnoreCase(item.auditStatus)) {
            refundRecordViewHolder.tvStatus.setText("退款中");
            refundRecordViewHolder.tvStatus.setTextColor(Color.parseColor("#00ff00"));
        } else if ("2".equalsIgnoreCase(item.auditStatus)) {
            refundRecordViewHolder.tvStatus.setText("退款失败");
            refundRecordViewHolder.tvStatus.setTextColor(Color.parseColor("#ff0000"));
        } else if ("3".equalsIgnoreCase(item.auditStatus)) {
            refundRecordViewHolder.tvStatus.setText("退款完成");
            refundRecordViewHolder.tvStatus.setTextColor(Color.parseColor("#0000ff"));
        } else{
            refundRecordViewHolder.tvStatus.setText("");
        }
        //set click
        refundRecordViewHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row gets this listener, but it acts only for the failed status "2"; taps
                // on other statuses do nothing.
                if("2".equals(item.auditStatus)){
                    ((ParentActivity)context).showTitleAlertDialog("失败原因", item.auditRemark, new View.OnClickListener() {
                        // The dialog's button callback calls dissmissProgress on the same
                        // activity.
                        @Override
                        public void onClick(View v) {
                            ((ParentActivity)context).dissmissProgress();
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * A non-static inner holder that looks up the three text views once for each inflated row, so
     * binding does not have to search the view tree again.
     */
    class RefundRecordViewHolder extends RecyclerView.ViewHolder {

        TextView tvAmount;
        TextView tvStatus;
        TextView tvTime;

        public RefundRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_refund_amount);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvTime = itemView.findViewById(R.id.tv_apply_time);

        }
    }

}
