/*
 * Butter Knife binding for ApplyRecordAct. The constructor finds each annotated view in source by
 * id and writes it straight into the activity's package-visible fields; unbind clears those fields
 * again. findRequiredViewAsType throws if a view is missing or has a different type, naming the
 * field in the message.
 */
package com.valdavia.shop.activitys.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class ApplyRecordAct_ViewBinding<T extends ApplyRecordAct> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyRecordAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.notCommitTv = Utils.findRequiredViewAsType(source, R.id.not_commit_tv, "field 'notCommitTv'", TextView.class);
    target.notCommitLl = Utils.findRequiredViewAsType(source, R.id.not_commit_ll, "field 'notCommitLl'", LinearLayout.class);
    target.checkingTv = Utils.findRequiredViewAsType(source, R.id.checking_tv, "field 'checkingTv'", TextView.class);
    target.checkingLl = Utils.findRequiredViewAsType(source, R.id.checking_ll, "field 'checkingLl'", LinearLayout.class);
    target.dealTv = Utils.findRequiredViewAsType(source, R.id.deal_tv, "field 'dealTv'", TextView.class);
    target.dealLl = Utils.findRequiredViewAsType(source, R.id.deal_ll, "field 'dealLl'", LinearLayout.class);
    target.recordTl = Utils.findRequiredViewAsType(source, R.id.record_tl, "field 'recordTl'", TabLayout.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'contentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbinding twice shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.notCommitTv = null;
    target.notCommitLl = null;
    target.checkingTv = null;
    target.checkingLl = null;
    target.dealTv = null;
    target.dealLl = null;
    target.recordTl = null;
    target.contentVp = null;

    // Clearing target means the binding holds no reference to the activity after unbinding.
    this.target = null;
  }
}
