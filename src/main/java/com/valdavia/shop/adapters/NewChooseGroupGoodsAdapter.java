/*
 * Shows a list of goods that the user can pick, each row with a checkbox image and a quantity
 * stepper. Picks live in choosedGoodsMap, which maps each chosen bean to its quantity in insertion
 * order. typeCountMap is supplied from outside and gives the number of picked goods per type, so a
 * new pick is refused once its type holds 50. Tapping the picture or the checkbox toggles a pick
 * and reports the parent type id to the listener, while plus and minus change the quantity within
 * 1 to 100; each change calls notifyItemChanged so onBindViewHolder redraws that row from the map.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.TChooseGoodsBean;
import com.valdavia.shop.tools.NumberUtils;
import com.valdavia.shop.tools.Tools;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class NewChooseGroupGoodsAdapter extends RecyclerView.Adapter<NewChooseGroupGoodsAdapter.GoodsHolder> {
    private final String selected = "1";
    private final String unSelected = "2";
    private Context context;
    private List<TChooseGoodsBean> list;

    private LayoutInflater inflater;
    /**
     * Chosen goods and their quantities; a bean with no entry, or with an entry of 0, is drawn as
     * unchosen.
     */
    private LinkedHashMap<TChooseGoodsBean, Integer> choosedGoodsMap = new LinkedHashMap<>();
    /**
     * Per-type counts used only for the 50 limit; this adapter only reads them, so the owner of
     * the map must keep the counts current.
     */
    private HashMap<String, Integer> typeCountMap = new HashMap<>();

    /**
     * Returns the live map rather than a copy, so changes made by the caller show up on the next
     * bind.
     */
    public LinkedHashMap<TChooseGoodsBean, Integer> getChoosedGoodsMap() {
        return choosedGoodsMap;
    }

    /**
     * Replaces the map without notifying, so rows already on screen keep their old state until
     * they are bound again.
     */
    public void setChoosedGoodsMap(LinkedHashMap<TChooseGoodsBean, Integer> choosedGoodsMap) {
        this.choosedGoodsMap = choosedGoodsMap;
    }

    /**
     * May be null, in which case the 50-per-type limit is skipped.
     */
    public void setFatherTypeCountMap(HashMap<String, Integer> typeCountMap) {
        this.typeCountMap = typeCountMap;
    }

    public NewChooseGroupGoodsAdapter(Context context, List<TChooseGoodsBean> list) {

        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the whole list and redraws every row; choosedGoodsMap is kept, so beans still in it
     * stay chosen.
     */
    public void setData(List<TChooseGoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_choose_group_goods, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        TChooseGoodsBean goodsBean = list.get(position);
        Tools.loadRoundImg(context, goodsBean.getGoodsPic(), holder.goodIv);
        holder.goodNameTv.setText(goodsBean.getGoodsName());
        holder.priceTv.setText(NumberUtils.formatMoney(goodsBean.getGoodsPrice()));

        Tools.loadImg(context, Tools.getPngUrl(goodsBean.getGoodsPic()), holder.goodIv);
        holder.priceTip.setVisibility(View.VISIBLE);
        // Unit is shown after the price with a leading slash, so a unit of kg gives /kg.
        holder.priceTip.setText(String.format("/%s", goodsBean.getUnit()));

        // A null entry and an entry of 0 both fall to the unchecked state with the stepper hidden;
        // INVISIBLE keeps its space so the row layout does not shift.
        Integer chosenCount = choosedGoodsMap.get(goodsBean);
        if (chosenCount == null) {
            holder.goodCheckIv.setImageResource(R.drawable.gx_04);
            holder.goodsNumberLayout.setVisibility(View.INVISIBLE);
        } else {
            if (chosenCount == 0) {
                holder.goodCheckIv.setImageResource(R.drawable.gx_04);
                holder.goodsNumberLayout.setVisibility(View.INVISIBLE);

            } else {
                // For example, a bean mapped to 3 shows the checked image and the number 3.
                holder.goodCheckIv.setImageResource(R.drawable.gx_01);
                holder.goodsNumberLayout.setVisibility(View.VISIBLE);
                holder.goodsNumberTv.setText(String.valueOf(chosenCount));
            }
        }
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Optional; every call site checks it for null.
     */
    private OnGoodsClickListener listener;

    class GoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.good_check_iv)
        ImageView goodCheckIv;
        @BindView(R.id.good_iv)
        RoundedImageView goodIv;
        @BindView(R.id.good_name_tv)
        TextView goodNameTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.price_tip)
        TextView priceTip;
        @BindView(R.id.add_iv)
        ImageView addIv;
        @BindView(R.id.goods_number_tv)
        TextView goodsNumberTv;
        @BindView(R.id.minus_iv)
        ImageView minusIv;
        @BindView(R.id.goods_number_layout)
        LinearLayout goodsNumberLayout;

        GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            goodIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is no longer tied to an item, such as while it is
                    // being removed, so the click is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TChooseGoodsBean goodsBean = list.get(position);
                    // Unchoosing needs no limit check and drops the quantity along with the entry.
                    if (choosedGoodsMap.containsKey(goodsBean)) {
                        choosedGoodsMap.remove(goodsBean);
                        if(listener != null){
                            listener.onRemoveGoods(goodsBean.getParentType().getTypeId());
                        }
                    } else {
                        /**增加限制，如果该分类商品数已达50，则不允许添加***/
                        if(typeCountMap != null){
                            // The limit is looked up by the bean's own type id, while the listener
                            // below receives its parent type's id.
                            Integer count = typeCountMap.get(goodsBean.getTypeId());
                            if(count != null && count >= 50){
                                Toast.makeText(itemView.getContext() ,"每个分类最多添加50个商品！" ,Toast.LENGTH_SHORT).show();
                                // A refused pick leaves the map unchanged and skips the redraw.
                                return;
                            }
                        }
                        // A new pick always starts at a quantity of 1.
                        choosedGoodsMap.put(goodsBean,1);
                        if(listener != null){
                            listener.onChooseGoods(goodsBean.getParentType().getTypeId());
                        }
                    }
                    // Rebinding the row swaps the checkbox image and shows or hides the stepper to
                    // match the map.
                    notifyItemChanged(position);
                }
            });

            // Same toggle as the picture click, so either part of the row picks or unpicks the
            // goods.
            goodCheckIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TChooseGoodsBean goodsBean = list.get(position);
                    if(choosedGoodsMap.containsKey(goodsBean)){
                        choosedGoodsMap.remove(goodsBean);
                        if(listener != null){
                            listener.onRemoveGoods(goodsBean.getParentType().getTypeId());
                        }
                    }else {
                        /**增加限制，如果该分类商品数已达50，则不允许添加***/
                        if(typeCountMap != null){
                            Integer count = typeCountMap.get(goodsBean.getTypeId());
                            if(count != null && count >= 50){
                                Toast.makeText(itemView.getContext() ,"每个分类最多添加50个商品！" ,Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        choosedGoodsMap.put(goodsBean ,1);
                        if(listener != null){
                            listener.onChooseGoods(goodsBean.getParentType().getTypeId());
                        }
                    }
                    notifyItemChanged(position);
                }
            });

            /**绑定+-监听**/
            addIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TChooseGoodsBean goodsBean = list.get(position);
                    // num is unboxed in the comparison, so this relies on the stepper being
                    // visible only for goods already in the map.
                    Integer num = choosedGoodsMap.get(goodsBean);
                    // Quantity caps at 100: 99 becomes 100, and further taps at 100 do nothing.
                    if(num < 100){
                        num += 1;
                        choosedGoodsMap.put(goodsBean ,num);
                        notifyItemChanged(position);
                    }
                }
            });

            minusIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TChooseGoodsBean goodsBean = list.get(position);
                    Integer num = choosedGoodsMap.get(goodsBean);
                    // Quantity floors at 1: 2 becomes 1, and at 1 the tap does nothing; removing
                    // the goods takes a tap on the checkbox or the picture.
                    if(num > 1){
                        num -= 1;
                        choosedGoodsMap.put(goodsBean ,num);
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Both callbacks receive the parent type id of the goods picked or unpicked, once per toggle;
     * quantity changes are not reported.
     */
    public interface OnGoodsClickListener {
        void onChooseGoods(String typeId);

        void onRemoveGoods(String typeId);
    }
}
