/*
 * Hosts a shop's main screen: a side drawer whose items switch among fragments stacked in one
 * container, driven by shop info fetched from the server each time the activity resumes. The fetch
 * runs through OkHttp on a background thread and hands its result to mHandler. On the main thread,
 * mHandler stores the bean, derives the open flags, creates the fragments once and builds the
 * drawer once; later fetches only refresh badges and the selection. Fragments call back through
 * sendOnClick either to refresh the menu or to join a business type, which posts to the server and
 * refetches on success. At start it also checks Bluetooth and connects the shared printer service
 * to a device saved in a private file.
 */
package com.valdavia.shop.activitys.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.zt.lib.util.ThreadPoolUtils;
import com.valdavia.shop.activitys.activity.MineAccountAct;
import com.valdavia.shop.activitys.login.LoginAct;
import com.valdavia.shop.activitys.printer.BluetoothService;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.base.ShopBuglyApplication;
import com.valdavia.shop.beans.MenuShopInfoResult;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.fragments.GroupNotOpenFragment;
import com.valdavia.shop.fragments.ShopAuditFragment;
import com.valdavia.shop.fragments.ShopMessageFragment;
import com.valdavia.shop.fragments.ShopSettingFragment;
import com.valdavia.shop.fragments.TBusinessFragment;
import com.valdavia.shop.fragments.TInfoFragment;
import com.valdavia.shop.fragments.TuanGouMainFragment;
import com.valdavia.shop.fragments.WInfoFragment;
import com.valdavia.shop.fragments.WaimaiBusindessFragment;
import com.valdavia.shop.fragments.WaimaiBusinessFragment;
import com.valdavia.shop.interfaces.FragemtsClickListener;
import com.valdavia.shop.net.AbstractPriorityRunnable;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.SPreUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActionSheetDialog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 侧滑抽屉（主页）
 */
public class MainDrawerLayout extends BaseActivity implements FragemtsClickListener {
    /**
     * Toolbar views bound by ButterKnife; backIv doubles as the drawer-menu button and titleTv
     * shows the current page title.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Ten page fragments, each created once in initFragment and all added to main_content_ll; null
     * means not yet created, which keeps repeated refreshes from adding duplicates.
     */
    private WaimaiBusindessFragment waimaiBusindessFragment;

    private ShopAuditFragment shopAuditFragment;

    private TuanGouMainFragment tuanGouMainFragment;

    private WaimaiBusinessFragment waimaiBusinessFragment;

    private TBusinessFragment tBusinessFragment;

    private ShopSettingFragment shopSettingFragment;

    private ShopMessageFragment shopMessageFragment;

    private GroupNotOpenFragment groupNotOpenFragment;

    private WInfoFragment wInfoFragment;
    private TInfoFragment tInfoFragment;


    /**
     * All created fragments in creation order, handed with the chosen one to showOrHideFragment
     * whenever the page is switched.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Drawer item identifiers; the click listener casts each item's identifier back to int and
     * switches on these values.
     */
    private static final int ID_DRAWER_WAIMAI = 0;
    private static final int ID_DRAWER_TUANGOU = 1;
    private static final int ID_DRAWER_SHANGCHENG = 2;
    private static final int ID_DRAWER_SHOPINFO = 3;
    private static final int ID_DRAWER_MESSAGE = 4;
    private static final int ID_DRAWER_SETTING = 5;
    private static final int ID_DRAWER_EXIT = 6;
    private static final int ID_DRAWER_MINE_ACCOUNT = 12;


    /**
     * Built only on the first successful fetch and null before that, which is why widgetClick and
     * showFragment check it.
     */
    private Drawer drawerResult;
    private TextView shopNameTv;
    private TextView phoneTv;
    private RoundedImageView shopHeadIv;
    /**
     * Drawer header, inflated once in initDrawer and reused with its name, phone and logo views on
     * every refresh.
     */
    private View headView;

    //监听用户双点返回键
    private long lastTime;

