/*
 * Shows the child entries of one parent property in a three-column grid, lets the user pick, add,
 * rename or delete them, and hands the picks back to the caller. onCreate reads the intent extras,
 * and doBusiness then queries the child list. Each network callback posts a message to ProHandler,
 * which builds the adapter through setPros (marking incoming picks in initSelectedState) or
 * changes the adapter for add, rename and delete. Grid edits go to the server first and reach the
 * adapter only when the reply's resultcode is "0". Submit builds the result list from operateType,
 * pros and shouldWatch, then finishes with RESULT_OK.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.SonProGridAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.AddProResult;
import com.valdavia.shop.beans.IntentPropertyBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.SonPropertyResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.SetTypeDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as the grid adapter's listener. The adapter reports delete, add, rename, over-limit and
 * clear-original events through the callbacks below.
 */
public class GoodsPropertyGridActivity extends BaseActivity implements SonProGridAdapter.OnSonProOperateListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;

    @BindView(R.id.property_grid)
    RecyclerView propertyGrid;

    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Read from the keySkuOrPro extra and only compared with UploadGoodsAct.OPERATE_SKU and
     * OPERATE_PRO. Any other value leaves the title unset and makes initSelectedState change
     * nothing.
     */
    private int operateType;//操作类型，目前有属性以及sku，即值为1标识的是Sku,2标识属性
    /**
     * When this is "0", the edit toggle is hidden and the adapter is flagged as default. When it
     * is null, the right text keeps the visibility set by the layout.
     */
    private String parentProShopId;
    /**
     * Sent as proId when querying children, and as parentId when adding or renaming a child.
     */
    private String parentProId;
    private String parentName; //父名字，随结果一起返回
    @Nullable
    private ArrayList<IntentPropertyBean> pros;//传入的已选属性
    private boolean shouldWatch; //传入的属性一个都没有匹配上时为true，提交时若未选中任何项则返回原属性
    /**
     * For SKUs it is lowered by the number of unmatched incoming entries, e.g. 3 passed in, 1
     * matched, 2 left gives 5 - 2 = 3. It is pushed to the adapter in setPros.
     */
    private int limit = MAX_LIMIT; //最大添加个数

    /**
     * Every network callback reports here, so the adapter and loading state are changed only
     * inside handleMessage.
     */
    private ProHandler mHandler = new ProHandler(this);
    /**
     * These four codes share one switch with ContactUtils.ON_FAIL, so each must differ from it.
     */
    private static final int ON_GET_PROS = 1;
    private static final int ON_DEL_SON = 2;
    private static final int ON_ADD_SON = 3;
    private static final int ON_CHANGE_SON = 4;
    private static final int UPDATE_TYPE = 2;

    /**
     * Public cap used as the start value of limit, as the property-mode reset, by
     * onShouldClearOriginal and in the over-limit toast.
     */
    public static final int MAX_LIMIT = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate runs. Without extras every field keeps its
        // default, so operateType is 0 and pros is null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            operateType = bundle.getInt("keySkuOrPro");
            pros = bundle.getParcelableArrayList("keyPros");
            parentProShopId = bundle.getString("keyParentProShopId");
            parentProId = bundle.getString("keyParentProId");
            parentName = bundle.getString("keyParentName");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_goods_property_grid;
    }

    @Override
    public void initView(View view) {
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        // The right text acts as an edit/finish toggle that is shown only for non-default parents.
        if (parentProShopId != null) {
            if ("0".equals(parentProShopId)) {//是默认属性
                rightTv.setVisibility(View.INVISIBLE);
            } else {
                rightTv.setVisibility(View.VISIBLE);
                rightTv.setText(R.string.edit);
            }
        }
        if (operateType == UploadGoodsAct.OPERATE_PRO) {
            titleTv.setText(R.string.goods_property);
        } else if (operateType == UploadGoodsAct.OPERATE_SKU) {
            titleTv.setText(R.string.goods_sku);
        }
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        //初始化列表
        propertyGrid.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void doBusiness(Context mContext) {
        // The grid stays without an adapter until this request succeeds, so submit and the edit
        // toggle do nothing until then.
        getPros();
    }

    @Override
    public void widgetClick(View widget) {
        switch (widget.getId()) {
            case R.id.submit_btn:
                SonProGridAdapter adapter = (SonProGridAdapter) propertyGrid.getAdapter();
                // No adapter means the list never loaded, so submit leaves the screen open and
                // returns nothing.
                if (adapter == null) break;
                ArrayList<IntentPropertyBean> items = adapter.getSelectItems();
                ArrayList<IntentPropertyBean> resultBeans;//提交的属性列表
                // SKU mode returns the selections plus any incoming entries that matched no grid
                // item, so unmatched SKUs are not lost.
                if (operateType == UploadGoodsAct.OPERATE_SKU) {//规格
                    resultBeans = mergeList(items);
                } else {
                    // shouldWatch is true only when none of the incoming properties matched.
                    // Submitting with nothing selected then returns the original list untouched.
                    // Otherwise only the current selections are returned.
                    if (shouldWatch) {
                        if (items.size() == 0) {//未选中任何项时返回原属性
                            resultBeans = pros;
                        } else {
                            resultBeans = items;
                        }
                    } else {
                        resultBeans = items;
                    }
                }
                Intent intent = new Intent();
                // The result keys are the same keys this screen reads in onCreate, so the caller
                // can pass the result straight back in.
                intent.putParcelableArrayListExtra("keyPros", resultBeans);
                intent.putExtra("keyParentName", parentName);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_tv:
                //编辑和完成
                SonProGridAdapter sonProGridAdapter = (SonProGridAdapter) propertyGrid.getAdapter();
                String edit = getString(R.string.edit);
                // The button's own text holds the mode. Showing "edit" means edit mode is entered
                // now; any other text means it is left.
                if (edit.equals(rightTv.getText().toString())) {
                    rightTv.setText(R.string.finish);
                    if (sonProGridAdapter != null) sonProGridAdapter.open();
                } else {
                    rightTv.setText(R.string.edit);
                    if (sonProGridAdapter != null) sonProGridAdapter.close();
                }
                break;
        }
    }

    private void getPros() {
        showLoading();
        Map<String, String> params = new HashMap<>(3);
        params.put("proId", parentProId);
        // Query on the read endpoint. The response body is parsed on OkHttp's thread, and only the
        // parsed object is passed on in message.obj.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "goods",
                "querySonProList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // ON_FAIL is the shared network-failure message. Every callback reports
                        // through the handler, so the grid and toasts are touched only from the
                        // handler's thread.
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String string = response.body().string();
                            SonPropertyResult sonPropertyResult = JSON.parseObject(string, SonPropertyResult.class);
                            Message message = mHandler.obtainMessage();
                            message.what = ON_GET_PROS;
                            message.obj = sonPropertyResult;
                            message.sendToTarget();
                        } else {
                            // The unsuccessful body is never read, so it is closed here before the
                            // failure message is sent.
                            response.close();
                            mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                        }
                    }
                });
    }

    private void setPros(List<SonPropertyResult.SonProperty> list) {
        // A new adapter is built on each successful load and replaces any earlier one on the grid.
        SonProGridAdapter sonProGridAdapter = new SonProGridAdapter(this);
        sonProGridAdapter.setListener(this);
        sonProGridAdapter.setIsDefault("0".equals(parentProShopId));
        // Selection marks must be set on the list before setData hands it over. The limit is set
        // last because initSelectedState is what adjusts it.
        sonProGridAdapter.setData(initSelectedState(list));//初始化显示的选中状态
        sonProGridAdapter.setLimit(limit);
        propertyGrid.setAdapter(sonProGridAdapter);
    }

    /**
     * 初始化选中的属性
     *
     * @param list 从服务器上获取到的所有属性
     */
    private List<SonPropertyResult.SonProperty> initSelectedState(List<SonPropertyResult.SonProperty> list) {
        // Matching goes by name equality. Each grid item takes the first incoming entry with the
        // same name and removes it, so one incoming entry can mark at most one grid item.
        if (operateType==UploadGoodsAct.OPERATE_SKU){
            if (pros != null && pros.size() > 0) {
                for (SonPropertyResult.SonProperty sp:list){
                    //匹配到后移除并停止内层循环
                    for (Iterator<IntentPropertyBean> iterator=pros.iterator();iterator.hasNext();){
                        IntentPropertyBean ipb= iterator.next();
                        if (ipb.getName().equals(sp.getName())){
                            sp.setSelected(true);
                            iterator.remove();//移除
                            break;
                        }
                    }
                }
                // 规格最多添加5个，主动减去
                limit = limit - pros.size();
            }
        }else if (operateType==UploadGoodsAct.OPERATE_PRO){
            // With no incoming properties nothing is marked and shouldWatch stays false.
            if (pros == null || pros.size() < 1) {
            } else {
                int originalSize = pros.size();
                for (SonPropertyResult.SonProperty sp : list) {
                    for (Iterator<IntentPropertyBean> iterator = pros.iterator(); iterator.hasNext(); ) {
                        IntentPropertyBean ipb = iterator.next();
                        if (ipb.getName().equals(sp.getName())) {
                            sp.setSelected(true);
                            iterator.remove();//移除
                            break;
                        }
                    }
                }
                // With 3 passed in: 1 or 2 left means a partial match, and the leftovers are
                // dropped; 3 left means no match, so shouldWatch is set; 0 left means every one
                // matched.
                if (pros.size() > 0 && pros.size() < originalSize) {
                    //只匹配上一部分，全部去除
                    pros.clear();
                } else if (pros.size() == originalSize) {
                    // 一个都没有匹配上
                    shouldWatch = true;
                } else if (pros.size() == 0) {
                    // 全部匹配上了
                }
            }
            // Property mode always gets the full cap, whatever it held before.
            limit = MAX_LIMIT;
        }
        return list;
    }

    /**
     * 合并多选的数据
     *
     * @param list 当前选中的多个数据
     */
    private ArrayList<IntentPropertyBean> mergeList(ArrayList<IntentPropertyBean> list) {
        // The incoming list is extended in place and returned. contains relies on
        // IntentPropertyBean's equals, e.g. selections [A] with leftovers [A, B] become [A, B].
        if (pros != null && pros.size() > 0) {
            for (IntentPropertyBean original : pros) {
                if (!list.contains(original)) {
                    list.add(original);
                }
            }
        }
        return list;
    }

    @Override
    public void onDeleteSonPro(SonPropertyResult.SonProperty sonProperty) {
        // The grid item is removed only after the server confirms, in ON_DEL_SON.
        deleteSonProInServer(sonProperty);
    }

    @Override
    public void onAddSonPro() {
        showAddDialog();
    }

    @Override
    public void onChangeSonPro(SonPropertyResult.SonProperty sonProperty) {
        showChangeDialog(sonProperty);
    }

    /**
     * Once the adapter asks for this, leftover originals are no longer merged or returned, and the
     * adapter gets back the full cap.
     */
    @Override
    public void onShouldClearOriginal() {
        if (pros != null) {
            pros.clear();
            SonProGridAdapter sonProGridAdapter = (SonProGridAdapter) propertyGrid.getAdapter();
            if (sonProGridAdapter != null) sonProGridAdapter.setLimit(MAX_LIMIT);
        }
    }

    @Override
    public void onAddMoreThanLimit() {
        // The message always shows MAX_LIMIT, even when the SKU limit was lowered.
        toast(String.format(Locale.SIMPLIFIED_CHINESE, "最多添加%d个%s", MAX_LIMIT,
                operateType == UploadGoodsAct.OPERATE_SKU ? "规格" : "属性"));
    }
    //——————————————————————以下为删除子属性——————————————————————

    /**
     * 请求删除子属性
     */
    private void deleteSonProInServer(final SonPropertyResult.SonProperty sonProperty) {
        showLoading();
        Map<String, String> params = new HashMap<>(3);
        params.put("proId", sonProperty.getProId());
        // Deletion uses the write endpoint. The handler needs the proId after the reply, so it
        // travels in the message's Bundle.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wgoods",
                "delSonProApp", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String string = response.body().string();
                            ResultBean bean = JSON.parseObject(string, ResultBean.class);
                            Message message = mHandler.obtainMessage();
                            message.what = ON_DEL_SON;
                            message.obj = bean;
                            Bundle bundle = new Bundle();
                            bundle.putString("proId", sonProperty.getProId());
                            message.setData(bundle);
                            message.sendToTarget();
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                        }
                    }
                });
    }

    /**
     * 在列表中删除子属性
     *
     * @param proId proId
     */
    private void deleteSonProInGrid(String proId) {
        SonProGridAdapter sonProGridAdapter = (SonProGridAdapter) propertyGrid.getAdapter();
        // Removal is keyed by proId, the id sent to the server.
        if (sonProGridAdapter != null) sonProGridAdapter.delete(proId);
    }


