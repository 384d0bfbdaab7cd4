/*
 * Attaches the four message text views of a FanKuiAdapter.TzxxViewHolder from its inflated row and
 * later detaches them. The constructor looks up each view by resource id and stores it in the
 * holder. unbind sets those same fields and its own target to null, so the two run in that order
 * and unbind works once.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class FanKuiAdapter$TzxxViewHolder_ViewBinding<T extends FanKuiAdapter.TzxxViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public FanKuiAdapter$TzxxViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    target.messageTimeTv = ((TextView)Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'messageTimeTv'", TextView.class));
    target.messageTitleTv = ((TextView)Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'messageTitleTv'", TextView.class));
    target.messageContentTv = ((TextView)Utils.findRequiredViewAsType(source, R.id.message_content_tv, "field 'messageContentTv'", TextView.class));
    target.viewMore = ((TextView)Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'viewMore'", TextView.class));
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.messageTimeTv = null;
    target.messageTitleTv = null;
    target.messageContentTv = null;
    target.viewMore = null;
    this.target = null;
  }
}
