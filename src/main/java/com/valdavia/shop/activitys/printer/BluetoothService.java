/*
 * Keeps at most one printer socket. connect() drops the old one, opens a new one on a background
 * thread and installs it through connected(); write() sends bytes only in STATE_CONNECTED. Every
 * method that touches mState, mSocket or mOutStream is synchronized on the service, so a write
 * cannot run while the socket is being swapped.
 */
package com.valdavia.shop.activitys.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 通过蓝牙串口（SPP）连接已配对的打印机并向它写数据。状态每次变化都以 what 为
 * MESSAGE_STATE_CHANGE、arg1 为新状态的消息发给构造时传入的 Handler。
 */
public class BluetoothService {

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    /**
     * The standard Serial Port Profile service UUID, which the RFCOMM socket asks the printer for.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler mHandler;
    private int mState = STATE_NONE;
    private BluetoothSocket mSocket;
    private OutputStream mOutStream;

    public BluetoothService(Context context, Handler handler) {
        mHandler = handler;
    }

    public synchronized int getState() {
        return mState;
    }

    private synchronized void setState(int state) {
        mState = state;
        if (mHandler != null) {
            // arg1 carries the new state; arg2 is unused and set to -1.
            mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
        }
    }

    /**
     * 断开当前连接，在后台线程连接 device
     */
    public synchronized void connect(final BluetoothDevice device) {
        close();
        setState(STATE_CONNECTING);
        new Thread() {
            @Override
            public void run() {
                BluetoothSocket socket = null;
                try {
                    // Discovery is cancelled first because an ongoing scan slows the connection
                    // attempt. socket.connect() blocks, which is why this runs off the caller's
                    // thread.
                    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    connected(socket, socket.getOutputStream());
                } catch (IOException e) {
                    // A failed attempt closes the half-made socket and reports STATE_NONE.
                    closeQuietly(socket);
                    setState(STATE_NONE);
                }
            }
        }.start();
    }

    private synchronized void connected(BluetoothSocket socket, OutputStream out) {
        close();
        mSocket = socket;
        mOutStream = out;
        setState(STATE_CONNECTED);
    }

    /**
     * 写给打印机；未连接或写失败时抛出 IOException，写失败即断开
     */
    public synchronized void write(byte[] data) throws IOException {
        if (mState != STATE_CONNECTED) {
            throw new IOException("printer not connected");
        }
        try {
            mOutStream.write(data);
            mOutStream.flush();
        } catch (IOException e) {
            // A failed write drops the socket and reports STATE_NONE before rethrowing. The caller
            // sees the error, and later writes fail at once until connect() is called again.
            close();
            setState(STATE_NONE);
            throw e;
        }
    }

    private synchronized void close() {
        closeQuietly(mSocket);
        mSocket = null;
        mOutStream = null;
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
