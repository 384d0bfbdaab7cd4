/*
 * Lets the shop edit its goods categories on the device and then save the whole list in one
 * request. On start the list is fetched for the shop id and shopType. It is shown in a
 * RecyclerView whose rows can be dragged by a move icon, renamed, deleted or added to. Each edit
 * changes typeList in memory and notifies the adapter, and nothing reaches the server until Save,
 * which numbers the rows by position and posts the list. Network callbacks only post messages to
 * mHandler, which updates the screen and, after a successful save, returns RESULT_OK and closes.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.SetTypeAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.GoodsTypeBean;
import com.valdavia.shop.beans.GoodsTypeResultBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.SetTypeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SetTypeAct extends BaseActivity implements SetTypeAdapter.TypeTouchListener {
    /**
     * Message codes for mHandler: 1 carries a fetched list, 3 a save result and 2 any network or
     * status failure; they must stay distinct because handleMessage switches on them.
     */
    private static final int GET_TYPE_SUCCESS = 1;
    private static final int UPDATE_LIST = 3;
    public final static int ON_FAIL = 2;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.type_rv)
    RecyclerView typeRv;
    @BindView(R.id.add_type_btn)
    Button addTypeBtn;
    @BindView(R.id.right_iv)
    ImageView rightIv;

    /**
     * Holds the rows in display order; the fetched list replaces it in handleMessage, and every
     * move, delete, add and rename edits it before the adapter is notified.
     */
    private List<GoodsTypeBean> typeList = new ArrayList<>();
    /**
     * Sent with both the fetch and the save, so both requests address the same category set; stays
     * null when the intent has no extras.
     */
    private String shopType;

    /**
     * Kept so onMoveImgTouch can start a drag on the row whose move icon was touched.
     */
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so shopType is already set if the base class runs
        // its setup hooks from there.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            shopType=extras.getString("shopType");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_set_type;
    }

    @Override
    public void initView(View view) {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.save);
        typeRv.setLayoutManager(new LinearLayoutManager(this));
        typeRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_ededed).size(1).build());
        // Drag-only helper: rows reorder by dragging, swiping is off, and a drag starts only from
        // the move icon.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // With the LinearLayoutManager set above, the vertical branch applies; a grid
                // would also allow sideways moves.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN; // 创建需要drag的标志;上下左右拖动效果
                    return makeMovementFlags(dragFlags, 0);  // 只允许拖动，不允许滑动
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN; // 创建需要drag的标志
                    return makeMovementFlags(dragFlags, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到item原来的position
                int toPosition = target.getAdapterPosition();//得到目标position
                // Each onMove call swaps the two entries so typeList follows the on-screen order;
                // for example, dragging row 0 past row 1 turns [A, B, C] into [B, A, C]. Returning
                // true tells the helper the move was applied.
                Collections.swap(typeList, fromPosition, toPosition);
                typeRv.getAdapter().notifyItemMoved(fromPosition, toPosition);//更新recyclerview中Item的位置方法(数据集改变之后)
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;  // 拖动只由移动图标触发
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                //当item被选中改变时，触发
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }
        });
        mItemTouchHelper.attachToRecyclerView(typeRv);
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText("管理分类");
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        addTypeBtn.setOnClickListener(this);
        // The list is fetched here, and the adapter is only created once the reply arrives.
        getTypeList();

    }

    /**
     * Asks the read endpoint for this shop's categories without touching views. Success posts the
     * parsed result as GET_TYPE_SUCCESS, while a failed call, a non-2xx status or an error reading
     * the body posts ON_FAIL.
     */
    private void getTypeList() {
        HashMap<String, Object> params = new HashMap<>(15);
        params.put("shopId", ContactUtils.SHOPID);
        params.put("shopType", shopType);
        OkHttpUtils.getInstance().doPostWithObject(HostApiUtil.getInstance().getReadInterfaceUrl(), "goods",
                "queryGoodsTypeByUp", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        mHandler.sendEmptyMessage(ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                String json = response.body().string();
                                GoodsTypeResultBean typeResult = JSON.parseObject(json, GoodsTypeResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = GET_TYPE_SUCCESS;
                                msg.obj = typeResult;
                                msg.sendToTarget();

                            } else {
                                // The body is not read on this path, so the response is closed
                                // here to release it.
                                response.close();
                                mHandler.sendEmptyMessage(ON_FAIL);
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            mHandler.sendEmptyMessage(ON_FAIL);
                        }
                    }
                });

    }

    /**
     * Creates the adapter only the first time; if an adapter is already attached, the list passed
     * in is ignored.
     */
    private void setTypeData(List<GoodsTypeBean> typeBeen) {
        if (typeRv.getAdapter() == null) {
            SetTypeAdapter setTypeAdapter = new SetTypeAdapter(mContext, typeBeen);
            setTypeAdapter.setTypeTouchListener(this);
            typeRv.setAdapter(setTypeAdapter);
        }
    }

    private void showDelDialog(final int position) {
        // One-item sheet warning that the category's goods move to the default category; item 1 is
        // that delete entry, and any other index does nothing.
        showActionSheet("删除分类后，分类内的商品将移至默认分类内", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                deleteType(position);
                                break;
                        }
                    }
                }
                , new SheetItemBean("删除分类")
        );
    }

    /**
     * Deletes only from the local list, and the server sees the removal when saveTypeList sends
     * the remaining rows. A row with isDefault 1 is refused here as well as in onDeleteClick.
     */
    private void deleteType(int position) {
        if (1 == typeList.get(position).getIsDefault()) {
            toast("默认分类不能删除");
        } else {
            // Removing before notifyItemRemoved keeps the adapter's count in step with the list.
            typeList.remove(position);
            typeRv.getAdapter().notifyItemRemoved(position);
        }
    }

    private void addTypeDialog() {
        // Caps the list at 20 rows: at exactly 20 a toast is shown and no dialog opens.
        if (typeList != null) {
            if (typeList.size() == 20) {
                toast(getString(R.string._20_type_at_most));
                return;
            }
        }
        // Names are limited to 12 characters and may contain inner spaces.
        SetTypeDialog setTypeDialog = new SetTypeDialog.Builder(this).setMaxLength(12).setSpaceInnerAllowed(true).setTitleName("添加分类").build();
        setTypeDialog.setAddTypeListener(new SetTypeDialog.AddTypeListener() {
            @Override
            public void updateType(String typeName) {
                // Drops the new name when the list has not loaded yet, since there is no adapter
                // to notify.
                if (typeRv == null || typeRv.getAdapter() == null) {
                    return;
                }
                // The new row gets only a name; its sort value is assigned on save.
                GoodsTypeBean typeBean = new GoodsTypeBean();
                typeBean.setName(typeName);
                typeList.add(typeBean);
                // The row is appended, so its index is size - 1; with 5 rows before the add, item
                // 5 is inserted.
                typeRv.getAdapter().notifyItemInserted(typeList.size() - 1);
                toast("添加成功");
            }
        });
        setTypeDialog.show();
    }

    private void changeTypeDialog(final int position) {
        // The bean is captured once and renamed in place, so the new name stays in typeList and
        // goes out with the next save.
        final GoodsTypeBean typeBean = typeList.get(position);
        SetTypeDialog setTypeDialog = new SetTypeDialog.Builder(this).setMaxLength(12).setSpaceInnerAllowed(true).setTitleName("修改分类").setContent(typeBean.getName()).build();
        setTypeDialog.setAddTypeListener(new SetTypeDialog.AddTypeListener() {
            @Override
            public void updateType(String typeName) {
                typeBean.setName(typeName);
                typeRv.getAdapter().notifyItemChanged(position);
                toast("修改成功");
            }
        });
        setTypeDialog.show();
    }

    private void saveTypeList() {
        //修改商品分类顺序接口，按当前列表顺序写入排序值

        if (typeList != null) {
            // Sort values are 1-based positions: rows [A, B, C] get 1, 2 and 3, so the dragged
            // order is what gets stored.
            for (int i = 0; i < typeList.size(); i++) {
                GoodsTypeBean typeBean = typeList.get(i);
                typeBean.setSort(i + 1);
            }
            HashMap<String, Object> params = new HashMap<>(15);
            params.put("shopId", ContactUtils.SHOPID);
            params.put("shopType", shopType);
            // The whole list goes out, including rows added here and leaving out rows deleted
            // here.
            params.put("list", typeList);
            OkHttpUtils.getInstance().doPostWithObject(HostApiUtil.getInstance().getWriteInterfaceUrl(), "goods",
                    "updateShopGoodsType", params, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                            mHandler.sendEmptyMessage(ON_FAIL);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            // A 2xx reply is parsed and sent to mHandler as UPDATE_LIST; other
                            // statuses close the response and post ON_FAIL.
                            if (response.isSuccessful()) {
                                Message message = mHandler.obtainMessage();
                                String jsonString = response.body().string();
                                ResultBean resultBean = JSON.parseObject(jsonString, ResultBean.class);

                                message.what = UPDATE_LIST;
                                message.obj = resultBean;
                                message.sendToTarget();
                            } else {
                                response.close();
                                mHandler.sendEmptyMessage(ON_FAIL);
                            }
                        }
                    });
        }

    }

    @Override
    public void onDeleteClick(int position) {
        // Guard for the default category (isDefault 1); only other rows reach the confirmation
        // sheet.
        GoodsTypeBean typeBean = typeList.get(position);
        if (typeBean.getIsDefault() == 1) {
            toast("默认分类不能删除");
        } else {
            showDelDialog(position);
        }
    }

    @Override
    public void onMoveImgTouch(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter when the move icon is touched; this is the only way a drag starts,
        // because long-press dragging is off.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemClick(int position) {
        // Tapping a row opens the rename dialog prefilled with its current name.
        changeTypeDialog(position);
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // Save sends the current names and order to the server.
                saveTypeList();
                break;
            case R.id.add_type_btn:
                addTypeDialog();
                break;
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_TYPE_SUCCESS:
                    GoodsTypeResultBean typeResult = (GoodsTypeResultBean) msg.obj;
                    // A resultcode of "0" means success; if such a reply has no result, typeList
                    // stays as it was and no adapter is created.
                    if ("0".equals(typeResult.getResultcode())) {
                        if (typeResult.getResult() != null) {
                            typeList = typeResult.getResult().getList();
                            setTypeData(typeList);
                        }
                    } else {
                        // Any other resultcode shows the server's description.
                        toast(typeResult.getResultdesc());
                    }
                    break;
                case UPDATE_LIST:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        // RESULT_OK tells the caller the categories changed, just before this
                        // screen closes.
                        setResult(RESULT_OK);
                        toast(R.string.save_success);
                        finish();
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ON_FAIL:
                    // Shared by both requests, so fetch and save failures show the same network
                    // message.
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Exposes mHandler to the base class.
        return new Handler[]{mHandler};
    }
}
