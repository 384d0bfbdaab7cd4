/*
 * Shows a shop's parent property types in a list, loads them from the read endpoint, and lets the
 * user add, rename, delete and reorder them through write endpoints. Each OkHttp callback runs off
 * the main thread and posts a Message to ProHandler. ProHandler hides the loading indicator and
 * applies the parsed result to the adapter on the main thread. Saving the order goes through an
 * RxJava Observable instead. Items whose shopId is "0" are defaults: they cannot be renamed,
 * deleted or dropped onto, and they are left out of the saved order. Tapping an item opens
 * GoodsPropertyGridActivity, and its result is passed back to this activity's caller.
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
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.PropertyListAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.AddProResult;
import com.valdavia.shop.beans.GeneralResultBean;
import com.valdavia.shop.beans.IntentPropertyBean;
import com.valdavia.shop.beans.PropertyTypeListResult;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.exception.InterfaceFailException;
import com.valdavia.shop.net.GeneralOnSubscribe;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.SetTypeDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the adapter's operate listener, so taps, rename, delete and drag-handle events from
 * PropertyListAdapter arrive in the on*Item methods below.
 */
public class GoodsPropertyTypeListActivity extends BaseActivity implements PropertyListAdapter.OnPropertyListOperateListener{
	/**
	 * Message codes for the handler; ON_FAIL is used for every network or HTTP failure.
	 */
	private final static int ON_GET_TYPE_LIST = 1;
	private final static int ON_ADD_TYPE = 2;
	private final static int ON_CHANGE_TYPE = 3;
	private final static int ON_DELETE_TYPE = 4;

	/*标识该界面是作为操作属性添加还是规格添加*/
	private int operateType;

