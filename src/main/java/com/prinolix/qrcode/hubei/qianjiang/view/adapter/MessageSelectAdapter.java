/*
 * Lists message types as radio-button rows for a RecyclerView, with each row bound from a
 * MessageSelectBean. The checked state and the text colour come only from the bean's isSelect
 * flag, and the adapter never changes that flag itself. Tapping a row only passes its position to
 * the OnItemClickListener. The caller must update the beans and refresh the adapter for a new
 * selection to appear.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.MessageSelectBean;

import java.util.List;

/**
 * 消息类型选择适配器
 */
public class MessageSelectAdapter extends RecyclerView.Adapter<MessageSelectAdapter.ViewHolder> {

    /**
     * The backing list is read directly by position and is not copied; it must not be null,
     * because getItemCount calls size on it.
     */
    private List<MessageSelectBean> messageSelectBeans;
    private OnItemClickListener listener;
    private Context context;

    /**
     * context is used only to resolve the two text colours; listener must be non-null, or a tap on
     * a row throws.
     */
    public MessageSelectAdapter(Context context, List<MessageSelectBean> messageSelectBeans, OnItemClickListener listener) {
        this.context = context;
        this.messageSelectBeans = messageSelectBeans;
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton rb_message;
        LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            rb_message = itemView.findViewById(R.id.rb_message);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    @Override
    public MessageSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MessageSelectBean bean = messageSelectBeans.get(position);
        holder.rb_message.setText(bean.getMessage());
        holder.rb_message.setChecked(bean.isSelect());
        // The colour is set in both branches because recycled holders would otherwise keep the
        // colour of the row they showed before.
        if (bean.isSelect()) {
            holder.rb_message.setTextColor(context.getResources().getColor(R.color.message_selected_color));
        } else {
            holder.rb_message.setTextColor(context.getResources().getColor(R.color.comon_text_black_less));
        }
        // The whole row container is the click target; the position reported is the one captured
        // at bind time, so it matches the list only as long as the rows have not moved since
        // binding.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageSelectBeans.size();
    }

    /**
     * 条目点击回调接口
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
