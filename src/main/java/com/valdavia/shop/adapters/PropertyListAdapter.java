/*
 * Shows a list of property types in a RecyclerView whose rows slide between a closed state and an
 * open editing state. The adapter holds the list, the state new holders start in and a horizontal
 * offset. Each holder it creates is registered with one ISlideHelper, and the adapter's slideOpen
 * and slideClose calls go through that helper. The holder's slide listener shows and hides the
 * delete and move icons, and its click handlers pass the item at the holder's current position to
 * the one listener set through setOnPropertyListOperateListener.
 */
package com.valdavia.shop.adapters;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.PropertyTypeListResult;
import com.valdavia.shop.ui.ISlideHelper;
import com.valdavia.shop.ui.SlideAnimatorListener;
import com.valdavia.shop.ui.SlideViewHolder;

import java.util.List;

public class PropertyListAdapter extends RecyclerView.Adapter<PropertyListAdapter.PropertyViewHolder> {

    private Context context;
    private List<PropertyTypeListResult.ProTypeBean> mList;
    /**
     * Receives every holder made in onCreateViewHolder; slideOpen and slideClose are forwarded to
     * it.
     */
    private ISlideHelper mSlideHelper = new ISlideHelper();

    /**
     * Given to each newly created holder. It starts at 20000, the value the end listener treats as
     * closed. The item click compares it with 30000 to choose between onChangeItem and
     * onClickItem, so it only changes behavior when the caller updates it through setCurrentState.
     */
    private int currentState = 20000;
    /**
     * Copied into each holder in its constructor, so setOffset affects only holders created
     * afterwards.
     */
    private int offSet = 30;

    public PropertyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so addItem, deleteItem and changeItem work on that same
     * list; no notify call is made here.
     */
    public void setData(List<PropertyTypeListResult.ProTypeBean> list) {
        mList = list;
    }

    /**
     * Does nothing when no list has been set. Otherwise the insert is reported at the old size: a
     * list of 3 gets the new item at index 3.
     */
    public void addItem(PropertyTypeListResult.ProTypeBean item) {
        if (mList != null) {
            int pos = mList.size();
            mList.add(item);
            notifyItemInserted(pos);
        }
    }