	@BindView(R.id.back_tv)
	TextView backTv;
	@BindView(R.id.back_iv)
	ImageView backIv;
	@BindView(R.id.right_tv)
	TextView rightTv;
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.right_iv)
	ImageView rightIv;

	@BindView(R.id.type_list)
	RecyclerView typeListRv;
	@BindView(R.id.add_type_btn)
	Button addTypeBtn;

	/**
	 * Created in setProTypeList, so onMoveItem depends on the list having loaded at least once.
	 */
	private ItemTouchHelper mTouchHelper;
	/**
	 * The list from the last successful load; onMove swaps entries here, and getSortedList numbers
	 * them in this order when saving.
	 */
	private List<PropertyTypeListResult.ProTypeBean> typeList;
	/**
	 * Bundle key that carries the deleted bean from the delete callback to the handler, which then
	 * removes that item from the list.
	 */
	private final String KEY_PRO_BEAN = "proBean";
	/**
	 * Taken from the launching intent's "keyPros" and passed on unchanged to
	 * GoodsPropertyGridActivity.
	 */
	private ArrayList<IntentPropertyBean> pros;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Extras are read before super.onCreate, so operateType and pros are already set if the
		// base class's onCreate goes on to call initView.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// A missing key reads as 0, which matches neither operate constant.
			operateType = bundle.getInt("keySkuOrPro");
			pros = bundle.getParcelableArrayList("keyPros");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initParms(Bundle parms) {
	}

	@Override
	public int getLayout() {
		return R.layout.act_goods_property_type_list;
	}

	@Override
	public void initView(View view) {
		// Sets a transparent window background on this activity.
		getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
		// OPERATE_PRO selects the property title and OPERATE_SKU the spec title. A missing extra reads
		// as 0 and leaves the layout's title unchanged.
		if(operateType == UploadGoodsAct.OPERATE_PRO){
			titleTv.setText(R.string.goods_property_type);
		}else if(operateType == UploadGoodsAct.OPERATE_SKU){
			titleTv.setText(R.string.goods_sku_type);
		}
		// The label's text also serves as the mode flag: editAndSaveList compares it to
		// R.string.edit to choose between entering edit mode and saving.
		rightTv.setText(R.string.edit);
		rightTv.setVisibility(View.VISIBLE);
		backIv.setOnClickListener(this);
		rightTv.setOnClickListener(this);
		addTypeBtn.setOnClickListener(this);

		// A vertical LinearLayoutManager, so getMovementFlags below allows only up and down drags.
		typeListRv.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	public void doBusiness(Context mContext) {
		// The list is fetched only here; later add, rename and delete results change the adapter
		// in place and do not reload.
		getProTypeList();
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()){
			case R.id.back_iv:
				finish();
				break;
			case R.id.right_tv:
				editAndSaveList();
				break;
			case R.id.add_type_btn:
				showAddParentProDialog();
				break;
		}
	}

	/**
	 * Toggles edit mode. Entering sets adapter state 30000 and opens the slide controls. Leaving
	 * with nothing to save restores state 20000 without a request. Otherwise the new order is
	 * posted, and the label and adapter are reset only in onNext, so after an error the screen
	 * stays in finish mode and the user can tap again.
	 */
	private void editAndSaveList() {
		final PropertyListAdapter adapter = (PropertyListAdapter) typeListRv.getAdapter();
		String edit = getString(R.string.edit);
		if (edit.equals(rightTv.getText().toString())) {
			rightTv.setText(R.string.finish);

			if (adapter != null) {
				// 30000 is the value set on entering edit mode; both ways of leaving edit mode set
				// 20000.
				adapter.setCurrentState(30000);
				adapter.slideOpen();
			}
		} else {
			// null when typeList is null or every entry is a default, so there is nothing to send.
			final ArrayList<PropertyTypeListResult.ProTypeBean> sortedList = getSortedList();
			if(sortedList == null){
				rightTv.setText(R.string.edit);
				if(adapter != null){
					adapter.setCurrentState(20000);
					adapter.slideClose();
				}
				return;
			}

			HashMap<String, Object> params = new HashMap<>();
			params.put("shopId", ContactUtils.SHOPID);
			params.put("list", sortedList);
			// The request runs on the io scheduler and its callbacks on the main thread.
			// showLoading runs in onSubscribe, and hideLoading runs in onComplete or onError, not
			// in onNext.
			Observable.create(new GeneralOnSubscribe<Object>(HostApiUtil.getInstance().getWriteInterfaceUrl(),
					"wgoods",
					"updateSpecconfigSort",
					params,
					Object.class))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<GeneralResultBean<Object>>() {
						@Override
						public void onSubscribe(@NonNull Disposable d) {
							showLoading();
						}

						@Override
						public void onNext(@NonNull GeneralResultBean<Object> resultBean) {
							// The GeneralResultBean is not inspected here: reaching onNext is
							// treated as success, and failures such as InterfaceFailException are
							// handled in onError.
							rightTv.setText(R.string.edit);

							if (adapter != null) {
								adapter.setCurrentState(20000);
								adapter.slideClose();
							}
						}

						@Override
						public void onError(@NonNull Throwable e) {
							hideLoading();

							// Any other exception type hides the loading indicator but shows no
							// message.
							if (e instanceof IOException) {
								toast(R.string.bad_network);
							} else if (e instanceof InterfaceFailException) {
								toast(e.getMessage());
							}
						}

						@Override
						public void onComplete() {
							hideLoading();
						}
					});
		}
	}

	/**
	 * Skips defaults (shopId "0") and numbers the rest from 1 in list order, writing the number
	 * into each bean's sort. Example: [default, A, B] gives A sort "1", B sort "2" and returns [A,
	 * B]. A null typeList, or one with only defaults, returns null.
	 */
	@Nullable
	private ArrayList<PropertyTypeListResult.ProTypeBean> getSortedList() {
		ArrayList<PropertyTypeListResult.ProTypeBean> list;
		if (typeList != null) {
			list = new ArrayList<>();
			int i = 1;
			for (PropertyTypeListResult.ProTypeBean t : typeList) {
				if ("0".equals(t.getShopId())) {
					continue;
				}
				t.setSort(String.valueOf(i));
				list.add(t);
				i++;
			}
			if (list.size() == 0) {
				list = null;
			}
		} else {
			list = null;
		}
		return list;
	}

	private void showAddParentProDialog(){
		// Names are limited to 8 characters and may not contain inner spaces.
		SetTypeDialog dialog = new SetTypeDialog.Builder(this)
				.setMaxLength(8)
				.setSpaceInnerAllowed(false)
				.setTitleName("添加分类")
				.build();
		dialog.setAddTypeListener(new SetTypeDialog.AddTypeListener() {
			@Override
			public void updateType(String name) {
				addTypeToServer(name);
			}
		});
		dialog.show();
	}

	/**
	 * The name is sent with type "1". It is also passed to the handler in the message Bundle,
	 * because the handler builds the new list item from it and the proId that comes back.
	 */
	private void addTypeToServer(final String name){
		showLoading();

		Map<String, String> params = new HashMap<>(8);
		params.put("shopId", ContactUtils.SHOPID);
		params.put("type", String.valueOf(1));
		params.put("name", name);

		OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wgoods",
				"addParentProApp", params, new okhttp3.Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						// Runs on an OkHttp thread, so it only posts ON_FAIL; the handler then
						// hides the loading indicator and shows the bad-network toast.
						mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						// A non-2xx response is reported the same way as a network failure
						// (ON_FAIL).
						if(response.isSuccessful()){
							// The body is read and parsed on the background thread, so the handler
							// receives a ready AddProResult.
							String s = response.body().string();
							AddProResult result = JSON.parseObject(s, AddProResult.class);
							Message msg = mHandler.obtainMessage();
							msg.what = ON_ADD_TYPE;
							msg.obj = result;
							Bundle bundle = new Bundle();
							bundle.putString("typeName", name);
							msg.setData(bundle);
							msg.sendToTarget();
						}else{
							response.close();
							mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
						}
					}


				});

	}

	/**
	 * If no adapter is set yet because the list never loaded, the new item is dropped without
	 * notice.
	 */
	private void addTypeInList(PropertyTypeListResult.ProTypeBean proTypeBean){
		PropertyListAdapter adapter = (PropertyListAdapter) typeListRv.getAdapter();
		if(adapter != null){
			adapter.addItem(proTypeBean);
		}
	}

	/**
	 * The only request that uses the read URL and the "goods" module; add, rename and delete use
	 * the write URL and "wgoods".
	 */
	private void getProTypeList(){
		showLoading();

		Map<String, String> params = new HashMap<>(5);
		params.put("shopId", ContactUtils.SHOPID);

		OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "goods",
				"queryParProList", params, new okhttp3.Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						if(response.isSuccessful()){
							String result = response.body().string();
							PropertyTypeListResult propertyTypeListResult =
									JSON.parseObject(result, PropertyTypeListResult.class);
							Message msg = mHandler.obtainMessage();
							msg.what = ON_GET_TYPE_LIST;
							msg.obj = propertyTypeListResult;
							msg.sendToTarget();
						}else{
							response.close();
							mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
						}
					}
				});
	}

	/**
	 * Each call creates a new adapter and a new ItemTouchHelper attached to the RecyclerView, and
	 * keeps a reference to the list in typeList.
	 */
	private void setProTypeList(List<PropertyTypeListResult.ProTypeBean> list){
		typeList = list;
		PropertyListAdapter adapter = new PropertyListAdapter(getApplicationContext());
		adapter.setOnPropertyListOperateListener(this);
		adapter.setData(list);
		typeListRv.setAdapter(adapter);

		mTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback(){

			@Override
			public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				// The grid branch allows four directions; with the LinearLayoutManager set in
				// initView, only UP | DOWN is returned, and no swipe flags are set.
				if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
					return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
							ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
				}else{
					return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
				}
			}
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				int fromPosition = viewHolder.getAdapterPosition();
				int toPosition = target.getAdapterPosition();
				// Adapter positions index typeList directly, so the adapter order must match
				// typeList. Dropping onto a default refuses the swap but still returns true; for
				// example, dragging A over a default at position 0 shows a toast and nothing
				// moves.
				PropertyTypeListResult.ProTypeBean overTypeBean = typeList.get(toPosition);
				String shopId = overTypeBean.getShopId();
				if("0".equals(shopId)){
					toast("默认分类不能排序");
					return true;
				}

				Collections.swap(typeList, fromPosition, toPosition);
				typeListRv.getAdapter().notifyItemMoved(fromPosition, toPosition);
				return true;
			}

			@Override
			public boolean isLongPressDragEnabled() {
				// Drags start only when the adapter reports its drag handle through onMoveItem,
				// which calls startDrag.
				return false;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
			}

			@Override
			public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
				super.onSelectedChanged(viewHolder, actionState);
			}

			@Override
			public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				super.clearView(recyclerView, viewHolder);
			}

		});

		mTouchHelper.attachToRecyclerView(typeListRv);
	}

	/**
	 * Only proId is sent. The bean itself travels in the message Bundle so that ON_DELETE_TYPE
	 * removes that exact item from the adapter.
	 */
	private void deleteParentProInServer(final PropertyTypeListResult.ProTypeBean proTypeBean){
		showLoading();

		Map<String, String> params = new HashMap<>(3);
		params.put("proId", proTypeBean.getProId());

		OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wgoods",
				"delParentProApp", params,
				new okhttp3.Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						if(response.isSuccessful()){
							String string = response.body().string();
							ResultBean resultBean = JSON.parseObject(string, ResultBean.class);
							Message message = mHandler.obtainMessage();
							message.what = ON_DELETE_TYPE;
							message.obj = resultBean;
							Bundle bundle = new Bundle();
							bundle.putParcelable(KEY_PRO_BEAN, proTypeBean);
							message.setData(bundle);
							message.sendToTarget();
						}else{
							response.close();
							mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
						}
					}
				});
	}

	private void deleteParentProInList(PropertyTypeListResult.ProTypeBean proTypeBean){
		PropertyListAdapter adapter = (PropertyListAdapter) typeListRv.getAdapter();
		if(adapter != null){
			adapter.deleteItem(proTypeBean);
		}
	}

	/**
	 * Sends proId, shopId and the new name. On success the handler renames the list item by proId,
	 * so the local list changes only after the server accepts.
	 */
	private void changeParentProInServer(final PropertyTypeListResult.ProTypeBean proTypeBean, final String newName){
		showLoading();
		Map<String, String> params = new HashMap<>(8);
		params.put("proId", proTypeBean.getProId());
		params.put("shopId", ContactUtils.SHOPID);
		params.put("name", newName);

		OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wgoods",
				"updateParentProApp", params,
				new okhttp3.Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						if(response.isSuccessful()){
							String string = response.body().string();
							ResultBean resultBean = JSON.parseObject(string, ResultBean.class);
							Message message = mHandler.obtainMessage();
							message.what = ON_CHANGE_TYPE;
							message.obj = resultBean;
							Bundle bundle = new Bundle();
							bundle.putString("proId", (proTypeBean.getProId()));
							bundle.putString("newName", newName);
							message.setData(bundle);
							message.sendToTarget();
						}else{
							response.close();
							mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
						}
					}
				});
	}

	private void changeParentProInList(String proId, String newName){
		PropertyListAdapter adapter = (PropertyListAdapter) typeListRv.getAdapter();
		if(adapter != null){
			adapter.changeItem(proId,newName);
		}
	}

	private void showChangeParentProDialog(final PropertyTypeListResult.ProTypeBean proTypeBean){
		// Same limits as the add dialog; the current name appears as the hint.
		SetTypeDialog dialog = new SetTypeDialog.Builder(this)
				.setMaxLength(8)
				.setSpaceInnerAllowed(false)
				.setTitleName("修改分类")
				.setHintName(proTypeBean.getName())
				.build();
		dialog.setAddTypeListener(new SetTypeDialog.AddTypeListener() {
			@Override
			public void updateType(String newName) {
				changeParentProInServer(proTypeBean, newName);
			}
		});
		dialog.show();
	}

	@Override
	public void onDeleteItem(final PropertyTypeListResult.ProTypeBean proTypeBean) {
		String shopId = proTypeBean.getShopId();
		if("0".equals(shopId)){
			toast("默认分类不能删除");
			return;
		}
		ActionSheetDialog as = new ActionSheetDialog(this);
		as.setTitle("被删除分类内的规格同步删除");
		as.addSheetItem("删除分类", R.color.color_ff2422, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				deleteParentProInServer(proTypeBean);
			}
		});

		as.show();
	}

	@Override
	public void onClickItem(PropertyTypeListResult.ProTypeBean proTypeBean) {
		// Copies every launching extra, then adds or overrides the operate type, the parent's shop
		// id, id and name, and the pros list, before starting the grid with request code 1.
		Bundle bundle = new Bundle(getIntent().getExtras());
		bundle.putInt("keySkuOrPro", operateType);
		bundle.putString("keyParentProShopId", proTypeBean.getShopId());
		bundle.putString("keyParentProId", proTypeBean.getProId());
		bundle.putString("keyParentName", proTypeBean.getName());
		bundle.putParcelableArrayList("keyPros", pros);
		startActivityForResult(GoodsPropertyGridActivity.class, bundle, 1);
	}

	@Override
	public void onChangeItem(final PropertyTypeListResult.ProTypeBean proTypeBean) {
		String shopId = proTypeBean.getShopId();
		if("0".equals(shopId)){
			toast("默认分类不能修改名称");
			return;
		}
		showChangeParentProDialog(proTypeBean);
	}

	@Override
	public void onMoveItem(PropertyListAdapter.PropertyViewHolder viewHolder) {
		mTouchHelper.startDrag(viewHolder);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		setResult(RESULT_OK,data);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Holds the activity through a WeakReference so a pending reply does not keep a finished
	 * activity alive. If the activity is gone, the message is ignored. It is created during
	 * construction on the main thread, so messages are handled there.
	 */
	private static class ProHandler extends Handler {
		WeakReference<GoodsPropertyTypeListActivity> mActivity;

		public ProHandler(GoodsPropertyTypeListActivity activity) {
			mActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Hides the loading indicator before the switch, so every reply code, ON_FAIL
			// included, ends the spinner started by the request.
			if(mActivity.get() != null){
				mActivity.get().hideLoading();
				switch (msg.what){
					case ON_GET_TYPE_LIST: {
						PropertyTypeListResult result = (PropertyTypeListResult)msg.obj;
						String resultcode = result.getResultcode();
						// Resultcode "0" is taken as success here and in the other cases; any
						// other code shows the server's resultdesc.
						if("0".equals(resultcode)){
							mActivity.get().setProTypeList(result.getResult().getList());
						}else{
							mActivity.get().toast(result.getResultdesc());
						}
						break;
					}
					case ON_ADD_TYPE: {
						AddProResult addResult = (AddProResult)msg.obj;
						if("0".equals(addResult.getResultcode())){
							String proId = addResult.getResult().getProId();
							// Falls back to an empty name if the Bundle entry is missing.
							String typeName = msg.getData().getString("typeName", "");
							PropertyTypeListResult.ProTypeBean proTypeBean = new PropertyTypeListResult.ProTypeBean();
							proTypeBean.setType(1);
							proTypeBean.setName(typeName);
							proTypeBean.setProId(proId);
							// Setting the current shop id means the new item is not treated as a
							// default, so it can be renamed, deleted and included in
							// getSortedList.
							proTypeBean.setShopId(ContactUtils.SHOPID);

							mActivity.get().addTypeInList(proTypeBean);
						}else{
							mActivity.get().toast(addResult.getResultdesc());
						}
						break;
					}
					case ON_CHANGE_TYPE: {
						ResultBean rb = (ResultBean)msg.obj;
						if("0".equals(rb.getResultcode())){
							Bundle data = msg.getData();
							String proId = data.getString("proId", "");
							String newName = data.getString("newName", "");
							mActivity.get().changeParentProInList(proId,newName);
						}else{
							mActivity.get().toast(rb.getResultdesc());
						}
						break;
					}
					case ON_DELETE_TYPE: {
						ResultBean resultBean = (ResultBean)msg.obj;
						if("0".equals(resultBean.getResultcode())){
							PropertyTypeListResult.ProTypeBean proTypeBean = msg.getData()
									.getParcelable(mActivity.get().KEY_PRO_BEAN);
							mActivity.get().deleteParentProInList(proTypeBean);
						}else{
							mActivity.get().toast(resultBean.getResultdesc());
						}
						break;
					}
					case ContactUtils.ON_FAIL:
						mActivity.get().toast(R.string.bad_network);
						break;
				}
			}
		}
	}
	/**
	 * Initialised when the activity is constructed, before onCreate, so all requests can post to
	 * it.
	 */
	private Handler mHandler = new ProHandler(this);


	@Override
	protected Handler[] getHandlers() {
		// Hands mHandler to BaseActivity through its getHandlers hook.
		return new Handler[]{mHandler};
	}

}
