/*
 * Lists the seven weekdays, Sunday to Saturday, in a RecyclerView inside a centered dialog. Each
 * day's check state comes from the weekList given to the constructor. The day entries live in the
 * static dateBeens list, which every instance clears and refills in initData, so all instances
 * share one list and the last one built sets its content. Cancel only closes. Confirm calls
 * sureBtn, which carries no arguments, and then closes; the check states stay in dateBeens.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xtwl.city.shop.R;
import com.valdavia.shop.adapters.DateAdapter;
import com.valdavia.shop.beans.DateBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseDateDialog extends Dialog {

    /**
     * Public and static: one list for every instance, cleared on each construction.
     */
    public static List<DateBean> dateBeens = new ArrayList<>();
    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LayoutInflater mInflater;
    private DateAdapter dateAdapter=null;
    private DialogBtnClickListener dialogBtnClick;
    private Context mContext;
    /**
     * Empty by default. The single-argument constructor keeps it empty, which makes every day
     * start checked.
     */
    private List<String> weekList=new ArrayList<>();

    public ChooseDateDialog(@NonNull Context context) {
        super(context);
        this.mContext=context;
        init();
    }

    public ChooseDateDialog(@NonNull Context context, @StyleRes int themeResId,List<String> weekList) {
        super(context, themeResId);
        this.mContext=context;
        this.weekList=weekList;
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.view_date_dialog, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // The layout manager is set before initData attaches the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);

        initData();
    }

    private void initData() {
        dateBeens.clear();

        // Index 0 is Sunday, so the list order runs Sunday through Saturday.
        for(int i=0;i<7;i++){
            DateBean dateBean=new DateBean();
            dateBean.setCheck(false);
            if (i==0){
                dateBean.setDate("周日");
            }
            if (i==1){
                dateBean.setDate("周一");
            }
            if (i==2){
                dateBean.setDate("周二");
            }
            if (i==3){
                dateBean.setDate("周三");
            }
            if (i==4){
                dateBean.setDate("周四");
            }
            if (i==5){
                dateBean.setDate("周五");
            }
            if (i==6){
                dateBean.setDate("周六");
            }
            dateBeens.add(dateBean);
        }

        // Days are matched by exact string equality with the labels above. For example, weekList
        // ["周一","周三"] checks only Monday and Wednesday, and an empty list checks all seven.
        // weekList must not be null.
        for (int i=0;i<7;i++){
            if (weekList.size()==0){
               dateBeens.get(i).setCheck(true);
            }else {
                for (int j=0;j<weekList.size();j++){
                    if (dateBeens.get(i).getDate().equals(weekList.get(j))){
                        dateBeens.get(i).setCheck(true);
                    }
                }
            }
        }

        // The single entry "每天" (every day) matches no weekday label in the loop above, so this
        // pass checks all seven days instead.
        if (weekList.size()==1&&weekList.get(0).equals("每天")){
            for (int i=0;i<7;i++){
                dateBeens.get(i).setCheck(true);
            }
        }

        dateAdapter = new DateAdapter(mContext, R.layout.view_date_item);
        // Adds a vertical-list divider in color_ededed. init runs once per instance, so only one
        // divider is attached to this RecyclerView.
        recyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed),1));
        recyclerView.setAdapter(dateAdapter);
    }

    public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }

    /**
     * Both buttons close the dialog; only confirm notifies the listener, and it does so before
     * closing.
     */
    @OnClick({R.id.cancel_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                if (dialogBtnClick != null) {
                    dialogBtnClick.sureBtn();
                }
                dismiss();
                break;
        }
    }

    public interface DialogBtnClickListener {
        void sureBtn();
    }
}