    /**
     * Message codes for mHandler; they share it with the printer service's MESSAGE_STATE_CHANGE,
     * so new codes must not collide with that value.
     */
    private static final int GET_SHOPINFO_SUCCESS = 7;
    private static final int GET_SHOPINFO_FAIL = 8;
    private static final int ADD_SHOP_SUCCESS = 10;
    private static final int ADD_SHOP_FAIL = 11;
    /**
     * Public so fragments can pass it to sendOnClick to ask for a fresh shop-info fetch; it is a
     * click type, not a handler message.
     */
    public static final int REFRESH_MENU = 9;

    /**
     * Latest shop info from the server; the drawer listener reads its statuses at click time, so
     * it must be set before the drawer is built.
     */
    private MenuShopInfoResult.MenuShopInfoBean mBaseMenuShopInfoBean;

    /**
     * mType is the type from the launch bundle; mLastClickPos is the identifier of the last page
     * chosen in the drawer, reapplied when the drawer is refreshed.
     */
    private int mType = 0;
    private int mLastClickPos = 0;
    /**
     * 0 means the matching status is "1"; any other status, null included, gives 1.
     */
    private int isWOpen = 0;
    private int isTOpen = 0;


    /**
     * Copies of the waimai and tuangou status codes, "1" until the first fetch; initDrawer checks
     * them for "5" when building items.
     */
    private String wStatus = "1";
    private String tStatus = "1";

    private BluetoothAdapter mBluetoothAdapter;

    // Member object for the services
    public static BluetoothService mService = null;


