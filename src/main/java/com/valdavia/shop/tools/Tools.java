/*
 * Static helpers shared across the app: MD5 hashing, dp/sp conversion, click debouncing, comparing
 * "HH:mm" and date strings, action sheets and date pickers, runtime permissions, picture selection
 * and async image loading. Picture selection goes through requestPermission first. That call
 * either answers at once or adds a headless PermissionFragment that reports back and removes
 * itself. loadImg decodes off the UI thread, and showBitmap hands the result to the main-thread
 * Handler. Before applying a bitmap it checks the view's tag against the loaded URL. Static state
 * shared by every caller is the last accepted click time and the running countdown.
 */
package com.valdavia.shop.tools;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xtwl.city.shop.R;
import com.zt.lib.util.ThreadPoolUtils;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.interfaces.PermissionListener;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.ActionSheetDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class Tools {

    /**
     * Bound to the main looper, so whatever thread decoded a bitmap, the ImageView is only touched
     * on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Static, so one debounce window is shared by every screen; it starts at 0, so the first call
     * to fastClick always passes.
     */
    private static long lastClickTime;
    /** 正在走的倒计时，见 CountDownUtils */
    static CountDownUtils countDown;

    public static String md5(String str) {
        try {
            // Hashes the UTF-8 bytes; MD5 always yields 16 bytes, so the result is always 32
            // lowercase hex characters.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask maps the signed byte to 0..255, so -1 is written as "ff" and 10 as
                // "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 must be present on every Java platform, so this is not expected; it is rethrown
            // unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 机器码：设备的 ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null is turned into an empty string so callers can concatenate or compare without a null
        // check.
        return id == null ? "" : id;
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before truncation rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        // Same result as dip2px; both names are kept for callers.
        return dip2px(context, dp);
    }

    public static int sp2px(Context context, int sp) {
        // Uses scaledDensity, which also follows the user's font size setting, so text sizes scale
        // with it.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 两次点击间隔不足 500ms 时返回 false，这次点击不处理
     */
    public static boolean fastClick() {
        long now = System.currentTimeMillis();
        // A rejected click does not move lastClickTime: accepted at 1000 ms, rejected at 1300,
        // then 1600 passes because 600 ms have passed since 1000.
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static void cancelCountDown() {
        // Cleared to null after cancel so a repeated call does nothing; the field is
        // package-private and set elsewhere in this package.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    public static Spanned getHtmlStr(String html) {
        // API 24 and up needs the flags overload; the legacy mode matches what the one-argument
        // form does on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static String getPngUrl(String url) {
        return url == null ? "" : url;
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static String getDiskCacheDir(Context context) {
        File dir = null;
        // External cache is tried only when storage is mounted; getExternalCacheDir can still
        // return null, so the internal cache is the fallback.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    /**
     * 目录不存在时创建，返回它的绝对路径
     */
    public static String isExistDir(String saveDir) {
        File dir = new File(saveDir);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the path is returned whether or not creation
            // succeeded.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 时间格式 yyyy-MM-dd HH:mm，结束时间晚于开始时间时返回 true
     */
    public static boolean compareTime(String startTime, String endTime) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; any unparseable
        // string returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            // after is strict, so equal start and end times return false.
            return end.after(start);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 营业时间段 "HH:mm--HH:mm"（或单个 "-"）的结束时间早于开始时间时，结束在次日
     */
    public static boolean isNextDay(String timeRange) {
        // "-+" splits on any run of hyphens, so "22:00--02:00" and "22:00-02:00" both give two
        // parts; any other count returns false.
        String[] times = timeRange.split("-+");
        return times.length == 2 && isNextDay(times[0], times[1]);
    }

    public static boolean isNextDay(String startTime, String endTime) {
        String pattern = "\\d{1,2}:\\d{2}";
        // Both parts must be H:mm or HH:mm after trimming, so "8:30" passes and "08:3" returns
        // false before any parsing.
        if (!startTime.trim().matches(pattern) || !endTime.trim().matches(pattern)) {
            return false;
        }
        // Example "22:00" to "02:00": 120 < 1320, so the range ends the next day; equal times
        // count as the same day.
        return minutes(endTime) < minutes(startTime);
    }

    private static int minutes(String time) {
        String[] hm = time.trim().split(":");
        // Minutes since midnight: "22:30" gives 22 * 60 + 30 = 1350.
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    public static void showActionSheet(Context context, String title, ActionSheetDialog.OnSheetItemClickListener listener, SheetItemBean... items) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.setTitle(title);
        // Items are added in argument order, so the first item is reported to the listener as 1.
        for (SheetItemBean item : items) {
            dialog.addSheetItem(item.getName(), item.getColor(), listener);
        }
        dialog.show();
    }

    /**
     * 年月日选择，可选范围 startDate 到 endDate，初始为 startDate
     */
    public static void showChooseDateDialog(Context context, Calendar startDate, Calendar endDate, OnTimeSelectListener listener) {
        // The picker's flags run year, month, day, hour, minute, second, so only the date columns
        // show; the initial selection is startDate.
        new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setDate(startDate)
                .build()
                .show();
    }

    /**
     * 已全部授权时直接回调 onGranted，否则申请缺少的权限，结果经 PermissionFragment 回调
     */
    public static void requestPermission(FragmentActivity activity, PermissionListener listener, String... permissions) {
        // Only permissions not yet granted are requested again.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Called synchronously when nothing is missing, and also when no permissions are
            // passed.
            listener.onGranted();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // The listener field is private in the nested class but still reachable from the enclosing
        // class.
        fragment.listener = listener;
        // commitNow attaches the fragment immediately so requestPermissions on the next line runs
        // on an attached fragment; AllowingStateLoss avoids an exception after state is saved.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNowAllowingStateLoss();
        // The request code is fixed, and the result handler ignores it.
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static class PermissionFragment extends Fragment {
        private PermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Starts false when results are empty, as for an interrupted request, so that case
            // counts as denied; otherwise every single result must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Removes itself before calling back, so each fragment serves one request.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) {
                if (granted) {
                    listener.onGranted();
                } else {
                    listener.onDenied();
                }
            }
        }
    }

    /** 拍照，结果以请求码 PictureConfig.REQUEST_CAMERA 返回 */
    public static void takePhoto(FragmentActivity activity) {
        // Camera capture with no crop and a single picture.
        selectPicture(activity, true, false, 1, PictureConfig.REQUEST_CAMERA);
    }

    /** 从相册选一张，结果以请求码 PictureConfig.CHOOSE_REQUEST 返回 */
    public static void choosePhoto(FragmentActivity activity) {
        selectPicture(activity, false, false, 1, PictureConfig.CHOOSE_REQUEST);
    }

    public static void chooseMutilePhoto(FragmentActivity activity, int maxNum) {
        // A maxNum of 1 falls into single-selection mode in selectPicture.
        selectPicture(activity, false, false, maxNum, PictureConfig.CHOOSE_REQUEST);
    }

    /** 以下四个都裁成正方形，结果以请求码 PictureConfig.CHOOSE_REQUEST 返回 */
    public static void takePhotoWithRectCrop(FragmentActivity activity) {
        // All four crop variants share the same arguments and differ only in camera versus
        // gallery.
        selectPicture(activity, true, true, 1, PictureConfig.CHOOSE_REQUEST);
    }

    public static void choosePhotoWithRectCorp(FragmentActivity activity) {
        selectPicture(activity, false, true, 1, PictureConfig.CHOOSE_REQUEST);
    }

    public static void takePhotoWithRoundCrop(FragmentActivity activity) {
        selectPicture(activity, true, true, 1, PictureConfig.CHOOSE_REQUEST);
    }

    public static void choosePhotoWithRoundCorp(FragmentActivity activity) {
        selectPicture(activity, false, true, 1, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 取得相机和存储权限后打开相机或相册；图片都压缩，拿 getCompressPath 上传
     */
    private static void selectPicture(final FragmentActivity activity, final boolean camera,
                                      final boolean crop, final int maxNum, final int requestCode) {
        // Camera and both storage permissions are requested even for gallery picks; the picker
        // opens only once all are granted.
        requestPermission(activity, new PermissionListener() {
            @Override
            public void onGranted() {
                PictureSelector selector = PictureSelector.create(activity);
                PictureSelectionModel model = camera ? selector.openCamera(PictureMimeType.ofImage())
                        : selector.openGallery(PictureMimeType.ofImage());
                // With one picture the selector uses single mode; otherwise it allows up to
                // maxNum.
                if (maxNum == 1) {
                    model.selectionMode(PictureConfig.SINGLE);
                } else {
                    model.maxSelectNum(maxNum);
                }
                if (crop) {
                    // Fixed 1:1 aspect ratio with the crop frame shown and the grid hidden.
                    model.enableCrop(true).withAspectRatio(1, 1).showCropFrame(true).showCropGrid(false);
                }
                // isCamera(false) hides the camera tile in the gallery grid; the result arrives
                // through the activity's onActivityResult with requestCode.
                model.isCamera(false).compress(true).forResult(requestCode);
            }

            @Override
            public void onDenied() {
                // A denial of any one of the three permissions ends here with a toast.
                ToastUtils.getInstance(activity).showMessage(R.string.permission_notice_str);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 网址或本地路径的图片在后台线程解码后显示；加载完成前及地址为空时显示占位色
     */
    public static void loadImg(Context context, final String url, final ImageView imageView) {
        // The tag is set before loading starts, so a slower, earlier load for this view is dropped
        // in showBitmap.
        imageView.setTag(R.id.tools_img_url, url);
        // The placeholder replaces any previous image at once and stays when the URL is empty or
        // loading fails.
        imageView.setImageResource(R.color.tools_img_placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The "http" prefix also covers https; anything else is treated as a local file path.
        if (url.startsWith("http")) {
            OkHttpUtils.getInstance().doGet(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.isSuccessful()) {
                            // decodeStream returns null for bytes it cannot decode, and showBitmap
                            // then keeps the placeholder.
                            showBitmap(imageView, url, BitmapFactory.decodeStream(response.body().byteStream()));
                        }
                    } finally {
                        // The finally block closes the response even if decoding throws.
                        response.close();
                    }
                }
            });
        } else {
            ThreadPoolUtils.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // decodeFile returns null for a missing or unreadable file, which also leaves
                    // the placeholder.
                    showBitmap(imageView, url, BitmapFactory.decodeFile(url));
                }
            });
        }
    }

    public static void loadRoundImg(Context context, String url, RoundedImageView imageView) {
        // Any rounding comes from RoundedImageView itself; loading is the same as for a plain
        // ImageView.
        loadImg(context, url, imageView);
    }

    private static void showBitmap(final ImageView imageView, final String url, final Bitmap bitmap) {
        // Decoding may finish on a background thread, so the view is updated from a runnable
        // posted to the main handler.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // 列表复用的 ImageView 可能已换了地址
                if (bitmap != null && url.equals(imageView.getTag(R.id.tools_img_url))) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }
}
