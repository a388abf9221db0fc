/*
 * Runs a swipeable intro of three image pages, built by an inner PagerAdapter that reads the
 * shared guideImages array. Layout setup binds the pager first, and view initialisation then
 * attaches the adapter, which inflates one page per position and adds an entry button to the final
 * page.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.util.DrawableUtil;
import com.prinolix.qrcode.hubei.qianjiang.parent.SpecialActivity;

public class ActivityGuide extends SpecialActivity {
    private ViewPager viewPager;
    /**
     * The array length sets the page count, and each index picks the background image for that
     * page.
     */
    private int[] guideImages = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    private GuidePagerAdapter pagerAdapter = new GuidePagerAdapter();

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void beforeLayout() {

    }

    @Override
    protected void onCreatebindView() {
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
    }

    @Override
    protected void onCreateInitView() {
        // Uses the pager found in onCreatebindView, so that hook must have run first or viewPager
        // is still null.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void afterLayout() {

    }


    class GuidePagerAdapter extends PagerAdapter {
        final ActivityGuide activity = ActivityGuide.this;

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // check is enough to match them.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflating with attachToRoot false lets the explicit addView below attach the page
            // exactly once.
            View view = LayoutInflater.from(ActivityGuide.this).inflate(R.layout.item_guide, container, false);
            ImageView iv_guide = (ImageView) view.findViewById(R.id.iv_guide);
            TextView tv_into = (TextView) view.findViewById(R.id.tv_into);

            iv_guide.setBackground(DrawableUtil.getDrawable(ActivityGuide.this, guideImages[position]));
            container.addView(view);
            // only the last guide page shows the entry button
            if (position == 2) tv_into.setVisibility(View.VISIBLE);
            else
                tv_into.setVisibility(View.GONE);
            // Every page gets the listener, but only the visible button on the last page can be
            // tapped.
            tv_into.setOnClickListener(new GuideMainClickListener(this));
            return view;
        }
    }
}
