/*
 * Butterknife's view binding for PrinterSettingAct. The constructor looks up each id under the
 * source view and stores it in the matching @BindView field of the target. unbind clears those
 * fields and the target reference again. The constructor runs first, and unbind may be called only
 * once after it.
 */
package com.valdavia.shop.activitys.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class PrinterSettingAct_ViewBinding<T extends PrinterSettingAct> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which fails with the quoted field name if the
   * id is absent or the view has another type, so every listed id must exist in the bound layout.
   */
  @UiThread
  public PrinterSettingAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.printTimesTv = Utils.findRequiredViewAsType(source, R.id.print_times_tv, "field 'printTimesTv'", TextView.class);
    target.printTypeTv = Utils.findRequiredViewAsType(source, R.id.print_type_tv, "field 'printTypeTv'", TextView.class);
    target.printTypeLl = Utils.findRequiredViewAsType(source, R.id.print_type_ll, "field 'printTypeLl'", LinearLayout.class);
    target.printTimeLl = Utils.findRequiredViewAsType(source, R.id.print_time_ll, "field 'printTimeLl'", LinearLayout.class);
    target.printInfoLl = Utils.findRequiredViewAsType(source, R.id.print_info_ll, "field 'printInfoLl'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.netPrinterStatusTv = Utils.findRequiredViewAsType(source, R.id.net_printer_status_tv, "field 'netPrinterStatusTv'", TextView.class);
    target.netPrinterLl = Utils.findRequiredViewAsType(source, R.id.net_printer_ll, "field 'netPrinterLl'", LinearLayout.class);
    target.bluetoothPrinterStatusTv = Utils.findRequiredViewAsType(source, R.id.bluetooth_printer_status_tv, "field 'bluetoothPrinterStatusTv'", TextView.class);
    target.bluetoothPrinterLl = Utils.findRequiredViewAsType(source, R.id.bluetooth_printer_ll, "field 'bluetoothPrinterLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first call nulls target at its end, so a second call throws IllegalStateException;
    // overrides must call this method (@CallSuper).
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.printTimesTv = null;
    target.printTypeTv = null;
    target.printTypeLl = null;
    target.printTimeLl = null;
    target.printInfoLl = null;
    target.errorLayout = null;
    target.netPrinterStatusTv = null;
    target.netPrinterLl = null;
    target.bluetoothPrinterStatusTv = null;
    target.bluetoothPrinterLl = null;

    this.target = null;
  }
}
