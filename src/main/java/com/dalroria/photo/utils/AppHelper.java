/*
 * Collects static helpers the photo app calls from many places: reflective getter calls and field
 * names, a full-screen image browser, a device ID, theme colors from CardPrefsUtil, package
 * metadata, file and asset reading, a font-name filter and a one-color ColorStateList. The methods
 * share no fields. The only state they share lives in the default SPUtils store, under the keys
 * "deviceId" and "query_online_data". Each method stands alone and needs no call order, but
 * getDeviceId and shouldQueryOnline write to that store as a side effect of being read.
 */
package com.dalroria.photo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;
import com.dalroria.photo.App;
import com.dalroria.photo.R;
import com.dalroria.photo.constantsview.GlideImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class AppHelper {

    /**
     * Builds the getter name by upper-casing the first letter, so "width" looks up getWidth().
     * getMethod finds only public no-argument methods, inherited ones included.
     */
    public static Object invokeGetter(String property, Object obj) {
        try {
            Method m = obj.getClass().getMethod("get" + property.substring(0, 1).toUpperCase() + property.substring(1));
            return m.invoke(obj);
        } catch (Exception e) {
            // Any failure comes back as null: no such method, an empty or null property, a null
            // obj, or an exception thrown by the getter. Callers cannot tell these apart from a
            // getter that returned null.
            return null;
        }
    }

    public static void showImagePreview(Context context, ArrayList<String> imgUrls, ImageView imageView, int position) {
        ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
        ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
        ImageBrowserConfig.ScreenOrientationType screenOrientation = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
        GlideImageEngine glideImageEngine = new GlideImageEngine();
        // The inflated layout is laid over the browser as its shade view and carries a back button
        // and a page counter that this method drives itself.
        final View customView = LayoutInflater.from(context).inflate(R.layout.layout_custom_imgpreview, null);
        final ImageView imageViewback = customView.findViewById(R.id.topback);
        final TextView pageText = customView.findViewById(R.id.pagetext);
        imageViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the browser.
                MNImageBrowser.finishImageBrowser();
            }
        });
        // The counter is one-based, so opening at position 0 of three URLs shows "1/3".
        pageText.setText((position + 1) + "/" + imgUrls.size());
        MNImageBrowser.with(context)
                .setTransformType(transformType)
                .setIndicatorType(indicatorType)
                .setIndicatorHide(false)
                .setCustomShadeView(customView)
                .setCustomProgressViewLayoutID(0)
                .setCurrentPosition(position)
                .setImageEngine(glideImageEngine)
                .setImageList(imgUrls)
                .setScreenOrientationType(screenOrientation)
                .setOnClickListener(new OnClickListener() {
                    // Taps and long presses get empty listeners, so they do nothing.
                    @Override
                    public void onClick(FragmentActivity activity, ImageView imageView,
                                              int pos, String url) {
                    }
                })
                .setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public void onLongClick(FragmentActivity activity, ImageView imageView,
                                              int pos, String url) {
                    }
                })
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int index) {
                        if (pageText != null) {
                            // On each page change the size is read from the browser's own image
                            // list, so swiping to index 2 of three shows "3/3".
                            pageText.setText((index + 1) + "/" + MNImageBrowser.getImageList().size());
                        }
                    }
                })
                .setFullScreenMode(true)
                .setActivityOpenAnime(R.anim.zoom_in)
                .setActivityExitAnime(R.anim.zoom_out)
                .setOpenPullDownGestureEffect(true)
                .show(imageView);
    }

    /**
     * After the first call, the value cached under "deviceId" is returned, so the ID stays the
     * same until the preferences are cleared.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String deviceId;
        String saveDeviceId = SPUtils.getInstance().getString("deviceId", null);
        if (ObjectUtils.isNotEmpty(saveDeviceId)) {
            return saveDeviceId;
        }
        deviceId = null;
        // Reading ANDROID_ID may throw. The exception is swallowed and deviceId stays null, which
        // sends the code to the random fallback.
        try {
            deviceId = Settings.Secure.getString(App.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        // A null ID, one fixed known value, or an ID shorter than five characters is replaced by
        // the MD5 of a random UUID, which is a 32-character lowercase hex string.
        if (deviceId == null || (deviceId.equals("9774d56d682e549c")) || (deviceId.length() < 5)) {
            deviceId = Md5Util.md5(String.valueOf(UUID.randomUUID()));
        }
        // The chosen ID is always stored, so a random fallback is generated only once.
        SPUtils.getInstance().put("deviceId", deviceId);
        return deviceId;
    }

    // 根据当前主题序号返回对应的资源 id
    public static int getThemeResId(Context context) {
        // Theme numbers 1 to 8 each map to a color. Number 3 and any unknown number both give
        // blue. The theme setting is read again for each comparison.
        if (CardPrefsUtil.getThemeType(context) == 3) {
            return R.color.blue;
        }
        if (CardPrefsUtil.getThemeType(context) == 2) {
            return R.color.purple;
        }
        if (CardPrefsUtil.getThemeType(context) == 4) {
            return R.color.green;
        }
        if (CardPrefsUtil.getThemeType(context) == 5) {
            return R.color.green_light;
        }
        if (CardPrefsUtil.getThemeType(context) == 6) {
            return R.color.yellow;
        }
        if (CardPrefsUtil.getThemeType(context) == 7) {
            return R.color.orange;
        }
        if (CardPrefsUtil.getThemeType(context) == 8) {
            return R.color.red;
        }
        if (CardPrefsUtil.getThemeType(context) == 1) {
            return R.color.pink;
        }
        return R.color.blue;
    }


    /**
     * 获取渠道号
     */
    public static String getUmengChannel() {
        // The channel comes from the manifest's UMENG_CHANNEL meta-data entry. If the package
        // lookup fails, the result is "".
        ApplicationInfo appInfo = null;
        try {
            appInfo = App.mContext.getPackageManager().getApplicationInfo(App.mContext.getPackageName(), PackageManager.GET_META_DATA);
            // A numeric value in the manifest is kept as an int, which getString does not read.
            if (appInfo.metaData.get("UMENG_CHANNEL") instanceof String) {
                return appInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        // This line is reached when the value is not a String. Bundle.getInt returns the stored
        // int as text, such as "5", or "0" when the key is absent or holds another type.
        return appInfo.metaData.getInt("UMENG_CHANNEL") + "";
    }

    /**
     * Returns true with a chance of percent in 100. num is uniform over 1..100, and a hit needs
     * number >= num, so "30" hits for 30 of the 100 values. "0" or a negative number never hits,
     * and "100" or more always hits.
     */
    public static boolean isRandomHit(String percent) {
        //1.创建生成随机数的类
        Random r = new Random();
        //2.生成1-100的随机数, 0不算
        int num = r.nextInt(100) + 1;
        // Surrounding spaces are trimmed. A non-numeric string throws NumberFormatException to the
        // caller.
        int number = Integer.parseInt(percent.trim());


        //如果命中概率
        if (number >= num) {
            return true;
        }
        return false;
    }

    public static String getVersionName() {

        String versionName = "";
        try {
            PackageInfo packageInfo = App.mContext.getPackageManager().getPackageInfo(
                    App.mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // A null or empty version name gives "". So does an exception, because versionName is
            // still "" when one is caught.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }


    /**
     * 读取文件内容，转换成byte字节
     */
    public static byte[] readFileBytes(String filePath) throws IOException {
        File file = new File(filePath);

        long fileSize = file.length();
        // A file longer than Integer.MAX_VALUE bytes gives null, because a Java array cannot hold
        // it. A missing file throws FileNotFoundException on the next line.
        if (fileSize > Integer.MAX_VALUE) {
            return null;
        }
        FileInputStream fi = new FileInputStream(file);
        byte[] buffer = new byte[(int) fileSize];
        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than asked for. The loop keeps filling the rest of the
        // buffer until it is full or read returns -1 at end of stream.
        while (offset < buffer.length
                && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
            offset += numRead;
        }
        // If the file got shorter after its length was taken, the stream ends early and the short
        // read is reported as an IOException.
        if (offset != buffer.length) {
            throw new IOException("Could not completely read file "
                    + file.getName());
        }
        fi.close();
        return buffer;
    }


    /**
     * 获取filed属性的名字
     *
     * @return filed属性的名字数组
     */
    public static String[] getFieldNames(Object o) {
        // getDeclaredFields returns only the fields declared on the runtime class itself, private
        // and static ones included but no inherited ones, in no guaranteed order.
        Field[] fields = o.getClass().getDeclaredFields();
        String[] fieldNames = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            fieldNames[i] = fields[i].getName();
        }
        return fieldNames;
    }


    public static boolean shouldQueryOnline() {
        // 0 is the default when nothing has been stored, meaning no query has been recorded yet.
        long queryTime = SPUtils.getInstance().getLong("query_online_data", 0);
        long time = System.currentTimeMillis();
        //如果没有查询过或者比上次查询时间超过72小时
        if (queryTime == 0 || (time - queryTime) >= (72 * 60 * 60 * 1000)) {
            // Returning true also records now as the last query time, so a second call right after
            // returns false.
            SPUtils.getInstance().put("query_online_data", time);
            return true;
        } else {
            return false;
        }
    }

    public static String readAssetFile(Activity activity,String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = activity.getAssets();
        // try-with-resources closes the reader and the asset stream beneath it on both the success
        // and the failure path.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line endings and none are added back, so the lines "a" and "b"
                // join as "ab".
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure, including a missing asset, gives "" rather than partial text.
            return "";
        }
        return stringBuilder.toString();
    }


    public static int getVersionCode() {

        // 1 stays the result if the package lookup throws.
        int versionCode = 1;
        try {
            PackageInfo packageInfo = App.mContext.getPackageManager().getPackageInfo(
                    App.mContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 根据名字过滤下字体
     */

    public static List<TypeFace> filterTypeFaces(String typeFaceName, List<TypeFace> typeFaceList) {
        // Matching is a case-sensitive substring test that keeps the input order. An empty
        // typeFaceName matches every font.
        List<TypeFace> filterResult = new ArrayList<>();
        for (TypeFace f :
                typeFaceList) {
            if (f.getFontname().contains(typeFaceName)) {
                filterResult.add(f);
            }
        }
        return filterResult;
    }


    /**
     * 创建ColorStateList
     * @param colorId  颜色 R.color.black,R.color.gray)
     * @return  ColorStateList
     */
    public static  ColorStateList createColorStateList(Activity activity,int colorId) {

        // Every state is paired with the same color, so the list shows colorId's color whatever
        // the view's state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed

        };

        int color = ContextCompat.getColor(activity,colorId);
        int[] colors = new int[]{color, color, color, color};
        return new ColorStateList(states, colors);
    }



}
