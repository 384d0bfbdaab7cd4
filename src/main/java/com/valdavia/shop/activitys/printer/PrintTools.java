/*
 * Prints an order receipt on a receipt printer and reports the result to a Handler. The message's
 * obj is the order id and its what is ContactUtils.PRINT_SUCCESS or PRINT_FAIL. netPrint checks
 * connectivity on the calling thread, then works on a worker thread. There it opens one TCP socket
 * per copy and writes raw ESC/POS bytes from byteCommands, mixed with GBK-encoded order fields.
 * bluetoothPrint runs synchronously and sends a differently ordered layout through PrintUtils over
 * a connected BluetoothService. Neither path sends a Handler message when its precondition fails
 * (no network, or no connected service); a toast is shown instead.
 */
package com.valdavia.shop.activitys.printer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zt.lib.http.GsonUtils;
import com.zt.lib.util.LogUtils;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.PrintDataResult;
import com.valdavia.shop.tools.ToastUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.List;
import java.util.Locale;

public class PrintTools {
    /**
     * Set from IsNetWork at the start of each netPrint call and read only right after, to decide
     * whether to start the print thread.
     */
    private boolean isNetWork;
    /**
     * Holds the socket for the copy currently being sent. Each loop pass replaces it with a new
     * Socket, which is closed at the end of that pass after output is shut down.
     */
    private Socket client;
    /**
     * ESC/POS commands, by index: 1 and 3 put Chinese and other characters back to normal size
     * before each field, 14 to 16 align it, 20 ends a line; the receipt's text is GBK.
     */
    public static final byte[][] byteCommands = {
            {0x1b, 0x40},             // 0 初始化打印机
            {0x1c, 0x21, 0x00},       // 1 汉字正常大小
            {0x1c, 0x26},             // 2 进入汉字模式
            {0x1d, 0x21, 0x00},       // 3 字符正常大小
            {0x1d, 0x21, 0x22},       // 4 三倍宽高
            {0x1d, 0x21, 0x01},       // 5 倍高
            {0x1b, 0x45, 0x00},       // 6 取消加粗
            {0x1b, 0x45, 0x01},       // 7 加粗
            {0x1b, 0x2d, 0x00},       // 8 取消下划线
            {0x1b, 0x2d, 0x01},       // 9 下划线
            {0x1d, 0x42, 0x00},       // 10 取消反白
            {0x1d, 0x42, 0x01},       // 11 反白
            {0x1b, 0x7b, 0x00},       // 12 取消倒置
            {0x1b, 0x7b, 0x01},       // 13 倒置
            {0x1b, 0x61, 0x00},       // 14 左对齐
            {0x1b, 0x61, 0x01},       // 15 居中
            {0x1b, 0x61, 0x02},       // 16 右对齐
            {0x1b, 0x4d, 0x00},       // 17 标准字体
            {0x1b, 0x4d, 0x01},       // 18 压缩字体
            {0x1b, 0x32},             // 19 默认行距
            {0x0a},                   // 20 换行
            {0x1d, 0x56, 0x42, 0x00}, // 21 进纸并切纸
            {0x1c, 0x21, 0x08},       // 22 汉字倍高
            {0x1d, 0x21, 0x10},       // 23 倍宽
            {0x1c, 0x21, 0x04},       // 24 汉字倍宽
            {0x1d, 0x21, 0x11},       // 25 倍宽倍高
            {0x1c, 0x21, 0x0c},       // 26 汉字倍宽倍高
            {0x1b, 0x21, 0x30},       // 27 字符倍宽倍高
    };

