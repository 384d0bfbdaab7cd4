/*
 * Full-screen pager for a list of MyLocalMedia images passed in under "localMedias". It opens at
 * the index "pos" and shows a "current/total" counter in the title. When "isEditable" is true (the
 * default), a clear button deletes the image on screen. Each deletion removes the image from both
 * the media list and the shared imageViews list, then rebuilds the adapter. Pressing back, or
 * deleting the last image, returns the possibly shortened list under "list" with result code 3 and
 * finishes. initView and doBusiness both read list, so initParms must have filled it first.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.MyLocalMedia;
import com.valdavia.shop.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoBrowserAct extends BaseActivity {
    /**
     * Index of the page on screen; the delete branch uses it to index both list and imageViews, so
     * it must stay equal to the pager's page.
     */
    private int currentPos = 0;

    List<MyLocalMedia> list;
    /**
     * One ImageView per entry of list, in the same order; each ImageAdapter constructor replaces
     * it, and the adapter and the delete handler share it.
     */
    List<ImageView> imageViews;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.title_fg)
    View titleFg;

    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    private ImageAdapter imageAdapter;
    private int mSelectPos;
    private boolean isEditable = true;
    @Override
    public void initParms(Bundle parms) {
        // The caller must supply "localMedias"; without it list is null and initView fails on
        // list.size().
        list= (List<MyLocalMedia>) parms.getSerializable("localMedias");
        mSelectPos= parms.getInt("pos",0);
        isEditable=parms.getBoolean("isEditable",true);
    }

    @Override
    public int getLayout() {
        return R.layout.act_photo_browser;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        // Example: pos 2 with five images shows "3/5".
        titleTv.setText((mSelectPos+1)+"/"+list.size());
        // The clear icon is shown and given a listener only in editable mode, so right_iv clicks
        // reach widgetClick only then.
        if(isEditable){
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.ic_clear);
            rightIv.setOnClickListener(this);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

        // Constructing the adapter builds imageViews, so this must come before setAdapter and
        // before any delete.
        imageAdapter = new ImageAdapter(this);
        viewPager.setAdapter(imageAdapter);
        viewPager.setCurrentItem(mSelectPos);
        // Reading the index back from the pager keeps currentPos equal to the page actually shown.
        currentPos = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPos and the counter in step with swipes, so a later delete removes
                // the visible image.
                currentPos = position;
                titleTv.setText((currentPos+1)+"/"+list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                backUp();
                break;
            case R.id.right_iv:
                // The same index is removed from both lists, keeping the adapter's
                // position-to-image mapping aligned; deleting page 2 of 4 leaves 3 entries.
                imageViews.remove(currentPos);
                list.remove(currentPos);
                if(list.size()>0){
                    // A new adapter rebuilds imageViews from the shortened list, and setAdapter
                    // shows its first page, so currentPos resets to 0; for example, four images
                    // minus one reads "1/3".
                    currentPos=0;
                    imageAdapter = new ImageAdapter(this);
                    viewPager.setAdapter(imageAdapter);
                    titleTv.setText((currentPos+1)+"/"+list.size());
                }else{
                    // Deleting the last image returns the now-empty list to the caller at once.
                    backUp();
                }
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }

    private class ImageAdapter extends PagerAdapter {
        Context context;

        /**
         * Replaces the activity's imageViews with fresh views, one per list entry, each given that
         * entry's cloud URL through Tools.loadImg.
         */
        public void init() {
            imageViews = new ArrayList<ImageView>();
            for (int i = 0; i < list.size(); i++) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Tools.loadImg(PhotoBrowserAct.this,list.get(i).getCloudUrl(),image);
                imageViews.add(image);
            }
        }

        public ImageAdapter(Context context) {
            this.context = context;
            init();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object arg2) {
            // The modulo maps position into imageViews' range; after the view is detached, the URL
            // of the matching list entry is passed to Tools.loadImg for it again.
            ImageView imageView = imageViews.get(position % imageViews.size());
            container.removeView(imageView);
            Tools.loadImg(PhotoBrowserAct.this, list.get(position % imageViews.size()).getCloudUrl(),imageView);

        }

        public Object instantiateItem(ViewGroup container, int position) {
            // The prebuilt view itself serves as the page key, which is why isViewFromObject
            // compares by identity.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale whenever the data set changes, so the pager
            // instantiates them all again.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    private void backUp() {
        Bundle bundle = new Bundle();
        // The caller reads the remaining media under "list"; result code 3 identifies this return.
        bundle.putSerializable("list", (Serializable) list);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(3, intent);
        finish();
    }
}
