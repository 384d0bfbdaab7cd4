/*
 * A two-button confirmation dialog that inflates its layout in the constructor, so its views exist
 * before show() is called. Both buttons send clicks to this dialog's onClick. Confirm closes the
 * dialog and then notifies the AuditListener if one is set. Cancel only closes it.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xtwl.city.shop.R;

public class ShopAuditDialog extends Dialog implements View.OnClickListener {

    //view 集合
    private View dialogView = null;
    private TextView commit_tv = null;
    private TextView cancel_tv = null;
    private TextView content_tv = null;

    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private String content = null;

    private AuditListener auditListener = null;

    /**
     * The theme is passed straight to Dialog. The content view and click wiring are set here, once
     * per instance.
     */
    public ShopAuditDialog(Context context , int theme) {
        super(context, theme);

        mContext = context;

        initView();

    }


    private void initView() {
        mInflater = LayoutInflater.from(mContext);
        dialogView = mInflater.inflate(R.layout.dialog_shop_audit,null);
        setContentView(dialogView);

        //确定
        commit_tv = (TextView) dialogView.findViewById(R.id.commit_tv);
        commit_tv.setOnClickListener(this);

        //取消
        cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);

        //内容
        content_tv = (TextView) dialogView.findViewById(R.id.content_tv);

    }

    public interface AuditListener{
        public void commitAudit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The dialog is dismissed before the callback runs, so the listener acts on a closed
            // dialog. With no listener set, confirm just closes it.
            case R.id.commit_tv:
                dismiss();
                if(auditListener!=null){
                    auditListener.commitAudit();
                }
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    public AuditListener getAuditListener() {
        return auditListener;
    }

    public void setAuditListener(AuditListener auditListener) {
        this.auditListener = auditListener;
    }
}
