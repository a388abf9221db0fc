/*
 * Builds a bottom-anchored dialog whose rows are made in code from the items queued by
 * addSheetItem. Callers chain builder(), then setters and items, then show(); each show lays the
 * rows out afresh, a tap on a row calls its listener with the row's number and closes the dialog,
 * and the cancel row only closes it.
 */
package com.prinolix.qrcode.hubei.qianjiang.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of choices under a title, with a cancel row. Items are numbered from 1 in
 * the order they were added, and that number is what the item's listener receives.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    /**
     * Kept in add order; show maps list index i-1 to row number i, so the first item added reports
     * 1.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run first: setTitle, setCancelable, setCanceledOnTouchOutside and show all use the
     * views and dialog created here.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        txt_title = view.findViewById(R.id.txt_title);
        lLayout_content = view.findViewById(R.id.lLayout_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A transparent window background plus a full-width, content-height layout lets the
        // inflated view, not the dialog frame, set the look, pinned to the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Clears rows from an earlier show, so showing twice does not list each item twice.
        lLayout_content.removeAllViews();
        // Row height is 45 dp in pixels: at density 3.0 that is (int)(45 × 3.0) = 135 px.
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 1; i <= sheetItemList.size(); i++) {
            final int index = i;
            final SheetItem item = sheetItemList.get(i - 1);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            // Color.parseColor reads the enum's hex string, so Blue gives #037BFF.
            textView.setTextColor(Color.parseColor(item.color.getName()));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density));
            // Leaves a one-pixel gap between rows, through which whatever is behind them shows as
            // a thin divider.
            params.topMargin = 1;
            textView.setLayoutParams(params);
            textView.setOnClickListener(v -> {
                // The listener runs before dismiss, so it still sees the dialog open.
                item.itemClickListener.onClick(index);
                dialog.dismiss();
            });
            lLayout_content.addView(textView);
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
