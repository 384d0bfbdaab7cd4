/*
 * Base activity that applies the sheet status bar on creation and wires back_iv and back_tv to
 * onBackPressed. It offers helpers for setting a title or a TextView's text that tolerate missing
 * views, and it passes one Serializable between activities under the key serial_bean.
 */
package com.valdavia.shop.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xtwl.city.shop.R;

import java.io.Serializable;

public abstract class XBaseActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSheetStatusBar();

        // Runs after super.onCreate, so the back views are found only if the layout is already set
        // by then. A layout set later in a subclass leaves them without this handler.
        initListener();
    }

    public void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.title_tv);
        if (tvTitle!=null){
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        this.setTitle(getString(titleId));
    }

    private void initListener(){
        View backView = findViewById(R.id.back_iv);
        if (backView != null) {
            backView.setOnClickListener(onClickListener);
        }
        backView = findViewById(R.id.back_tv);
        if (backView != null) {
            backView.setOnClickListener(onClickListener);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };


    public void setTextValue(int layoutId,String text){
        View view = findViewById(layoutId);
        // instanceof is false for null too, so a missing id and a non-TextView view are both
        // skipped.
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(text);
        }
    }

    public void setTextValue(View rootView, int layoutId,String text){
        if (rootView!=null) {
            View view = rootView.findViewById(layoutId);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setText(text);
            }
        }
    }


    /**
     * 携带可序列化对象启动Activity
     */
    public void startActivity(Class<?> cls, Serializable serializable){
        Bundle bundle = new Bundle();
        // The key must match the one getSerializable reads.
        bundle.putSerializable("serial_bean", serializable);
        super.startActivity(cls, bundle);
    }

    /**
     *  获取intent中传过来的可序列化的对象
     */
    public Serializable getSerializable(){
        // Returns null when the starting Intent carried no such extra.
        return getIntent().getSerializableExtra("serial_bean");
    }








}