    /**
     * Must run before initDrawer, which reads these fields. Example: wStatus "3" gives isWOpen 1,
     * and tStatus "1" gives isTOpen 0.
     */
    private void initOpenState() {
        wStatus = mBaseMenuShopInfoBean.getWStatus();
        tStatus = mBaseMenuShopInfoBean.getTStatus();
        if ("1".equals(wStatus)) {
            isWOpen = 0;
        } else {
            isWOpen = 1;
        }
        if ("1".equals(tStatus)) {
            isTOpen = 0;
        } else {
            isTOpen = 1;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Bundle.getInt yields 0 when the key is absent, which later selects the waimai item just
        // as type 1 does.
        mType = parms.getInt("type");
    }

    @Override
    public int getLayout() {
        // Android requires window features to be requested before content is set; the window is
        // made title-less and full-screen as the layout id is returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_main_drawer;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        setSupportActionBar(toolbar);
        // backIv is reused as the drawer toggle: widgetClick opens the drawer when it is clicked.
        backIv.setImageResource(R.drawable.ic_drawer_menu);
        titleTv.setText(R.string.business_waimai);
        backIv.setOnClickListener(this);

        // Three outcomes: no adapter only shows a toast, a disabled adapter asks the user to
        // enable it under request code 2 (finished in onActivityResult), and an enabled one
        // connects straight away.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is null, then Bluetooth is not supported
        if (mBluetoothAdapter == null) {
            toast("您的设备不支持蓝牙");

        } else if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 2);
        } else {
            connectBd();
        }
    }

    /**
     * mService is static, so one service is shared across instances; it is created once with this
     * activity's mHandler, which then receives its connection state messages. With no saved
     * device, connect is not called.
     */
    private void connectBd() {
        if (mService == null) {
            mService = ShopBuglyApplication.getBluetoothServiceInstance(this, mHandler);
        }
        BluetoothDevice bd = loadParce();
        if (bd != null) {
            mService.connect(bd);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the enable request from initView; the adapter is read again and only an
            // enabled one leads to connectBd, so a refusal ends quietly.
            case 2:
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter == null) {
                    toast("您的设备不支持蓝牙");
                } else {
                    if (mBluetoothAdapter.isEnabled()) {
                        connectBd();
                    }
                }
                break;

        }
    }

    /**
     * Each fragment is added only if its field is null, so the first call adds all ten in one
     * transaction and later calls commit an empty one. The commit is skipped while finishing, and
     * commitAllowingStateLoss lets it run even after state was saved, since fetch results can
     * arrive at any moment.
     */
    private void initFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (waimaiBusindessFragment == null) {
            waimaiBusindessFragment = new WaimaiBusindessFragment();
            ft.add(R.id.main_content_ll, waimaiBusindessFragment);
            fragments.add(waimaiBusindessFragment);
        }
        if (shopAuditFragment == null) {
            shopAuditFragment = new ShopAuditFragment();
            ft.add(R.id.main_content_ll, shopAuditFragment);
            fragments.add(shopAuditFragment);
        }

        if (tuanGouMainFragment == null) {
            tuanGouMainFragment = new TuanGouMainFragment();
            ft.add(R.id.main_content_ll, tuanGouMainFragment);
            fragments.add(tuanGouMainFragment);
        }

        if (waimaiBusinessFragment == null) {
            waimaiBusinessFragment = new WaimaiBusinessFragment();
            ft.add(R.id.main_content_ll, waimaiBusinessFragment);
            fragments.add(waimaiBusinessFragment);
        }
        if (tBusinessFragment == null) {
            tBusinessFragment = new TBusinessFragment();
            ft.add(R.id.main_content_ll, tBusinessFragment);
            fragments.add(tBusinessFragment);
        }
        if (shopSettingFragment == null) {
            shopSettingFragment = new ShopSettingFragment();
            ft.add(R.id.main_content_ll, shopSettingFragment);
            fragments.add(shopSettingFragment);
        }
        if (shopMessageFragment == null) {
            shopMessageFragment = new ShopMessageFragment();
            ft.add(R.id.main_content_ll, shopMessageFragment);
            fragments.add(shopMessageFragment);
        }
        if (groupNotOpenFragment == null) {
            groupNotOpenFragment = new GroupNotOpenFragment();
            ft.add(R.id.main_content_ll, groupNotOpenFragment);
            fragments.add(groupNotOpenFragment);
        }

        if (wInfoFragment == null) {
            wInfoFragment = new WInfoFragment();
            ft.add(R.id.main_content_ll, wInfoFragment);
            fragments.add(wInfoFragment);
        }
        if (tInfoFragment == null) {
            tInfoFragment = new TInfoFragment();
            ft.add(R.id.main_content_ll, tInfoFragment);
            fragments.add(tInfoFragment);
        }
        if (!isFinishing()) {
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        // shop_head_iv lives in the drawer header, which registers this activity as its click
        // listener; back_iv opens the drawer once it exists.
        switch (v.getId()) {
            case R.id.shop_head_iv:
                startActivity(ShopDetailAct.class);
                break;
            case R.id.back_iv:
                if (drawerResult != null) {
                    drawerResult.openDrawer();
                }
                break;
        }
    }


    private void initDrawer(final MenuShopInfoResult.MenuShopInfoBean menuShopInfoBean) {
        // Header views are inflated and wired only once; later calls just rebind the name, phone
        // and logo.
        if (headView == null) {
            headView = mInflater.inflate(R.layout.drawer_head_layout, null);
            shopNameTv = (TextView) headView.findViewById(R.id.shop_name_tv);
            phoneTv = (TextView) headView.findViewById(R.id.phone_tv);
            phoneTv.setOnClickListener(this);
            shopHeadIv = (RoundedImageView) headView.findViewById(R.id.shop_head_iv);
            shopHeadIv.setOnClickListener(this);
        }
        // Stores the phone in a static field on ContactUtils, rewritten on every fetch.
        ContactUtils.PHONE = menuShopInfoBean.getPhone();
        shopNameTv.setText(menuShopInfoBean.getShopName());
        phoneTv.setText(menuShopInfoBean.getPhone());
        Tools.loadRoundImg(this, menuShopInfoBean.getLogo(), shopHeadIv);

        // Maps the status code to a badge label: "1" normal, "2" frozen, "3" under review, "4"
        // review rejected, and any other value or an empty one "not opened". Example: "3" gives
        // 审核中.
        String waimaiBadge = "";
        if (!TextUtils.isEmpty(menuShopInfoBean.getWStatus())) {
            //外卖状态
            if ("2".equals(menuShopInfoBean.getWStatus())) {
                waimaiBadge = "冻结";
            } else if ("1".equals(menuShopInfoBean.getWStatus())) {
                waimaiBadge = "正常";
            } else if ("4".equals(menuShopInfoBean.getWStatus())) {
                waimaiBadge = "审核未通过";
            } else if ("3".equals(menuShopInfoBean.getWStatus())) {
                waimaiBadge = "审核中";
            } else {
                waimaiBadge = "未开通";
            }
        } else {
            waimaiBadge = "未开通";
        }
        String tuangouBadge = "";
        // Same status-to-label mapping for the tuangou badge.
        if (!TextUtils.isEmpty(menuShopInfoBean.getTStatus())) {
            //团购状态
            if ("2".equals(menuShopInfoBean.getTStatus())) {
                tuangouBadge = "冻结";
            } else if ("1".equals(menuShopInfoBean.getTStatus())) {
                tuangouBadge = "正常";
            } else if ("4".equals(menuShopInfoBean.getTStatus())) {
                tuangouBadge = "审核未通过";
            } else if ("3".equals(menuShopInfoBean.getTStatus())) {
                tuangouBadge = "审核中";
            } else {
                tuangouBadge = "未开通";
            }
        } else {
            tuangouBadge = "未开通";
        }

        if (!TextUtils.isEmpty(menuShopInfoBean.getSStatus())) {
            //商城状态
            if ("2".equals(menuShopInfoBean.getSStatus())) {
            } else if ("1".equals(menuShopInfoBean.getSStatus())) {

            } else if ("4".equals(menuShopInfoBean.getSStatus())) {

            } else if ("3".equals(menuShopInfoBean.getSStatus())) {

            } else {

            }
        } else {

        }

        if (!TextUtils.isEmpty(menuShopInfoBean.getStatus())) {
            //店铺信息 状态
            if ("1".equals(menuShopInfoBean.getStatus())) {

            } else if ("2".equals(menuShopInfoBean.getStatus())) {

            } else if ("3".equals(menuShopInfoBean.getStatus())) {

            } else if ("4".equals(menuShopInfoBean.getStatus())) {

            }
        } else {

        }

        // Message badge: empty or null gives "", otherwise the server's count string as is, "0"
        // included.
        String messgaeCount = "";
        if (!TextUtils.isEmpty(menuShopInfoBean.getMessageCount())) {
            if ("0".equals(menuShopInfoBean.getMessageCount())) {
                messgaeCount = "0";
            } else {
                messgaeCount = menuShopInfoBean.getMessageCount();
            }
        } else {
            messgaeCount = "";
        }

        // The drawer is built once; later fetches take the else branch, which keeps the items and
        // only reselects the last page and refreshes the badges.
        if (null == drawerResult) {
            DividerDrawerItem fgItem = new DividerDrawerItem();
            PrimaryDrawerItem waimaiItem = null;
            PrimaryDrawerItem tuangouItem = null;
            // Status "5" leaves the item out of the drawer; the addItems branches below cover
            // which of the two remain.
            if (!"5".equals(wStatus)) {
                waimaiItem = createMenuItem(ID_DRAWER_WAIMAI, R.drawable.ic_drawer_waimai, R.string.business_waimai);
            }
            if (!"5".equals(tStatus)) {
                tuangouItem = createMenuItem(ID_DRAWER_TUANGOU, R.drawable.ic_drawer_tuangou, R.string.business_tuangou);
            }
            PrimaryDrawerItem messageNotifyItem = createMenuItem(ID_DRAWER_MESSAGE, R.drawable.ic_drawer_message, R.string.message_notify_str);
            PrimaryDrawerItem systemSettingItem = createMenuItem(ID_DRAWER_SETTING, R.drawable.ic_drawer_setting, R.string.system_setting_str);
            PrimaryDrawerItem mineAccountItem = createMenuItem(ID_DRAWER_MINE_ACCOUNT, R.drawable.icon_mine_account, R.string.mine_account_str);
            PrimaryDrawerItem exitItem = createMenuItem(ID_DRAWER_EXIT, R.drawable.ic_drawer_exit, R.string.exit_str);
            if (null != waimaiItem) {
                waimaiItem.withBadge(waimaiBadge).withBadgeStyle(new BadgeStyle().withTextColorRes(R.color.color_333333));
            }
            if (null != tuangouItem) {
                tuangouItem.withBadge(tuangouBadge).withBadgeStyle(new BadgeStyle().withTextColorRes(R.color.color_333333));
            }
            // Red rounded badge for unread messages, unlike the plain dark badges of the two
            // business items.
            messageNotifyItem.withBadge(messgaeCount).withBadgeStyle(new BadgeStyle().withTextColorRes(R.color.color_ff2422)
                    .withBadgeBackground(ContextCompat.getDrawable(this, R.drawable.shape_stroke_round_red_bg)).withCorners(100).withPaddingLeftRightDp(2));
            drawerResult = new DrawerBuilder().withActivity(this)
                    .withSliderBackgroundColorRes(R.color.color_ffffff)
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            // The listener returns true to consume each click, so the cases close
                            // the drawer themselves; statuses are read from mBaseMenuShopInfoBean
                            // at click time, so they reflect the latest fetch.
                            switch ((int) drawerItem.getIdentifier()) {
                                case ID_DRAWER_WAIMAI:
                                    drawerResult.closeDrawer();
                                    mLastClickPos = ID_DRAWER_WAIMAI;
                                    // Status "3" or "4" shows wInfoFragment, "5" shows
                                    // groupNotOpenFragment with the status under key status, and
                                    // anything else shows the waimai business page.
                                    String wStatus = mBaseMenuShopInfoBean.getWStatus();
                                    if ("4".equals(wStatus)) {
                                        showFragment(wInfoFragment, R.string.business_waimai);
                                    } else if ("3".equals(wStatus)) {
                                        showFragment(wInfoFragment, R.string.business_waimai);
                                    } else if ("5".equals(wStatus)) {
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("status", wStatus);
                                        groupNotOpenFragment.setArguments(bundle1);
                                        showFragment(groupNotOpenFragment, R.string.business_waimai);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("wStatus", mBaseMenuShopInfoBean.getWStatus());
                                        showFragment(waimaiBusindessFragment, R.string.business_waimai);
                                    }
                                    break;
                                case ID_DRAWER_TUANGOU:
                                    drawerResult.closeDrawer();
                                    mLastClickPos = ID_DRAWER_TUANGOU;
                                    // Same routing for tuangou: "3" or "4" goes to tInfoFragment,
                                    // "5" to groupNotOpenFragment, and anything else to
                                    // tuanGouMainFragment.
                                    String tStatus = mBaseMenuShopInfoBean.getTStatus();
                                    if ("4".equals(tStatus)) {
                                        showFragment(tInfoFragment, R.string.business_tuangou);
                                    } else if ("3".equals(tStatus)) {
                                        showFragment(tInfoFragment, R.string.business_tuangou);
                                    } else if ("5".equals(tStatus)) {
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("status", tStatus);
                                        groupNotOpenFragment.setArguments(bundle1);
                                        showFragment(groupNotOpenFragment, R.string.business_tuangou);
                                    } else {
                                        showFragment(tuanGouMainFragment, R.string.business_tuangou);
                                    }
                                    break;
                                case ID_DRAWER_SHANGCHENG:
                                    drawerResult.closeDrawer();
                                    mLastClickPos = ID_DRAWER_SHANGCHENG;
                                    // Reuses groupNotOpenFragment, passing the mall status under
                                    // key status before showing it.
                                    String sStatus = mBaseMenuShopInfoBean.getSStatus();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("status", sStatus);
                                    groupNotOpenFragment.setArguments(bundle);
                                    showFragment(groupNotOpenFragment, R.string.business_shangcheng);
                                    break;
                                case ID_DRAWER_MINE_ACCOUNT:
                                    // Opens a separate activity and leaves mLastClickPos
                                    // unchanged, so a refresh reselects the prior page.
                                    startActivity(MineAccountAct.class);
                                    break;
                                case ID_DRAWER_SHOPINFO:
                                    drawerResult.closeDrawer();
                                    mLastClickPos = ID_DRAWER_SHOPINFO;
                                    Bundle bundle1 = new Bundle();
                                    // The audit status reaches shopAuditFragment under key
                                    // aduitStatus.
                                    bundle1.putString("aduitStatus", mBaseMenuShopInfoBean.getStatus());
                                    shopAuditFragment.setArguments(bundle1);
                                    showFragment(shopAuditFragment, R.string.shop_apply_str);
                                    break;
                                case ID_DRAWER_MESSAGE:
                                    drawerResult.closeDrawer();
                                    mLastClickPos = ID_DRAWER_MESSAGE;
                                    showFragment(shopMessageFragment, R.string.message_notify_str);
                                    break;
                                case ID_DRAWER_SETTING:
                                    drawerResult.closeDrawer();
                                    mLastClickPos = ID_DRAWER_SETTING;
                                    showFragment(shopSettingFragment, R.string.system_setting_str);
                                    break;
                                case ID_DRAWER_EXIT:
                                    // Asks for confirmation with one logout item; only which value
                                    // 1 runs the logout.
                                    showActionSheet("确定要退出吗？", new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            switch (which) {
                                                case 1:
                                                    // Logout drops the push alias, clears stored user
                                                    // data and the static shop id, then opens the login
                                                    // screen and closes the other activities.
                                                    JPushInterface.deleteAlias(mContext, 1);
                                                    SPreUtils.clearUserData(mContext);
                                                    ContactUtils.SHOPID = "";
                                                    startActivity(LoginAct.class);
                                                    removeALLActivity();
                                                    removeALLActivityWhitOutClasses(LoginAct.class);
                                                    removeALLActivity();
                                                    break;
                                            }
                                        }
                                    }, new SheetItemBean(getString(R.string.logout), R.color.color_f18900));
                                    break;
                                default:
                                    drawerResult.closeDrawer();
                                    break;
                            }
                            return true;
                        }
                    })
                    .withDisplayBelowStatusBar(true)
                    .withHeader(headView)
                    .withHeaderDivider(false)
                    .build();
            // Item order is fixed: business items first, then my account, a divider, messages,
            // settings, a divider and exit; the branches only drop whichever business item is
            // null.
            if (null != waimaiItem && null != tuangouItem) {
                drawerResult.addItems(waimaiItem, tuangouItem, mineAccountItem, fgItem, messageNotifyItem, systemSettingItem, fgItem, exitItem);
            } else if (null != waimaiItem && null == tuangouItem) {
                drawerResult.addItems(waimaiItem, mineAccountItem, fgItem, messageNotifyItem, systemSettingItem, fgItem, exitItem);
            } else if (null == waimaiItem && null != tuangouItem) {
                drawerResult.addItems(tuangouItem, mineAccountItem, fgItem, messageNotifyItem, systemSettingItem, fgItem, exitItem);
            } else {
                drawerResult.addItems(mineAccountItem, fgItem, messageNotifyItem, systemSettingItem, fgItem, exitItem);
            }

            // Selection by launch type: 2 picks tuangou and any other value picks waimai; the
            // block below then sets the selection again from the open flags.
            drawerResult.setSelection(mType == 1 ? ID_DRAWER_WAIMAI : mType == 2 ? ID_DRAWER_TUANGOU : ID_DRAWER_WAIMAI);

            // Final choice: waimai when its status is "1" or when neither status is "1" and the
            // waimai item exists; otherwise tuangou if its item exists, else the message page.
            if (isWOpen == 0) {
                // Example: wStatus "2" and tStatus "4" give both flags 1, so the waimai page is
                // chosen if its item exists; wStatus "2" with tStatus "1" falls through to
                // tuangou.
                drawerResult.setSelection(ID_DRAWER_WAIMAI);
            } else if (isWOpen != 0 && isTOpen != 0 && null != waimaiItem) {
                drawerResult.setSelection(ID_DRAWER_WAIMAI);
            } else if (null != tuangouItem) {
                drawerResult.setSelection(ID_DRAWER_TUANGOU);
            } else {
                drawerResult.setSelection(ID_DRAWER_MESSAGE);
            }
        } else {
            // Refresh path: reselect the last chosen page and rewrite the three badges from the
            // new data.
            drawerResult.setSelection(mLastClickPos);
            drawerResult.updateBadge(ID_DRAWER_MESSAGE, new StringHolder(messgaeCount));
            drawerResult.updateBadge(ID_DRAWER_WAIMAI, new StringHolder(waimaiBadge));
            drawerResult.updateBadge(ID_DRAWER_TUANGOU, new StringHolder(tuangouBadge));
        }

    }

    /**
     * The title changes at once, while the fragment swap goes through the thread pool and back
     * onto the UI thread, so it lands on a later main-thread turn; the drawer is closed here if it
     * is still open.
     */
    private void showFragment(final BaseFragment showFragment, @StringRes int titleRes) {
        titleTv.setText(titleRes);
        ThreadPoolUtils.getThreadPool().execute(new AbstractPriorityRunnable(android.R.attr.priority) {

            @Override
            public void doSth() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOrHideFragment(showFragment, fragments);
                    }
                });
            }
        });
        if (null != drawerResult && drawerResult.isDrawerOpen()) {
            drawerResult.closeDrawer();
        }
    }


    /**
     * Every item gets the same text colour in both states and the same highlight colour; only the
     * identifier, icon and name vary.
     */
    private PrimaryDrawerItem createMenuItem(int menuId, @DrawableRes int iconRes, @StringRes int nameRes) {
        PrimaryDrawerItem menuItem = new PrimaryDrawerItem();
        menuItem.withIdentifier(menuId).withTextColorRes(R.color.color_333333).withSelectedTextColorRes(R.color.color_333333)
                .withIcon(iconRes).withSelectedColorRes(R.color.color_fce5c7)
                .withName(nameRes);
        return menuItem;
    }

    /**
     * Runs on each resume and on each refresh request. OkHttp callbacks run off the main thread,
     * so every outcome is posted to mHandler, which also hides the loading view in each case.
     */
    private void getShopMenuInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "readShop", "queryShopInfoByShopId", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_SHOPINFO_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // Non-2xx replies close the body without reading it; an empty body, a
                            // parse error or a missing body all end as GET_SHOPINFO_FAIL.
                            if (response.isSuccessful()) {
                                String rv = response.body().string();
                                if (!TextUtils.isEmpty(rv)) {
                                    MenuShopInfoResult menuShopInfoResult = JSON.parseObject(rv, MenuShopInfoResult.class);
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = GET_SHOPINFO_SUCCESS;
                                    msg.obj = menuShopInfoResult;
                                    msg.sendToTarget();
                                } else {
                                    mHandler.sendEmptyMessage(GET_SHOPINFO_FAIL);
                                }
                            } else {
                                response.body().close();
                                mHandler.sendEmptyMessage(GET_SHOPINFO_FAIL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(GET_SHOPINFO_FAIL);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: a press at 10000 ms shows a toast and records
        // the time; a press at 11500 ms (1500 later) exits, while one at 12500 ms toasts again and
        // restarts the window.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < 2000) {
            super.onBackPressed();
        } else {
            toast(getString(R.string.exit_app_str));
            lastTime = currentTime;
        }
    }

    /**
     * Created on the main thread with the default constructor, so it runs on the main looper;
     * network and printer threads hand their results here so the views can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // printer connection state change, state in arg1
                case BluetoothService.MESSAGE_STATE_CHANGE:
                    // arg1 values STATE_NONE and 1 both count as failure.
                    switch (msg.arg1) {
                        case BluetoothService.STATE_NONE:
                        case 1:
                            toast("打印机连接失败");
                            break;
                        case BluetoothService.STATE_CONNECTING:
                            toast("打印机连接中");
                            break;
                        case BluetoothService.STATE_CONNECTED:
                            toast("打印机连接成功");
                            break;
                    }
                    break;
                case GET_SHOPINFO_SUCCESS:
                    hideLoading();
                    MenuShopInfoResult menuShopInfoResult = (MenuShopInfoResult) msg.obj;
                    // Only resultcode "0" with a result goes further, and the order matters: the
                    // open flags and fragments must exist before initDrawer builds the listener
                    // and selection. A "0" code with no result just hides the loading view.
                    if ("0".equals(menuShopInfoResult.getResultcode())) {
                        if (null != menuShopInfoResult.getResult()) {
                            mBaseMenuShopInfoBean = menuShopInfoResult.getResult();
                            initOpenState();
                            initFragment();
                            initDrawer(menuShopInfoResult.getResult());
                        }
                    } else {
                        toast(menuShopInfoResult.getResultdesc());
                    }
                    break;
                case GET_SHOPINFO_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                // A successful join refetches the shop info, so the drawer statuses and badges
                // update.
                case ADD_SHOP_SUCCESS:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        getShopMenuInfo();
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ADD_SHOP_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the activity comes to the front, so status changes made elsewhere
        // show up in the drawer.
        getShopMenuInfo();
    }

    @Override
    public void sendOnClick(int type, Bundle bundle) {
        // Both join clicks carry type, ids and dispatchtype in the bundle and go through the same
        // doEnter call.
        switch (type) {
            case REFRESH_MENU:
                getShopMenuInfo();
                break;
            case WaimaiBusinessFragment.WAIMAI_JOIN_BTN_CLICK:
                doEnter(bundle.getInt("type"), bundle.getString("ids"), bundle.getString("dispatchtype"));
                break;
            case TBusinessFragment.TUANGOU_JOIN_BTN_CLICK:
                doEnter(bundle.getInt("type"), bundle.getString("ids"), bundle.getString("dispatchtype"));
                break;
        }
    }

    /**
     * Posts to the write endpoint, sending a null dispatch type as "0". The reply comes back to
     * mHandler as ADD_SHOP_SUCCESS or ADD_SHOP_FAIL.
     */
    private void doEnter(int type, String businessTypeIds, String dispatchType) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("businessTypeId", businessTypeIds);
        params.put("shopId", ContactUtils.SHOPID);
        params.put("type", String.valueOf(type));
        params.put("deliveryType", dispatchType == null ? "0" : dispatchType);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "addShopByType", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ADD_SHOP_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    ResultBean resultBean = JSON.parseObject(body, ResultBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ADD_SHOP_SUCCESS;
                    msg.obj = resultBean;
                    msg.sendToTarget();
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(ADD_SHOP_FAIL);
                }
            }
        });
    }

    /**
     * Reads the saved printer from the app's private file DeviceListActivity. The whole file is
     * read via available() and unmarshalled into a Parcel, which is rewound to position 0 before
     * readParcelable. Any failure, such as a missing file, returns null so no connection is tried;
     * finally recycles the parcel and closes the stream.
     */
    protected BluetoothDevice loadParce() {
        BluetoothDevice bd = null;
        FileInputStream fis = null;
        Parcel parcel = null;
        try {
            fis = getApplicationContext().openFileInput("DeviceListActivity");
            byte[] mParcelableData = new byte[fis.available()];
            fis.read(mParcelableData);
            parcel = Parcel.obtain();
            parcel.unmarshall(mParcelableData, 0, mParcelableData.length);
            parcel.setDataPosition(0);
            bd = parcel.readParcelable(BluetoothDevice.class.getClassLoader());
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            bd = null;
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bd;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Exposes mHandler to the base activity as its only handler.
        return new Handler[]{mHandler};
    }
}