    /**
     * Returns at once; the outcome reaches mHandler later from the worker thread. ipPort must
     * parse as an int in 0..65535. For example "abc" makes Integer.parseInt throw
     * NumberFormatException, and "70000" makes InetSocketAddress throw IllegalArgumentException.
     * NumberFormatException is itself an IllegalArgumentException, so both cases end in the catch
     * below and post PRINT_FAIL.
     */
    public void netPrint(final Context context, final PrintDataResult.PrintDataBean printDataBean, final String ipAddress, final String ipPort, final int printTimes, Handler mHandler) {
        // Only shows that the device has an available active network. It says nothing about
        // whether ipAddress is reachable; that is learned only when connect succeeds or times out.
        isNetWork = IsNetWork(context);
        if (isNetWork) {
            // Socket I/O runs off the calling thread, because Android throws
            // NetworkOnMainThreadException for network access on the main thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        if (!TextUtils.isEmpty(ipAddress)) {
                            // Each copy is a full connect–write–close cycle. With printTimes of 0
                            // or less the loop body never runs, no connection is made, and
                            // PRINT_SUCCESS is still posted.
                            for (int i = 0; i < printTimes; i++) {
                                client = new Socket();
                                SocketAddress socketAddress = new InetSocketAddress(ipAddress, Integer.parseInt(ipPort));
                                // Waits at most 3000 ms. A timeout raises SocketTimeoutException,
                                // an IOException, which goes to the PRINT_FAIL branch. If copy 2
                                // fails after copy 1 printed, only PRINT_FAIL is reported.
                                client.connect(socketAddress, 3000);
                                OutputStream out = client.getOutputStream();
                                // Resets the printer at the start of every copy, so size, bold and
                                // alignment left by the previous copy or another sender do not
                                // carry into this one.
                                out.write(byteCommands[0]);

                                // 客户姓名
                                out.write(byteCommands[20]);
                                // Header line: default line spacing, centred, normal-size customer
                                // name.
                                out.write(byteCommands[19]);
                                out.write(byteCommands[15]);
                                out.write(byteCommands[1]);
                                out.write(byteCommands[3]);
                                out.write(printDataBean.getCustName().getBytes("GBK"));
                                // 验证码
                                if (!TextUtils.isEmpty(printDataBean.getCheckCode())) {
                                    // Check code goes on its own left-aligned line in double width
                                    // and height (index 25). The next block resets size with 1 and
                                    // 3 before printing the time.
                                    out.write(byteCommands[20]);
                                    out.write(byteCommands[14]);
                                    out.write(byteCommands[25]);
                                    out.write(("" + printDataBean.getCheckCode()).getBytes("GBK"));
                                }
                                // 下单时间
                                out.write(byteCommands[20]);
                                // Order time is right-aligned at normal size.
                                out.write(byteCommands[19]);
                                out.write(byteCommands[16]);
                                out.write(byteCommands[1]);
                                out.write(byteCommands[3]);
                                out.write(printDataBean.getAddTime().getBytes("GBK"));

                                // 备注
                                if (!TextUtils.isEmpty(printDataBean.getBuyerRemark())) {
                                    // Remark block: a double-height bold line (indices 22 and 7),
                                    // then a normal-size left-aligned line with the remark text.
                                    // Bold is cancelled by index 6 only after the remark, so the
                                    // remark text itself also prints bold.
                                    out.write(byteCommands[20]);
                                    out.write(byteCommands[14]);
                                    out.write(byteCommands[22]);
                                    out.write(byteCommands[7]);
                                    out.write("".getBytes("GBK"));
                                    out.write(byteCommands[20]);
                                    out.write(byteCommands[14]);
                                    out.write(byteCommands[1]);
                                    out.write(byteCommands[3]);
                                    out.write(printDataBean.getBuyerRemark().getBytes("GBK"));
                                    out.write(byteCommands[6]);
                                }
                                // 收货人信息
                                out.write(byteCommands[20]);
                                // Consignee name is printed enlarged for both Chinese (26) and
                                // other characters (27), and bold, with the sex suffix appended
                                // directly after the name.
                                out.write(byteCommands[14]);
                                out.write(byteCommands[26]);
                                out.write(byteCommands[27]);
                                String sex = "";
                                if (!TextUtils.isEmpty(printDataBean.getCneeSex())) {
                                    if (printDataBean.getCneeSex().equals("")) {
                                        sex = "";
                                    } else if (printDataBean.getCneeSex().equals("")) {
                                        sex = "";
                                    }
                                }
                                out.write(byteCommands[7]);
                                out.write((printDataBean.getCneeName() + sex).getBytes("GBK"));
                                out.write(byteCommands[6]);
                                out.write(byteCommands[20]);
                                out.write(byteCommands[14]);
                                // Indices 1 and 3 bring address and phone back to normal size
                                // after the enlarged name line.
                                out.write(byteCommands[1]);
                                out.write(byteCommands[3]);
                                out.write(("" + printDataBean.getCneeAddress()).getBytes("GBK"));
                                out.write(byteCommands[20]);
                                out.write(byteCommands[14]);
                                out.write(byteCommands[1]);
                                out.write(byteCommands[3]);
                                out.write(("" + printDataBean.getCneeTel()).getBytes("GBK"));
                                // Three consecutive line feeds leave blank space between the
                                // consignee block and the order code.
                                out.write(byteCommands[20]);
                                out.write(byteCommands[20]);
                                out.write(byteCommands[20]);

                                out.write(byteCommands[14]);
                                out.write(byteCommands[1]);
                                out.write(byteCommands[3]);
                                out.write(("" + printDataBean.getOrderCode()).getBytes("GBK"));
                                out.write(byteCommands[20]);
                                out.write(byteCommands[14]);
                                out.write(byteCommands[1]);
                                out.write(byteCommands[3]);
                                out.write("".getBytes("GBK"));

                                // 订单列表
                                for (int j = 0; j < printDataBean.getList().size(); j++) {
                                    PrintDataResult.PrintDataBean.GoodsBean bean = printDataBean.getList().get(j);
                                    out.write(byteCommands[20]);
                                    out.write(byteCommands[7]);
                                    out.write(byteCommands[14]);
                                    out.write(byteCommands[1]);
                                    out.write(byteCommands[3]);
                                    // Java evaluates left to right, so j + 1 is integer addition
                                    // before any string concatenation. For j = 0 the line starts
                                    // with "1", not "01".
                                    out.write((j + 1 + "" + bean.getGoodsName()).getBytes("GBK"));
                                    out.write(byteCommands[6]);
                                    if (!TextUtils.isEmpty(bean.getSpec())) {
                                        out.write(byteCommands[20]);
                                        out.write(byteCommands[14]);
                                        out.write(byteCommands[1]);
                                        out.write(byteCommands[3]);
                                        out.write(("" + bean.getSpec() + "").getBytes("GBK"));
                                    }
                                    out.write(byteCommands[20]);
                                    out.write(byteCommands[16]);
                                    out.write(byteCommands[1]);
                                    out.write(byteCommands[3]);
                                    out.write(byteCommands[7]);
                                    out.write(("" + bean.getQuantity()).getBytes("GBK"));
                                    out.write(byteCommands[20]);
                                    out.write(byteCommands[16]);
                                    // Cancels the bold set for the quantity line so the price
                                    // prints in regular weight.
                                    out.write(byteCommands[6]);
                                    out.write(byteCommands[1]);
                                    out.write(byteCommands[3]);
                                    out.write(("" + bean.getPrice()).getBytes("GBK"));
                                }

                                // 餐盒费
                                out.write(byteCommands[20]);
                                // Box fee, freight and discount money each print as an optional
                                // right-aligned bold line, only when the value is non-empty. Bold
                                // is switched off again right after each value.
                                if (!TextUtils.isEmpty(printDataBean.getBoxPrice()) && !"".equals(printDataBean.getBoxPrice())) {
                                    out.write(byteCommands[20]);
                                    out.write(byteCommands[16]);
                                    out.write(byteCommands[7]);
                                    out.write(("" + printDataBean.getBoxPrice()).getBytes("GBK"));
                                    out.write(byteCommands[6]);
                                }

                                // 配送费
                                if (!TextUtils.isEmpty(printDataBean.getFreight()) && !TextUtils.equals("", printDataBean.getFreight())) {
                                    out.write(byteCommands[20]);
                                    out.write(byteCommands[16]);
                                    out.write(byteCommands[7]);
                                    out.write(("" + printDataBean.getFreight()).getBytes("GBK"));
                                    out.write(byteCommands[6]);
                                }

                                // 优惠金额
                                if (!TextUtils.isEmpty(printDataBean.getDiscountMoney()) && !TextUtils.equals("", printDataBean.getDiscountMoney())) {
                                    out.write(byteCommands[20]);
                                    out.write(byteCommands[16]);
                                    out.write(byteCommands[7]);
                                    out.write(("" + printDataBean.getDiscountMoney()).getBytes("GBK"));
                                    out.write(byteCommands[6]);
                                }

                                // 总金额
                                out.write(byteCommands[20]);
                                // Total is printed enlarged (26 and 27), right-aligned and bold.
                                // Size is not reset here, so the next block relies on its own 1
                                // and 3 commands.
                                out.write(byteCommands[26]);
                                out.write(byteCommands[27]);

                                out.write(byteCommands[16]);
                                out.write(byteCommands[7]);
                                out.write(("" + printDataBean.getTotalAmount()).getBytes("GBK"));
                                out.write(byteCommands[6]);

                                out.write(byteCommands[20]);

                                // 活动明细
                                if (!TextUtils.isEmpty(printDataBean.getActivityDetails())) {
                                    out.write(byteCommands[20]);
                                    out.write(byteCommands[16]);
                                    out.write(byteCommands[7]);
                                    out.write(byteCommands[1]);
                                    out.write(byteCommands[3]);
                                    out.write(printDataBean.getActivityDetails().getBytes("GBK"));
                                    out.write(byteCommands[20]);
                                }

                                // 尾部信息
                                out.write(byteCommands[20]);
                                // Footer at normal size, left-aligned. The newline strings and the
                                // four trailing line feeds advance the paper after the last
                                // printed text.
                                out.write(byteCommands[14]);
                                out.write(byteCommands[1]);
                                out.write(byteCommands[3]);
                                out.write("".getBytes("GBK"));
                                out.write("\n".getBytes("GBK"));
                                out.write("\n".getBytes("GBK"));
                                out.write(byteCommands[20]);
                                out.write(byteCommands[20]);
                                out.write(byteCommands[20]);
                                out.write(byteCommands[20]);
                                out.write(new byte[] {});
                                // flush pushes any buffered bytes. shutdownOutput then sends the
                                // TCP end-of-stream, so the printer sees the end of the job before
                                // the socket closes.
                                out.flush();
                                client.shutdownOutput();
                                client.close();
                            }
                            // Posted once after all copies, not once per copy.
                            Message msg = mHandler.obtainMessage();
                            msg.obj = printDataBean.getOrderId();
                            msg.what = ContactUtils.PRINT_SUCCESS;
                            msg.sendToTarget();
                        } else {
                            // An empty ipAddress fails at once without any connection attempt.
                            Message msg = mHandler.obtainMessage();
                            msg.obj = printDataBean.getOrderId();
                            msg.what = ContactUtils.PRINT_FAIL;
                            msg.sendToTarget();
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        // Any copy that fails ends the whole job here. Copies already sent stay
                        // printed, and the remaining copies are not attempted.
                        Message msg = mHandler.obtainMessage();
                        msg.obj = printDataBean.getOrderId();
                        msg.what = ContactUtils.PRINT_FAIL;
                        msg.sendToTarget();
                        e.printStackTrace();
                    }
                }
            }.start();

        } else {
            // With no network the caller's Handler receives nothing, so any waiting state on that
            // side is not cleared by this call.
            ToastUtils.getInstance(context).showMessage("");
        }
    }

    /**
     * Runs entirely on the calling thread and writes through PrintUtils. selectCommand sends a
     * control sequence and printText sends text; flush is called at the end. The layout differs
     * from netPrint: goods use aligned columns, discounts come from getDiscountList, and the
     * consignee block is printed last.
     */
    public void bluetoothPrint(Context context, PrintDataResult.PrintDataBean printDataBean, BluetoothService mService, int printTimes, Handler handler) {
        // Logs the whole order as JSON before printing, whether or not the service is connected.
        LogUtils.d("" + GsonUtils.toJson(printDataBean));
        PrintUtils printUtils;
        // Printing proceeds only with a non-null service in STATE_CONNECTED; otherwise a toast is
        // shown and no Handler message is sent.
        if (mService != null && mService.getState() == BluetoothService.STATE_CONNECTED) {
            try {
                printUtils = new PrintUtils(mService);
                // Reset, default line spacing and centre alignment put the printer into a known
                // state before the title.
                printUtils.selectCommand(PrintUtils.RESET);
                printUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                printUtils.selectCommand(PrintUtils.ALIGN_CENTER);

                printUtils.selectCommand(PrintUtils.FONT_SIZE_22);
                printUtils.selectCommand(PrintUtils.BOLD);
                // Customer name is the bold, large (FONT_SIZE_22) centred title; the two newlines
                // add a blank line after it.
                printUtils.printText(printDataBean.getCustName() + "\n\n");
                printUtils.selectCommand(new byte[] {});
                printUtils.selectCommand(PrintUtils.BOLD_CANCEL);
                printUtils.selectCommand(PrintUtils.ALIGN_LEFT);
                printUtils.selectCommand(PrintUtils.NORMAL);
                // 验证码
                if (!TextUtils.isEmpty(printDataBean.getCheckCode())) {
                    printUtils.printText("");
                    // Check code prints in double size and bold. The next lines restore normal
                    // size and cancel bold before the order time.
                    printUtils.selectCommand(PrintUtils.FONT_SIZE_DOUBLE);
                    printUtils.selectCommand(PrintUtils.BOLD);
                    printUtils.printText(printDataBean.getCheckCode() + "\n");
                }
                printUtils.selectCommand(PrintUtils.NORMAL);
                printUtils.selectCommand(PrintUtils.BOLD_CANCEL);
                printUtils.printText("" + printDataBean.getAddTime() + "\n");
                // Cancels double size after the time line, so the remark block starts from normal
                // size.
                printUtils.selectCommand(PrintUtils.FONT_SIZE_DOUBLE_CANCEL);
                // 留言
                if (!TextUtils.isEmpty(printDataBean.getBuyerRemark())) {
                    printUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                    printUtils.printText("");
                    // Remark prints bold at font size 2, left-aligned after a centred lead line.
                    // Only bold is cancelled afterwards; size is reset by NORMAL before the goods.
                    printUtils.selectCommand(PrintUtils.getFontSize(2));
                    printUtils.selectCommand(PrintUtils.BOLD);
                    printUtils.selectCommand(PrintUtils.ALIGN_LEFT);
                    printUtils.printText(printDataBean.getBuyerRemark() + "\n");
                    printUtils.selectCommand(PrintUtils.BOLD_CANCEL);
                }
                printUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                printUtils.selectCommand(PrintUtils.NORMAL);
                printUtils.printText("");
                // 获取订单信息
                List<PrintDataResult.PrintDataBean.GoodsBean> beans = printDataBean.getList();
                // Each item becomes one bold, size-2 three-column line (name, quantity, price to
                // the given precision), with its spec on the next line at normal size.
                for (PrintDataResult.PrintDataBean.GoodsBean bean : beans) {
                    printUtils.selectCommand(PrintUtils.BOLD);
                    printUtils.selectCommand(PrintUtils.ALIGN_LEFT);
                    printUtils.selectCommand(PrintUtils.getFontSize(2));

                    // The newline is appended to the price before the three columns are laid out,
                    // so it ends that row.
                    printUtils.printText(PrintUtils.printThreeData(bean.getGoodsName(), "" + bean.getQuantity(), formatNumber(bean.getPrice(), 1) + "\n"));
                    printUtils.selectCommand(PrintUtils.BOLD_CANCEL);
                    printUtils.selectCommand(PrintUtils.NORMAL);
                    if (!TextUtils.isEmpty(bean.getSpec())) {
                        printUtils.printText(bean.getSpec() + "\n");
                    }
                }
                printUtils.selectCommand(PrintUtils.NORMAL);
                printUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                printUtils.printText("");

                // 餐盒费
                if (!TextUtils.isEmpty(printDataBean.getBoxPrice()) && !"".equals(printDataBean.getBoxPrice())) {
                    // Fee lines use two columns, a label and a value, each printed only when the
                    // value is non-empty.
                    printUtils.printText(PrintUtils.printTwoData("", formatNumber(printDataBean.getBoxPrice(), 1) + "\n"));
                }
                // 配送费
                if (!TextUtils.isEmpty(printDataBean.getFreight()) && !TextUtils.equals("", printDataBean.getFreight())) {
                    printUtils.printText(PrintUtils.printTwoData("", formatNumber(printDataBean.getFreight(), 1) + "\n"));
                }

                // A null discount list is skipped. Otherwise every entry prints one two-column
                // line with its details and amount.
                List<PrintDataResult.PrintDataBean.DiscountBean> discountBeans = printDataBean.getDiscountList();
                if (discountBeans != null) {
                    for (PrintDataResult.PrintDataBean.DiscountBean discountBean : discountBeans) {
                        printUtils.printText(PrintUtils.printTwoData(discountBean.getDiscountDetails(), "" + formatNumber(discountBean.getDiscountAmount(), 1) + "\n"));
                    }
                }

                // Total prints bold, right-aligned and at font size 2, then bold, alignment and
                // size are restored.
                printUtils.selectCommand(PrintUtils.BOLD);
                printUtils.selectCommand(PrintUtils.ALIGN_RIGHT);
                printUtils.selectCommand(PrintUtils.getFontSize(2));
                printUtils.printText("" + printDataBean.getTotalAmount() + "\n");
                printUtils.selectCommand(PrintUtils.BOLD_CANCEL);
                printUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                printUtils.selectCommand(PrintUtils.NORMAL);
                printUtils.printText("");
                // Consignee name, phone and address print last, bold and at size 2, each on its
                // own line.
                printUtils.selectCommand(PrintUtils.BOLD);
                printUtils.selectCommand(PrintUtils.getFontSize(2));
                printUtils.selectCommand(PrintUtils.ALIGN_LEFT);
                printUtils.printText("" + printDataBean.getCneeName() + "\n");
                printUtils.printText("" + printDataBean.getCneeTel() + "\n");
                printUtils.printText("" + printDataBean.getCneeAddress() + "\n");
                printUtils.selectCommand(PrintUtils.BOLD_CANCEL);
                printUtils.selectCommand(PrintUtils.NORMAL);
                printUtils.printText("");

                // PRINT_SUCCESS is posted only after flush returns without throwing.
                printUtils.flush();
                Message msg = handler.obtainMessage();
                msg.obj = printDataBean.getOrderId();
                msg.what = ContactUtils.PRINT_SUCCESS;
                msg.sendToTarget();
            } catch (Exception e) {
                // Catches any Exception, including runtime ones such as a null field, and posts
                // PRINT_FAIL. Text already sent before the failure may have printed.
                Message msg = handler.obtainMessage();
                msg.obj = printDataBean.getOrderId();
                msg.what = ContactUtils.PRINT_FAIL;
                msg.sendToTarget();
                e.printStackTrace();
            }
        } else {
            ToastUtils.getInstance(context).showMessage("");
        }
    }

    /**
     * Returns price unchanged when it is empty, when the contains check fails, or when parsing or
     * formatting throws. Otherwise it parses price as a double and formats it with a pattern built
     * around precision under Locale.CHINA. So non-numeric text such as "free" prints exactly as
     * given.
     */
    private String formatNumber(String price, int precision) {
        if (!TextUtils.isEmpty(price) && !price.contains("")) {
            try {
                price = String.format(Locale.CHINA, "" + precision + "", Double.parseDouble(price));
            } catch (Exception e) {
            }
        }
        return price;
    }

    /**
     * Returns true when there is an active network that reports itself available. It does not test
     * whether any particular host can be reached.
     */
    public boolean IsNetWork(Context mContext) {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no default network is connected; that case counts
        // as no network.
        if ((info == null) || (!info.isAvailable()))
            return false;
        else {
            return true;
        }
    }
}
