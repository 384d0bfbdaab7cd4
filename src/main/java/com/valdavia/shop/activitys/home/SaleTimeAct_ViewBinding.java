/*
 * Binds SaleTimeAct's annotated fields and click methods to the views of a given layout root. The
 * constructor looks up each view by id, casts it into the target's field, and attaches a
 * debouncing click listener to four views that forward to back, save, showWeekDayChooseDialog and
 * setTime. It keeps those four views so unbind can detach their listeners. unbind then clears
 * every field and listener, and a second call throws.
 */
package com.valdavia.shop.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.xtwl.city.shop.R;

public class SaleTimeAct_ViewBinding<T extends SaleTimeAct> implements Unbinder {

  protected T target;

  /**
   * The four click-source views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View rightTvView;

  private View chooseWeekDayLayoutView;

  private View chooseSaleTimeLayoutView;

  @UiThread
  public SaleTimeAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is not
    // found under source.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'back'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'save'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.weekDayLayout = Utils.findRequiredViewAsType(source, R.id.weekDayLayout, "field 'weekDayLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_weekDay_layout, "field 'chooseWeekDayLayout' and method 'showWeekDayChooseDialog'");
    target.chooseWeekDayLayout = Utils.castView(view, R.id.choose_weekDay_layout, "field 'chooseWeekDayLayout'", FrameLayout.class);
    chooseWeekDayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWeekDayChooseDialog();
      }
    });
    target.timeLineIv = Utils.findRequiredViewAsType(source, R.id.timeLineIv, "field 'timeLineIv'", ImageView.class);
    target.startSaleTimeTv = Utils.findRequiredViewAsType(source, R.id.startSaleTimeTv, "field 'startSaleTimeTv'", TextView.class);
    target.endSaleTimeTv = Utils.findRequiredViewAsType(source, R.id.endSaleTimeTv, "field 'endSaleTimeTv'", TextView.class);
    // This view has no field in SaleTimeAct, only a click method, and the clicked view is passed
    // to setTime.
    view = Utils.findRequiredView(source, R.id.choose_sale_time_layout, "method 'setTime'");
    chooseSaleTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the bindings as already released, so a second unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.weekDayLayout = null;
    target.chooseWeekDayLayout = null;
    target.timeLineIv = null;
    target.startSaleTimeTv = null;
    target.endSaleTimeTv = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    chooseWeekDayLayoutView.setOnClickListener(null);
    chooseWeekDayLayoutView = null;
    chooseSaleTimeLayoutView.setOnClickListener(null);
    chooseSaleTimeLayoutView = null;

    this.target = null;
  }
}
