/*
 * Assigns each @BindView field of a SettlementAct from a source view, and clears them again on
 * unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which takes the
 * quoted field name for its message when a view is missing or of another type. unbind sets every
 * field and the stored target to null, and a second call throws IllegalStateException, so each
 * binding can be unbound only once.
 */
package com.valdavia.shop.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class SettlementAct_ViewBinding<T extends SettlementAct> implements Unbinder {
  /**
   * Kept only until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public SettlementAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.settlementRv = Utils.findRequiredViewAsType(source, R.id.settlement_rv, "field 'settlementRv'", RecyclerView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.refreshSv = Utils.findRequiredViewAsType(source, R.id.refresh_sv, "field 'refreshSv'", SpringView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayout.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadBtn'", Button.class);
    target.viewNetworkError = Utils.findRequiredViewAsType(source, R.id.view_network_error, "field 'viewNetworkError'", LinearLayout.class);
    target.errorLl = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLl'", LinearLayout.class);
    target.openManTv = Utils.findRequiredViewAsType(source, R.id.open_man_tv, "field 'openManTv'", TextView.class);
    target.bankCardTv = Utils.findRequiredViewAsType(source, R.id.bank_card_tv, "field 'bankCardTv'", TextView.class);
    target.openBankTv = Utils.findRequiredViewAsType(source, R.id.open_bank_tv, "field 'openBankTv'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.settlementRv = null;
    target.contentLl = null;
    target.refreshSv = null;
    target.viewEmpty = null;
    target.reloadBtn = null;
    target.viewNetworkError = null;
    target.errorLl = null;
    target.openManTv = null;
    target.bankCardTv = null;
    target.openBankTv = null;
    target.errorLayout = null;

    this.target = null;
  }
}
