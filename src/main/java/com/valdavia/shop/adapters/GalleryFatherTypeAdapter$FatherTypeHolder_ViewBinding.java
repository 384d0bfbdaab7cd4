/*
 * Attaches the marker image, type name and number views of a
 * GalleryFatherTypeAdapter.FatherTypeHolder from its item_father_type row, and clears them again.
 * Each required view is looked up by id and stored in the holder. unbind nulls the three fields
 * and its target, and a second unbind throws because the target is already gone.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class GalleryFatherTypeAdapter$FatherTypeHolder_ViewBinding<T extends GalleryFatherTypeAdapter.FatherTypeHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public GalleryFatherTypeAdapter$FatherTypeHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // The lookup throws if fg_img is absent or is not an ImageView.
    target.fgImg = ((ImageView)Utils.findRequiredViewAsType(source, R.id.fg_img, "field 'fgImg'", ImageView.class));
    target.fatherTypeName = ((TextView)Utils.findRequiredViewAsType(source, R.id.father_type_name, "field 'fatherTypeName'", TextView.class));
    target.numberTv = ((TextView)Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class));
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.fgImg = null;
    target.fatherTypeName = null;
    target.numberTv = null;
    this.target = null;
  }
}
