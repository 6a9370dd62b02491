/*
 * Builds the common parameter map sent with SDK requests. It gathers device details from
 * PhoneUtil, the channel, language and game ids from the SDK params of the current activity, the
 * installed version code, a timestamp, and a sign. GenerateSign computes that sign from the
 * timestamp, device id, channel id and game id. getParameterMap uses the PhoneUtil singleton kept
 * in a static field set by the constructor, while getParam builds a fresh PhoneUtil and passes the
 * application or its context into each lookup. Both need YZXSDK to already hold an activity. The
 * version helpers read the installed package info and fall back to 0 or an empty string when the
 * package is not found.
 */
package com.lanlevio.platfrom.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.net.http.URLConstant;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取一个公用参数信息map
 */
public class ParameterMap {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static ParameterMap instance;

    public static ParameterMap getInstance(){
        if(instance==null){
            instance = new ParameterMap();
        }
        return instance;
    }

    /**
     * Static, so each constructor call reassigns the PhoneUtil shared by all instances;
     * getParameterMap reads it from here.
     */
    private static PhoneUtil phoneUtil ;
    public ParameterMap (){
        phoneUtil = PhoneUtil.getInstance();
    }

    //获得一个公用设置信息map
    public Map<String,Object> getParameterMap(){
        // Numeric values such as screen size, version code and ts are turned into strings before
        // they are stored.
        Map<String, Object> map = new HashMap<>();
        // Read once so the same value goes into the map and into the sign; for example ts 1234567
        // is stored as "1234567" and passed to GenerateSign as the long 1234567.
        long ts = SDKTimeUtil.date2Millis(new Date());
        map.put("packagename", phoneUtil.getPackageName());
        // Holds the same package name as the "packagename" key.
        map.put("channelparams", phoneUtil.getPackageName());
        map.put("imei", phoneUtil.getIMEI());
        map.put("mac", phoneUtil.getMacAddress());
        map.put("model", phoneUtil.getModel());
        map.put("screenwidth", phoneUtil.getScreenWidth()+"");
        map.put("screenheight", phoneUtil.getScreenHeight()+"");
        map.put("manufacturer", phoneUtil.getBrand());
        map.put("osver", phoneUtil.getVersion());
        map.put("imsi", phoneUtil.getIMSI());
        map.put("platform", "2");
        // Kept in a local because the device id is both sent as uuid and fed into the sign.
        String idString = SDKTools.getDeviceID(YZXSDK.getInstance().getActivity());
        map.put("uuid", idString);

        // A failure here, including a missing activity, is printed and swallowed, so the map is
        // still built and only the androidid key is absent.
        try {
            String androidId = Settings.Secure.getString(YZXSDK.getInstance().getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
            map.put("androidid", androidId);
        }catch (Exception e){
            e.printStackTrace();
        }


        map.put("userip", phoneUtil.getIPAddress());
        map.put("channelid", getChannelId());
        map.put("lang", getLanguage());
        map.put("gameid", getGameId());
        map.put("sdkverid", URLConstant.SDKVERID);

        // Version code of the installed package, or 0 when the package lookup fails.
        int localVersion = ParameterMap.getLocalVersion(YZXSDK.getInstance().getActivity());
        map.put("gameverid", String.valueOf(localVersion));

        map.put("ts", String.valueOf(ts));

        // The channel and game ids are fetched again from the SDK params for the sign rather than
        // taken from the map.
        String sign = GenerateSign.getSign(
                YZXSDK.getInstance().getActivity(),
                ts,
                idString,
                getChannelId(),
                getGameId());

        map.put("sign", sign);

        return map;
    }



    /**
     * Each of these three helpers reads one key with getString from the SDK params of the current
     * activity.
     */
    private static String getChannelId(){
        return YZXSDK.getInstance().getSDKParams(YZXSDK.getInstance().getActivity()).getString("YZX_CHANNEL_ID");
    }

    private static String getLanguage(){
        return YZXSDK.getInstance().getSDKParams(YZXSDK.getInstance().getActivity()).getString("YZX_LANGUAGE");
    }

    private static String getGameId(){
        return YZXSDK.getInstance().getSDKParams(YZXSDK.getInstance().getActivity()).getString("YZX_GAME_ID");
    }


    /**
     * Variant of getParameterMap that creates its own PhoneUtil and passes the application or its
     * context to each device lookup; it sends userip as "0" and leaves out channelparams,
     * androidid and lang.
     */
    public Map<String,Object> getParam(){

        PhoneUtil phoneUtil = new PhoneUtil();

        Map<String, Object> map = new HashMap<>();

        long ts = SDKTimeUtil.date2Millis(new Date());
        map.put("packagename", YZXSDK.getInstance().getActivity().getPackageName());
        map.put("imei", phoneUtil.getIMEI(YZXSDK.getInstance().getActivity().getApplication()));
        map.put("mac", phoneUtil.getMacAddress(YZXSDK.getInstance().getActivity().getApplication()));
        map.put("model", phoneUtil.getModel());
        Context context = YZXSDK.getInstance().getActivity().getApplication().getApplicationContext();
        map.put("screenwidth", phoneUtil.getScreenWidth(context)+"");
        map.put("screenheight", phoneUtil.getScreenHeight(context)+"");
        map.put("manufacturer", phoneUtil.getBrand());
        map.put("osver", phoneUtil.getVersion());
        map.put("imsi", phoneUtil.getIMSI(YZXSDK.getInstance().getActivity().getApplication()));
        map.put("platform", "2");
        String idString = SDKTools.getDeviceID(YZXSDK.getInstance().getActivity().getApplication());
        map.put("uuid", idString);
        map.put("userip", "0");
        map.put("channelid", getChannelId());
        map.put("gameid", getGameId());
        map.put("sdkverid", URLConstant.SDKVERID);
        // Uses the Application overload, which reads the same package info as the Activity one.
        int localVersion = ParameterMap.getLocalVersion(YZXSDK.getInstance().getActivity().getApplication());
        map.put("gameverid", String.valueOf(localVersion));

        map.put("ts", String.valueOf(ts));

        // The sign still receives the activity, not the application used for the lookups above.
        String sign = GenerateSign.getSign(
                YZXSDK.getInstance().getActivity(),
                ts,
                idString,
                getChannelId(),
                getGameId());

        map.put("sign", sign);

        return map;
    }



    /**
     * 获取当前软件版本号
     */
    public static int getLocalVersion(Activity activity) {
        // Starts at 0 so a NameNotFoundException makes the method return 0.
        int versionCode = 0;
        try {
            //注意此处为ApplicationContext
            Context context = activity.getApplicationContext();
            PackageManager manager = context.getPackageManager();
            // Flags 0 requests only the basic PackageInfo, which is enough for versionCode.
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            versionCode = info.versionCode;

            Log.d("TAG", "本软件的版本号："+versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }



    /**
     * 获取当前软件版本号
     */
    public static int getLocalVersion(Application application) {
        // Same lookup as the Activity overload, starting from an Application; returns 0 when the
        // package is not found.
        int versionCode = 0;
        try {
            //注意此处为ApplicationContext
            Context context = application.getApplicationContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(application.getPackageName(), 0);
            versionCode = info.versionCode;

            Log.d("TAG", "本软件的版本号："+versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 获取当前软件版本名
     */
    public static String getLocalVersionName(Context ctx) {
        // Stays empty when the package lookup fails.
        String versionName = "";
        try {
            //注意此处为ApplicationContext
            Context context = ctx.getApplicationContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            versionName = info.versionName;

            Log.d("TAG", "本软件的版本名："+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }



}