//    ——————添加的相关方法——————

    /**
     * 显示添加属性或规格的dialog
     */
    private void showAddDialog() {
        String title;
        if (operateType == UploadGoodsAct.OPERATE_SKU) {
            title = "添加规格";
        } else {
            title = "添加属性";
        }
        // Names are capped at 8 characters and may not contain spaces.
        SetTypeDialog setTypeDialog = new SetTypeDialog.Builder(this).setMaxLength(8)
                .setSpaceInnerAllowed(false) // 不允许录入空格
                .setTitleName(title)
                .build();
        setTypeDialog.setAddTypeListener(new SetTypeDialog.AddTypeListener() {
            @Override
            public void updateType(String name) {
                // The confirmed name goes straight to the server. The grid only gets it on
                // success.
                addSonProInServer(name);
            }
        });
        setTypeDialog.show();
    }

    private void addSonProInServer(final String name) {
        showLoading();
        Map<String, String> params = new HashMap<>(10);
        params.put("shopId", ContactUtils.SHOPID);
        // Type is fixed at 2, matching the setType(2) used for the local item in ON_ADD_SON.
        params.put("type", String.valueOf(2));
        params.put("name", name);
        params.put("parentId", parentProId);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wgoods",
                "addSonProApp", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String string = response.body().string();
                            AddProResult addProResult = JSON.parseObject(string, AddProResult.class);
                            Message message = mHandler.obtainMessage();
                            message.what = ON_ADD_SON;
                            message.obj = addProResult;
                            Bundle bundle = new Bundle();
                            // The entered name is carried to the handler, because AddProResult
                            // supplies only the new proId.
                            bundle.putString("name", name);
                            message.setData(bundle);
                            message.sendToTarget();
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                        }
                    }
                });
    }

    /**
     * 在列表中添加该属性
     *
     * @param sonProperty 属性
     */
    private void addSonProInList(SonPropertyResult.SonProperty sonProperty) {
        SonProGridAdapter sonProGridAdapter = (SonProGridAdapter) propertyGrid.getAdapter();
        if (sonProGridAdapter != null) sonProGridAdapter.add(sonProperty);
    }


    //    ——————修改属性或规格——————
    private void showChangeDialog(final SonPropertyResult.SonProperty sonProperty) {
        String title;
        if (operateType == UploadGoodsAct.OPERATE_SKU) {
            title = "修改规格";
        } else {
            title = "修改属性";
        }
        // The current name is shown as the hint, so an entry reaches the server only as typed.
        SetTypeDialog setTypeDialog = new SetTypeDialog.Builder(this)
                .setMaxLength(8)
                .setSpaceInnerAllowed(false) // 不允许录入空格
                .setHintName(sonProperty.getName())
                .setTitleName(title)
                .build();

        setTypeDialog.setAddTypeListener(new SetTypeDialog.AddTypeListener() {
            @Override
            public void updateType(String newName) {
                changeSonProInServer(sonProperty, newName);
            }
        });
        setTypeDialog.show();
    }

    private void changeSonProInServer(final SonPropertyResult.SonProperty sonProperty, final String newName) {
        showLoading();
        Map<String, String> params = new HashMap<>(6);
        params.put("name", newName);
        params.put("proId", sonProperty.getProId());
        // The parent id is sent along with the child's proId and new name.
        params.put("parentId", parentProId);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wgoods",
                "updateSonProApp", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String string = response.body().string();
                            ResultBean bean = JSON.parseObject(string, ResultBean.class);
                            Message message = mHandler.obtainMessage();
                            message.what = ON_CHANGE_SON;
                            message.obj = bean;
                            Bundle bundle = new Bundle();
                            bundle.putString("proId", sonProperty.getProId());
                            // Both the id and the new name go to the handler, so the grid can be
                            // renamed without reloading.
                            bundle.putString("newName", newName);
                            message.setData(bundle);
                            message.sendToTarget();
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                        }
                    }
                });
    }
    //    ——————修改子属性结束——————


    private void changeSonProInList(String proId, String newName) {
        SonProGridAdapter sonProGridAdapter = (SonProGridAdapter) propertyGrid.getAdapter();
        // The adapter finds the item by proId and applies the new name.
        if (sonProGridAdapter != null) sonProGridAdapter.change(proId, newName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected Handler[] getHandlers() {
        // The activity's handler is exposed to the base class through this override.
        return new Handler[]{mHandler};
    }


    /**
     * 静态类配合弱引用，避免持有Activity
     */
    private static class ProHandler extends Handler {
        WeakReference<GoodsPropertyGridActivity> mActivity;

        ProHandler(GoodsPropertyGridActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped.
            if (mActivity.get() != null) {
                GoodsPropertyGridActivity activity = mActivity.get();
                // Loading is hidden for every message, ON_FAIL included, ending the indicator each
                // request started.
                activity.hideLoading();
                switch (msg.what) {
                    case ON_GET_PROS:
                        SonPropertyResult sonPropertyResult = (SonPropertyResult) msg.obj;
                        // resultcode "0" fills the grid. Any other code shows the server's
                        // resultdesc and leaves the grid empty.
                        if ("0".equals(sonPropertyResult.getResultcode())) {
                            activity.setPros(sonPropertyResult.getResult().getList());
                        } else {
                            activity.toast(sonPropertyResult.getResultdesc());
                        }
                        break;
                    case ON_DEL_SON:
                        ResultBean bean = (ResultBean) msg.obj;
                        if ("0".equals(bean.getResultcode())) {
                            String proId = msg.getData().getString("proId", "");
                            activity.deleteSonProInGrid(proId);
                        } else {
                            activity.toast(bean.getResultdesc());
                        }
                        break;
                    case ON_ADD_SON:
                        AddProResult addResult = (AddProResult) msg.obj;
                        if ("0".equals(addResult.getResultcode())) {
                            String name = msg.getData().getString("name", "");
                            // The new grid item is built locally from the typed name, the shop id,
                            // type 2 and the proId the server returned, instead of reloading the
                            // list.
                            SonPropertyResult.SonProperty sonProperty = new SonPropertyResult.SonProperty();
                            sonProperty.setShopId(ContactUtils.SHOPID);
                            sonProperty.setType(2);
                            sonProperty.setName(name);
                            sonProperty.setProId(addResult.getResult().getProId());
                            activity.addSonProInList(sonProperty);
                        } else {
                            activity.toast(addResult.getResultdesc());
                        }
                        break;
                    case ON_CHANGE_SON:
                        ResultBean rb = (ResultBean) msg.obj;
                        if ("0".equals(rb.getResultcode())) {

                            Bundle bundle = msg.getData();
                            String proId = bundle.getString("proId", "");
                            String newName = bundle.getString("newName", "");
                            activity.changeSonProInList(proId, newName);
                        } else {
                            activity.toast(rb.getResultdesc());
                        }
                        break;
                    case ContactUtils.ON_FAIL:
                        // Every transport failure and every non-success HTTP status lands here
                        // with the same toast.
                        activity.toast(R.string.bad_network);
                        break;
                }
            }
        }
    }
}
