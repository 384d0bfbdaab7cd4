/*
 * Binds a meal-group row's title, nested goods list and select-count text to the
 * MealDetailViewHolder fields by id. On unbind it nulls all three fields and the holder reference.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class MealDetailAdapter$MealDetailViewHolder_ViewBinding<T extends MealDetailAdapter.MealDetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MealDetailAdapter$MealDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mealGroupTv = Utils.findRequiredViewAsType(source, R.id.meal_group_tv, "field 'mealGroupTv'", TextView.class);
    // goods_rv must be a RecyclerView in the layout; a missing or differently typed view makes
    // construction throw instead of leaving a null field.
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealGroupTv = null;
    target.goodsRv = null;
    target.selectTv = null;
  }
}
