/*
 * Attaches the nested RecyclerView and the two text views of a FoodAdapter.TOrderListViewHolder
 * from its item_food row, and clears them again. The constructor fetches each required view by id
 * into the holder. unbind nulls those three fields and the target, and because a second call
 * throws, each binding is cleared only once.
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

public class FoodAdapter$TOrderListViewHolder_ViewBinding<T extends FoodAdapter.TOrderListViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public FoodAdapter$TOrderListViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // A missing id, or a view of another type, makes the lookup throw with the field named in the
    // message.
    target.Recyler_list = ((RecyclerView)Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'Recyler_list'", RecyclerView.class));
    target.Tv_listName = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_listName, "field 'Tv_listName'", TextView.class));
    target.Tv_optionalNumber = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_optionalNumber, "field 'Tv_optionalNumber'", TextView.class));
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.Recyler_list = null;
    target.Tv_listName = null;
    target.Tv_optionalNumber = null;
    this.target = null;
  }
}
