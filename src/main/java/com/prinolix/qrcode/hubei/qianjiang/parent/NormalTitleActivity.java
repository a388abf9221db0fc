/*
 * Puts every screen layout under a shared title bar. setContentView builds a vertical root with
 * the bar above the given layout, finds the bar's views, shows the current title and makes the
 * back arrow finish the screen.
 */
package com.prinolix.qrcode.hubei.qianjiang.parent;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;

/** A screen whose content sits under the title bar (layout_title_bar): a back button and the title. */
public class NormalTitleActivity extends ParentActivity {
    protected RelativeLayout rlTitle;
    protected TextView tvTitle;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(R.layout.layout_title_bar, root, true);
        // A height of 0 with a weight of 1 makes the content take all the height left under the
        // bar.
        root.addView(getLayoutInflater().inflate(layoutResID, root, false), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title_name);
        tvTitle.setText(getTitle());
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Before setContentView, tvTitle is still null, so only the activity title is stored;
        // setContentView later copies it from getTitle().
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
