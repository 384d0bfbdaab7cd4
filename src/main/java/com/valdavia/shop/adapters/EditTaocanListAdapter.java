/*
 * Sectioned list adapter for editing a package's goods, with one header per goods type and one row
 * per good showing name, line price and quantity. Rows write quantity changes straight into the
 * shared TypeBean and GoodsBean lists held by the adapter, refresh the affected rows, and then
 * report the changed good plus a recomputed grand total to an optional listener. Reducing a
 * quantity to zero removes the good, and removing the last good of a type removes the whole
 * section. The same list is exposed through getList(), so the caller sees every change.
 */
package com.valdavia.shop.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.ChooseGroupResult;
import com.valdavia.shop.tools.NumberUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class EditTaocanListAdapter extends SectioningAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * One entry per section; each TypeBean's goods list is edited in place by the plus and minus
     * buttons.
     */
    private ArrayList<ChooseGroupResult.TypeBean> list;
    private OnClickListener listener;

    /**
     * Both callbacks run after the bean and the views are updated; totalPrice is the "#.##"
     * formatted sum over every remaining good.
     */
    public interface OnClickListener {
        void onAdd(ChooseGroupResult.GoodsBean goodsBean, String totalPrice);

        void onMinus(ChooseGroupResult.GoodsBean goodsBean, String totalPrice);
    }

    public EditTaocanListAdapter(Context context, ArrayList<ChooseGroupResult.TypeBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getNumberOfSections() {
        // A null list yields no sections, so no other per-section method is asked for data.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // Reads the current size of that type's goods list, which shrinks as the minus button
        // removes goods.
        return list.get(sectionIndex).getList().size();
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // Every type gets a header row showing its name.
        return true;
    }

    @Override
    public ItemHolder onCreateItemViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_taocan_list, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public TypeHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int headerType) {
        View view = inflater.inflate(R.layout.item_taocan_type_header, viewGroup, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(ItemViewHolder itemViewHolder, int sectionIndex, int itemIndex, int itemType) {
        ItemHolder holder = (ItemHolder) itemViewHolder;
        ChooseGroupResult.TypeBean typeBean = list.get(sectionIndex);
        List<ChooseGroupResult.GoodsBean> goodsList = typeBean.getList();
        ChooseGroupResult.GoodsBean goodsBean = goodsList.get(itemIndex);

        // The separator is hidden on the last row of a section only; the minus handler rebinds the
        // new last row after a removal so this check runs again.
        if (itemIndex == goodsList.size() - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        holder.goodsNameTv.setText(goodsBean.getGoodsName());
        // Line price is unit price times quantity, both strings parsed as BigDecimal; for example
        // price "2.5" and count "3" give 7.5 before formatting.
        BigDecimal b = new BigDecimal(goodsBean.getGoodsPrice());
        b = b.multiply(new BigDecimal(goodsBean.getGoodsCount()));
        holder.goodsPrice.setText(NumberUtils.formatMoney(b.doubleValue()));
        // The count string is shown as-is, the same text the buttons parse and rewrite.
        holder.goodsNumberTv.setText(goodsBean.getGoodsCount());

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder headerViewHolder, int sectionIndex, int headerType) {
        ChooseGroupResult.TypeBean typeBean = list.get(sectionIndex);
        TypeHolder holder = (TypeHolder) headerViewHolder;
        holder.typeNameTv.setText(typeBean.getTypeName());
    }


    class TypeHolder extends HeaderViewHolder {
        TextView typeNameTv;

        TypeHolder(View itemView) {
            super(itemView);
            // The header layout's root view is itself the TextView, so no child lookup is needed.
            this.typeNameTv = (TextView) itemView;
        }
    }

    class ItemHolder extends ItemViewHolder {
        @BindView(R.id.goods_name_tv)
        TextView goodsNameTv;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.minus_iv)
        ImageView minusIv;
        @BindView(R.id.goods_number_tv)
        TextView goodsNumberTv;
        @BindView(R.id.add_iv)
        ImageView addIv;
        @BindView(R.id.bottom_line)
        View bottomLine;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initView();
        }

        private void initView() {
            addIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the holder is no longer attached to a row, so the
                    // click is ignored.
                    int layoutPosition = getAdapterPosition();
                    if (layoutPosition < 0) {
                        return;
                    }
                    // The flat adapter position is turned into a section and an index within it to
                    // reach the bean behind this row.
                    int section = getSectionForAdapterPosition(layoutPosition);
                    int item = getPositionOfItemInSection(section, layoutPosition);

                    ChooseGroupResult.GoodsBean goodsBean = list.get(section).getList().get(item);

                    // Quantity is stored as a string, so it is parsed, incremented with no upper
                    // bound and written back.
                    int count = Integer.valueOf(goodsBean.getGoodsCount());
                    goodsBean.setGoodsCount(String.valueOf(count + 1));

                    // Rebinding the row refreshes both the quantity text and the line price from
                    // the updated bean.
                    notifySectionItemChanged(section, item);
                    if (listener != null) {
                        // The total is recomputed after the bean is updated, so it already
                        // includes the new unit.
                        listener.onAdd(goodsBean, takeTotalPrice());
                    }
                }
            });

            minusIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = getAdapterPosition();
                    if (layoutPosition < 0) {
                        return;
                    }
                    int section = getSectionForAdapterPosition(layoutPosition);
                    int item = getPositionOfItemInSection(section, layoutPosition);

                    ChooseGroupResult.TypeBean typeBean = list.get(section);
                    ChooseGroupResult.GoodsBean goodsBean = list.get(section).getList().get(item);

                    List<ChooseGroupResult.GoodsBean> goodsList = typeBean.getList();

                    // The count is clamped at zero; a good already at zero is still treated as
                    // reaching zero and is removed.
                    int count = Integer.valueOf(goodsBean.getGoodsCount());
                    if (count - 1 < 0) {
                        count = 0;
                    } else {
                        count = count - 1;
                    }
                    goodsBean.setGoodsCount(String.valueOf(count));


                    if (count == 0) { //移除当前商品
                        // The bean is removed from the shared list before any notify call, so the
                        // adapter's counts already match what is announced.
                        goodsList.remove(item);
                        if (goodsList.size() > 0) {
                            notifySectionItemRemoved(section, item);
                            // If the removed row was the last one, the previous row becomes last
                            // and is rebound so its separator hides; for example removing index 2
                            // of 3 leaves size 2, so item 1 is refreshed.
                            if (item == goodsList.size()) {
                                notifySectionItemChanged(section, item - 1);
                            }
                        } else {  //删除整组商品
                            // With no goods left, the type entry itself is removed and the whole
                            // section with its header disappears.
                            list.remove(section);
                            notifySectionRemoved(section);
                        }
                    } else {
                        notifySectionItemChanged(section, item);
                    }
                    if (listener != null) {
                        // The bean passed here may already be removed from the list; its count is
                        // 0, and the total no longer includes it.
                        listener.onMinus(goodsBean, takeTotalPrice());
                    }

                }
            });


        }
    }


    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<ChooseGroupResult.TypeBean> getList() {
        // Returns the live list, so the caller sees every quantity change and removal made by the
        // rows.
        return list;
    }

    /**
     * Sums count times price over every good in every type with BigDecimal; for example goods 3 x
     * 2.50 and 1 x 4 give 11.50, formatted as "11.5".
     */
    private String takeTotalPrice() {
        String tempTotal = "0";
        if (list != null) {
            BigDecimal total = new BigDecimal("0");
            for (ChooseGroupResult.TypeBean types : list) {
                for (ChooseGroupResult.GoodsBean goods : types.getList()) {
                    BigDecimal count = new BigDecimal(goods.getGoodsCount());
                    BigDecimal price = new BigDecimal(goods.getGoodsPrice());
                    total = total.add(count.multiply(price));
                }
            }
            // "#.##" keeps at most two decimals and drops trailing zeros, so an empty total prints
            // as "0" and 11.50 as "11.5".
            DecimalFormat df = new DecimalFormat("#.##");
            tempTotal = df.format(total.doubleValue());
        }
        return tempTotal;
    }
}
