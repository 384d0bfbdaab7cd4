/*
 * Builds receipt output for a Bluetooth printer by appending command byte arrays and GBK-encoded
 * text to one in-memory buffer. flush sends the whole buffer through BluetoothService.write in a
 * single call and then empties it. Callers queue selectCommand and printText calls in print order
 * and call flush at the end, and nothing reaches the printer before flush. The static helpers lay
 * out two- and three-column lines by padding with spaces, counting each character below 0x80 as
 * one column and any other as two.
 */
package com.valdavia.shop.activitys.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ESC/POS 小票打印：命令和 GBK 编码的文字先攒在缓冲区，flush 时一次写给蓝牙打印机。
 * 58mm 小票每行 32 个半角字符宽，汉字占两个。
 */
public class PrintUtils {

    /** 初始化打印机 */
    public static final byte[] RESET = {0x1b, 0x40};
    public static final byte[] ALIGN_LEFT = {0x1b, 0x61, 0x00};
    public static final byte[] ALIGN_CENTER = {0x1b, 0x61, 0x01};
    public static final byte[] ALIGN_RIGHT = {0x1b, 0x61, 0x02};
    public static final byte[] BOLD = {0x1b, 0x45, 0x01};
    public static final byte[] BOLD_CANCEL = {0x1b, 0x45, 0x00};
    /** 宽高各三倍 */
    public static final byte[] FONT_SIZE_22 = {0x1d, 0x21, 0x22};
    /** 宽高各两倍 */
    public static final byte[] FONT_SIZE_DOUBLE = {0x1d, 0x21, 0x11};
    public static final byte[] FONT_SIZE_DOUBLE_CANCEL = {0x1d, 0x21, 0x00};
    /** 标准字符模式 */
    public static final byte[] NORMAL = {0x1b, 0x21, 0x00};
    public static final byte[] LINE_SPACING_DEFAULT = {0x1b, 0x32};

    /**
     * Columns per line, used by the padding helpers.
     */
    private static final int LINE_WIDTH = 32;
    /** 三列时第一列的宽度，第二列紧随其后，第三列靠右 */
    private static final int LEFT_WIDTH = 18;

    private final BluetoothService service;
    /**
     * Accumulates bytes across selectCommand and printText calls until flush resets it.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public PrintUtils(BluetoothService service) {
        this.service = service;
    }

    public void selectCommand(byte[] command) {
        buffer.write(command, 0, command.length);
    }

    public void printText(String text) throws IOException {
        // getBytes with a charset name may throw UnsupportedEncodingException, a subclass of
        // IOException, which is why this method declares IOException.
        buffer.write(text.getBytes("GBK"));
    }

    public void flush() throws IOException {
        service.write(buffer.toByteArray());
        // Clears the buffer so the next receipt starts empty; this runs only after write returns.
        buffer.reset();
    }

    /**
     * 字号 1 到 8 倍（宽高相同）的命令
     */
    public static byte[] getFontSize(int size) {
        // The mask keeps n in 0..7. Size 2 gives n = 1 and the byte 0x11, the same as
        // FONT_SIZE_DOUBLE. Values outside 1..8 wrap: 9 behaves like 1 and 0 like 8.
        int n = (size - 1) & 0x07;
        return new byte[]{0x1d, 0x21, (byte) (n << 4 | n)};
    }

    /**
     * 左右两列，中间用空格填满一行；放不下时右列换到下一行靠右
     */
    public static String printTwoData(String left, String right) {
        StringBuilder sb = new StringBuilder(left);
        // Example: "Total" and "12.00" are 5 columns each, so 32 - 5 - 5 = 22 spaces fill the
        // line.
        int space = LINE_WIDTH - width(left) - width(right);
        if (space < 1) {
            sb.append('\n');
            // The right column sits alone on the next line, padded so that it ends at column 32.
            space = LINE_WIDTH - width(right);
        }
        return appendSpaces(sb, space).append(right).toString();
    }

    /**
     * 三列：名称、数量、金额；名称太长时单独占一行
     */
    public static String printThreeData(String left, String middle, String right) {
        StringBuilder sb = new StringBuilder(left);
        int leftWidth = width(left);
        if (leftWidth >= LEFT_WIDTH) {
            sb.append('\n');
            leftWidth = 0;
        }
        // Example: "米饭" is 4 columns, so 14 spaces bring "x2" to column 18. Then 32 - 18 - 2 - 4 =
        // 8 spaces put "6.00" flush right.
        appendSpaces(sb, LEFT_WIDTH - leftWidth).append(middle);
        return appendSpaces(sb, LINE_WIDTH - LEFT_WIDTH - width(middle) - width(right)).append(right).toString();
    }

    /**
     * A zero or negative count appends nothing, so columns too wide to fit are joined with no
     * padding.
     */
    private static StringBuilder appendSpaces(StringBuilder sb, int count) {
        for (int i = 0; i < count; i++) {
            sb.append(' ');
        }
        return sb;
    }

    /** 打印宽度：半角字符 1，其余 2，换行不计 */
    private static int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\n' && c != '\r') {
                width += c < 0x80 ? 1 : 2;
            }
        }
        return width;
    }
}
