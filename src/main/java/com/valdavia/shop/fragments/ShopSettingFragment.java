/*
 * Shows the account settings screen: the masked login phone, a fixed version label, and rows for
 * changing the phone number, changing the password, opening the shop rules page and clearing the
 * cache. The same phone-masking code runs at setup and each time the fragment is shown again, so
 * an updated ContactUtils.PHONE is picked up. Rows route their clicks through widgetClick.
 * Clearing the cache asks for confirmation in an action sheet first.
 */
package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.group.ChangePassAct;
import com.valdavia.shop.activitys.home.XieyiAct;
import com.valdavia.shop.activitys.login.ChangePhoneAct;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.tools.DataCleanManager;
import com.valdavia.shop.ui.ActionSheetDialog;

/**
 * Function :账户设置
 */
public class ShopSettingFragment extends BaseFragment
{
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.account_ll)
    LinearLayout accountLl;
    @BindView(R.id.change_pass_ll)
    LinearLayout changePassLl;
    @BindView(R.id.shop_rule_ll)
    LinearLayout shopRuleLl;
    @BindView(R.id.clear_cache_ll)
    LinearLayout clearCacheLl;
    @BindView(R.id.version_tv)
    TextView versionTv;
    Unbinder unbinder;

    @Override
    protected int getLayoutId ()
    {
        return R.layout.act_shop_setting;
    }

    @Override
    protected void initView ( View parentView, Bundle savedInstanceState )
    {
    }

    @Override
    protected void initData ()
    {
        shopRuleLl.setOnClickListener(this);
        changePassLl.setOnClickListener(this);
        clearCacheLl.setOnClickListener(this);
        accountLl.setOnClickListener(this);

        // The phone is masked only when it is exactly 11 characters. Characters 0–2 and 7–10 are
        // kept: "12345678901" becomes "123****8901". Any other length, or an empty value, leaves
        // the text from the layout unchanged.
        String account = com.valdavia.shop.base.ContactUtils.PHONE;
        if (!TextUtils.isEmpty(account) && account.length() == 11)
        {
            accountTv.setText(account.substring(0, 3) + "****" + account.substring(7, 11));
        }
        // The version label is a fixed string here and is not read from the package.
        versionTv.setText("V2.1.1");
    }

    @Override
    public void onHiddenChanged ( boolean hidden )
    {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible, and refreshes the masked phone in case it
        // changed while hidden.
        if (!hidden)
        {
            String account = com.valdavia.shop.base.ContactUtils.PHONE;
            if (!TextUtils.isEmpty(account) && account.length() == 11)
            {
                accountTv.setText(account.substring(0, 3) + "****" + account.substring(7, 11));
            }
            versionTv.setText("V2.1.1");
        }
    }

    @Override
    public void initParms ( Bundle parms )
    {
    }

    @Override
    public void widgetClick ( View v )
    {
        switch (v.getId())
        {
            case R.id.account_ll:
                startActivity(ChangePhoneAct.class);
                break;
            case R.id.change_pass_ll:
                startActivity(ChangePassAct.class);
                break;
            case R.id.shop_rule_ll:
                // The rules page opens in XieyiAct with a title, an empty sharePic, the URL from
                // ContactUtils.getRuleUrl() and sharing turned off.
                Bundle wapBundle = new Bundle();
                wapBundle.putString("title", getString(R.string.shop_rule));
                wapBundle.putString("sharePic", "");
                wapBundle.putString("url", ContactUtils.getRuleUrl());
                wapBundle.putBoolean("isShowShare", false);
                startActivity(XieyiAct.class, wapBundle);
                break;
            case R.id.clear_cache_ll:
                showDialog();
                break;
        }
    }

    private void showDialog ()
    {
        // The sheet offers a single confirm item. Only which == 1 clears all cache through
        // DataCleanManager and shows a toast; any other value does nothing.
        showActionSheet("是否清理缓存", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 1:
                        DataCleanManager.clearAllCache(mContext);
                        toast("清除缓存成功");
                        break;
                    default:
                        break;
                }
            }
        }, new SheetItemBean(getString(R.string.sure_str)));
    }

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView ()
    {
        super.onDestroyView();
        // Nulls the bound fields after the view is gone.
        unbinder.unbind();
    }

    @Override
    protected Handler[] getHandlers ()
    {
        // This fragment uses no Handler, so none is handed to BaseFragment.
        return null;
    }
}
