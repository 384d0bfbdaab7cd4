/*
 * Shows a centered dialog that downloads an APK over HTTP, shows its progress on a progress bar
 * and then opens the system installer for it. startDownload hands the URL to an OkHttp callback.
 * On a background thread that callback streams the body to a file and posts progress, success or
 * failure messages to mHandler, which applies them on the thread that built the dialog. The
 * volatile cancelled flag and the stored Call are shared between that thread and the UI: the
 * cancel button sets the flag and cancels the call, and the handler then drops every later
 * message.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UpdateDialog extends Dialog {

    private LayoutInflater mInflater;
    private Context context;
    private String apkName = "";
    private CancelBtnClickListener cancelBtnClickListener;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the dialog. That thread must have a looper, and the network callback reaches the views only
     * through this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Nothing of a cancelled download reaches the screen or the installer.
            if (cancelled) {
                return;
            }
            switch (msg.what) {
                case DOWNLOAD_PROGRESS:
                    // The percentage arrives as a boxed Integer in msg.obj and is unboxed here.
                    int progress = (int) msg.obj;
                    roundFlikerbar.setProgress(progress);
                    break;
                case DOWNLOAD_SUCCESS:
                    // The path comes from the success message. The dialog closes only after a
                    // successful download, while a failure leaves it open with a toast.
                    installApk((String) msg.obj);
                    dismiss();
                    break;
                case DOWNLOAD_FAILED:
                    Toast.makeText(context, R.string.bad_network, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void installApk(String filePath) {
        File apkfile = new File(filePath);
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.valdavia.city.shop.fileprovider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    private static final int DOWNLOAD_PROGRESS = 0;
    private static final int DOWNLOAD_SUCCESS = 1;
    private static final int DOWNLOAD_FAILED = 2;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.round_flikerbar)
    FlikerProgressBar roundFlikerbar;
    /**
     * Set only once a response arrives, so a cancel before that point relies on the cancelled flag
     * alone.
     */
    private Call downloadCall;
    /**
     * Volatile because the cancel button writes it on the UI thread while the OkHttp callback
     * thread reads it.
     */
    private volatile boolean cancelled = false;

    public UpdateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        // The saved file is named after the app name string plus ".apk", and that same name is
        // used both when writing and when deleting a failed download.
        apkName = context.getString(com.zt.lib.R.string.app_name) + ".apk";
        mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.view_update_dialog_view, null);
        ButterKnife.bind(this, view);
        // 将布局设置给Dialog
        setContentView(view);
        //获取Dialog所在的窗体
        Window dialogWindow = getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为屏幕的80%，高度为包裹内容
        lp.width = (int) (display.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // Tapping outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.cancel_tv)
    public void onViewClicked() {
        // Cancelling first sets the flag, so progress or failure messages still queued are dropped
        // instead of surfacing after dismissal. setCancelBtnClickListener must have been called
        // before this click.
        cancelDownload();
        dismiss();
        cancelBtnClickListener.cancelClick();
    }

    public void startDownload(final String downloadUrl) {
        downloadAPK(downloadUrl);
    }

    private void downloadAPK(String downloadUrl) {
        // Reset so that a dialog reused after a cancel can download again.
        cancelled = false;
        OkHttpUtils.getInstance().doGet(downloadUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stored here so cancelDownload can abort the body stream partway through the
                // read.
                downloadCall = call;
                if (cancelled) {
                    response.close();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                String savePath = Tools.isExistDir(ContactUtils.FILES_DIR);
                try {
                    // A non-2xx status takes the same catch path as a read error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(savePath, apkName);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // contentLength is -1 when the server sends no length, so progress stays
                        // 0; otherwise, for example, 2048 of 4096 bytes gives 50.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        // 下载中
                        Message message = Message.obtain();
                        message.what = DOWNLOAD_PROGRESS;
                        message.obj = progress;
                        mHandler.sendMessage(message);
                    }
                    fos.flush();
                    Message message = Message.obtain();
                    message.what = DOWNLOAD_SUCCESS;
                    message.obj = file.getAbsolutePath();
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    new File(savePath, apkName).delete();
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                } finally {
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                }
            }
        });
    }

    /**
     * Cancelling the stored call makes the running body read fail, which ends in the catch block
     * of onResponse.
     */
    public void cancelDownload() {
        cancelled = true;
        if (downloadCall != null && downloadCall.isExecuted()) {
            downloadCall.cancel();
        }
    }

    public void setCancelBtnClickListener(CancelBtnClickListener cancelBtnClickListener) {
        this.cancelBtnClickListener = cancelBtnClickListener;
    }

    public interface CancelBtnClickListener {
        void cancelClick();
    }
}