    /**
     * indexOf uses the bean's equals and finds only the first match. An unknown item or a null
     * list leaves the list and the view unchanged.
     */
    public void deleteItem(PropertyTypeListResult.ProTypeBean item) {
        int index = -1;
        if (mList != null) {
            index = mList.indexOf(item);
        }
        if (index != -1) {
            mList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Renames the first bean whose proId equals the given id and redraws only that row. No match
     * leaves everything unchanged.
     */
    public void changeItem(String proId, String name) {
        int index = -1;
        for (int i = 0 ; i < mList.size() ; i++) {
            PropertyTypeListResult.ProTypeBean bean = mList.get(i);
            if (proId.equals(bean.getProId())) {
                bean.setName(name);
                index  = i;
                break;
            }
        }
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    public void setCurrentState(int state) {
        currentState = state;
    }

    public int getCurrentState() {
        return currentState;
    }

    @Override
    public PropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView attaches the row itself, and the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property_type, parent, false);
        // The holder takes the adapter's state as it is at creation time.
        PropertyViewHolder vh = new PropertyViewHolder(view, currentState);
        // Holders are added to the helper here and are never removed in this adapter.
        mSlideHelper.add(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(PropertyViewHolder holder, int position) {
        // bind only forwards to the inherited onBindSlide, so the row's slide setup runs before
        // the name is filled in.
        holder.bind();
        PropertyTypeListResult.ProTypeBean bean = mList.get(position);
        holder.propertyTypeName.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public void setOffset(int offSet) {
        this.offSet = offSet;
    }

    public void slideOpen() {
        mSlideHelper.slideOpen();
    }

    public void slideClose() {
        mSlideHelper.slideClose();
    }

    /**
     * Row holder bound by Butter Knife. Its slide hooks move the name and the check icon by the
     * offset, and they scale the delete and move icons between 0 and 1.
     */
    public class PropertyViewHolder extends SlideViewHolder {
        @BindView(R.id.delete_iv)
        ImageView deleteIv;
        @BindView(R.id.property_type_name)
        TextView propertyTypeName;
        @BindView(R.id.choose_property_iv)
        ImageView choosePropertyIv;
        @BindView(R.id.operate_img)
        ImageView operateImg;

        PropertyViewHolder(View itemView, int stateOnCreate) {
            super(itemView, stateOnCreate);
            ButterKnife.bind(this, itemView);
            // Uses the adapter's offset as it is when this holder is built.
            setOffset(offSet);
            setSlideAnimatorListener(new SlideAnimatorListener() {
                @Override
                public void onSlideAnimationStart(Animator animation, int currentStatus) {
                    // 30000: slide opening
                    if (currentStatus == 30000) {
                        deleteIv.setVisibility(View.VISIBLE);
                        int position = getAdapterPosition();
                        // getAdapterPosition returns -1 (NO_POSITION) when the holder has no
                        // current item, so the bounds check then skips the move-icon update.
                        if (mList != null && position >= 0 && mList.size() > position) {
                            PropertyTypeListResult.ProTypeBean proTypeBean = mList.get(position);
                            // When the row opens, an item whose shop id is "0" keeps its move icon
                            // invisible.
                            if ("0".equals(proTypeBean.getShopId())) {
                                operateImg.setVisibility(View.INVISIBLE);
                            } else {
                                operateImg.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onSlideAnimationEnd(Animator animation, int currentStatus) {
                    // 20000: slide closed
                    if (currentStatus == 20000) {
                        deleteIv.setVisibility(View.INVISIBLE);
                        operateImg.setVisibility(View.INVISIBLE);
                    }
                }
            });
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A negative position means the holder is no longer tied to an item, so the
                    // tap is ignored.
                    if (mListener != null && position >= 0) {
                        PropertyTypeListResult.ProTypeBean item = mList.get(position);
                        mListener.onDeleteItem(item);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        PropertyTypeListResult.ProTypeBean item = mList.get(position);
                        // When currentState is 30000, a tap asks to change the item. Any other
                        // state gives a plain item click.
                        if (currentState == 30000) {
                            mListener.onChangeItem(item);
                        } else {
                            mListener.onClickItem(item);
                        }
                    }
                }
            });
            operateImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        // Passes the holder, not the bean. Returning false reports the long press
                        // as not consumed.
                        mListener.onMoveItem(PropertyViewHolder.this);
                    }
                    return false;
                }
            });
        }

        @Override
        public void doAnimationSet(int currentOffset, float currentScale) {
            deleteIv.setScaleX(currentScale);
            deleteIv.setScaleY(currentScale);
            operateImg.setScaleX(currentScale);
            operateImg.setScaleY(currentScale);
            propertyTypeName.setTranslationX(currentOffset);
            choosePropertyIv.setTranslationX(currentOffset);
        }

        @Override
        public void onBindSlideClose(int currentScale) {
            deleteIv.setScaleX(0);
            deleteIv.setScaleY(0);
            deleteIv.setVisibility(View.INVISIBLE);
            operateImg.setScaleX(0);
            operateImg.setScaleY(0);
            operateImg.setVisibility(View.INVISIBLE);
            propertyTypeName.setTranslationX(0);
            choosePropertyIv.setTranslationX(0);
        }

        @Override
        public void onBindSlideOpen(int currentScale) {
            deleteIv.setScaleX(1);
            deleteIv.setScaleY(1);
            deleteIv.setVisibility(View.VISIBLE);
            operateImg.setScaleX(1);
            operateImg.setScaleY(1);

            PropertyTypeListResult.ProTypeBean proTypeBean = mList.get(getAdapterPosition());
            if ("0".equals(proTypeBean.getShopId())) {
                operateImg.setVisibility(View.INVISIBLE);
            } else {
                operateImg.setVisibility(View.VISIBLE);
            }
            propertyTypeName.setTranslationX(getOffset());
            choosePropertyIv.setTranslationX(getOffset());
        }

        private void bind() {
            onBindSlide();
        }
    }

    /**
     * The single receiver for all row actions. While it is null, the delete tap, item tap and long
     * press do nothing.
     */
    private OnPropertyListOperateListener mListener;

    /**
     * Raised by rows for a delete-icon tap, an item tap outside state 30000, an item tap in state
     * 30000, and a long press on the move icon.
     */
    public interface OnPropertyListOperateListener {

        void onDeleteItem(PropertyTypeListResult.ProTypeBean item);

        void onClickItem(PropertyTypeListResult.ProTypeBean item);

        void onChangeItem(PropertyTypeListResult.ProTypeBean item);

        void onMoveItem(PropertyViewHolder vh);
    }

    public void setOnPropertyListOperateListener(OnPropertyListOperateListener listener) {
        mListener = listener;
    }

}
