// Stand-in for FlycoTabLayout's SlidingTabLayout: title tabs of a ViewPager, each with a dot badge.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        removeAllViews();
        int dot = (int) (getResources().getDisplayMetrics().density * 6);
        // A null adapter fails here with NullPointerException; the library checks first and throws
        // IllegalStateException.
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setText(vp.getAdapter().getPageTitle(i));
            tab.addView(title);
            View badge = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(0xFFFF0000);
            badge.setBackground(red);
            badge.setVisibility(GONE);
            tab.addView(badge, new LayoutParams(dot, dot, 0));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(vp.getCurrentItem());
    }

    public void setCurrentTab(int currentTab) {
        viewPager.setCurrentItem(currentTab);
        select(currentTab);
    }

    public void showDot(int position) {
        badge(position).setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        badge(position).setVisibility(GONE);
    }

    private View badge(int position) {
        return ((LinearLayout) getChildAt(position)).getChildAt(1);
    }

    /**
     * Only the title color changes; no sliding indicator is drawn under the selected tab as in the
     * library.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) ((LinearLayout) getChildAt(i)).getChildAt(0);
            title.setSelected(i == position);
            title.setTextColor(i == position ? 0xFF333333 : 0xFF999999);
        }
    }
}
