/*
 * ButterKnife-style binder for EditTaocanPicAdapter.PicDescHolder that assigns the picture,
 * re-choose, delete and description views from the row and later nulls them. The constructor
 * performs the lookups and unbind() clears them, throwing if called a second time.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class EditTaocanPicAdapter$PicDescHolder_ViewBinding<T extends EditTaocanPicAdapter.PicDescHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditTaocanPicAdapter$PicDescHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw with the quoted field description if the layout lacks the id, so
    // renaming an id in the layout breaks the row here.
    target.picIv = Utils.findRequiredViewAsType(source, R.id.picIv, "field 'picIv'", ImageView.class);
    target.rechooseTv = Utils.findRequiredViewAsType(source, R.id.rechooseTv, "field 'rechooseTv'", TextView.class);
    target.delIv = Utils.findRequiredViewAsType(source, R.id.delIv, "field 'delIv'", ImageView.class);
    target.picDescEt = Utils.findRequiredViewAsType(source, R.id.picDescEt, "field 'picDescEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picIv = null;
    target.rechooseTv = null;
    target.delIv = null;
    target.picDescEt = null;

    // Clearing the target is what lets the guard above detect a second unbind.
    this.target = null;
  }
}
