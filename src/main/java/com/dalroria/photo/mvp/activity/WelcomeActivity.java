/*
 * Splash screen that shows a protocol dialog or loads a splash ad, and then opens MainActivity.
 * initData reads the stored isShowProtocol flag and either shows the dialog or calls loadAd
 * directly; the dialog's onCancel also leads to loadAd. loadAd hands adContainer to AdLoader and
 * passes this activity as the listener. If ads are switched off or the ad fails, the skip
 * countdown appears instead. Closing the ad, tapping the countdown or letting it run out all end
 * in enterMain, which starts MainActivity and finishes this screen.
 */
package com.dalroria.photo.mvp.activity;

import splash.SplashView;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.king.base.SplashActivity;
import com.dalroria.photo.App;
import com.dalroria.photo.MainActivity;
import com.dalroria.photo.R;
import com.dalroria.photo.bean.BaseConfig;
import com.dalroria.photo.constantsview.TextCountDown;
import com.dalroria.photo.utils.AdSwitch;
import com.dalroria.photo.utils.AppConfigManager;
import com.dalroria.photo.utils.StatusTitleUtil;

import java.util.LinkedHashMap;

import ad.AdIds;
import ad.AdManager;
import ad.AdPlatform;

import adsize.AdSize;

import display.ScreenHelper;

import loader.AdLoader;

import prefs.AdConfig;

import protocol.ProtocolDialog;

import app.ui.BaseDialog;

public class WelcomeActivity extends SplashActivity implements SplashView{

    /**
     * Bound in initData before any ad is loaded; showSkipCountDown makes it visible and starts it.
     */
    public TextCountDown countDown;
    /**
     * View the splash ad is drawn into; bound in initData and handed to AdLoader.loadSplash.
     */
    public FrameLayout adContainer;

    /**
     * Click handler set in initData; showSkipCountDown later replaces it with onCountDownClick,
     * which does the same two steps.
     */
    private void onSkipClick(View view) {
        countDown.stop();
        enterMain();
    }
    private void onCountDownClick(View v) {
        countDown.stop();
        enterMain();
    }

    @Override
    public void onAdFailed(String adType) {

        // A failed ad still leads to MainActivity, by way of the countdown rather than onAdClosed.
        showSkipCountDown();

    }
    public final void loadAd() {
        // With ads switched off the SDK is never loaded, and the countdown alone leads on to
        // MainActivity.
        if(!AdManager.isOpen()){
            showSkipCountDown();
            return;
        }
        AdManager.loadSDK();
        String defaultCsj = SPUtils.getInstance().getString(AdConfig.KEY, "");
        // 各平台的开屏广告配置，未保存过配置时全部使用 1
        LinkedHashMap<String, Integer> adStrategyMap = new LinkedHashMap<>();
        // A non-empty saved AdConfig.KEY value means a config was stored, so each platform's value
        // comes from BaseConfig; the LinkedHashMap keeps the order GDT then CSJ.
        if(ObjectUtils.isNotEmpty(defaultCsj)){
            BaseConfig baseConfig = BaseConfig.getInstance(true);
            adStrategyMap.put(AdPlatform.GDT.getType(),baseConfig.getSp_gdt());
            adStrategyMap.put(AdPlatform.CSJ.getType(), baseConfig.getSp_csj());
        }else{
            adStrategyMap.put(AdPlatform.GDT.getType(), 1);
            adStrategyMap.put(AdPlatform.CSJ.getType(), 1);
        }
        // 按屏幕尺寸设置广告大小
        float densityDpi = ScreenHelper.getDensity(this);
        int screenWidth = ScreenUtils.getScreenWidth();
        float screenHeight = ScreenUtils.getScreenHeight();
        // The height is only converted from px to dp.
        float screenHeightDp = ScreenHelper.toDp(this, screenHeight);
        // The builder gets the raw pixel size, while setRatio gets the density and the height in
        // dp.
        AdSize.Builder.INSTANCE.setScreenSize(screenWidth, (int) screenHeight);
        AdSize.Builder.INSTANCE.setRatio(densityDpi, screenHeightDp);

        // Passing this activity as listener means onAdFailed and onAdClosed decide when the splash
        // screen is left.
        AdLoader.INSTANCE.loadSplash(this, AdIds.SPLASH_POS_ID,adStrategyMap, adContainer, this);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_welcome;
    }
    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdClosed(String adType) {
        // Closing the ad is the normal way out once an ad has been shown.
        enterMain();
    }

    @Override
    public void onAdEvent(String adType, String event) {

    }

    @Override
    public Animation.AnimationListener getAnimationListener() {
        return null;
    }

    @Override
    public void onAdShow(String adType) {

    }

    @Override
    public void onAdClick(String adType) {

    }

    @Override
    public void onAdExposed(String adType) {

    }

    @Override
    public void onAdError(String error) {

    }


    public ProtocolDialog protocolDialog;


    //在开屏页弹出协议对话框，是否弹出由 isShowProtocol 决定
    public void showProtocolDialog(){
        // onConfirm finishes this activity without loading an ad or opening MainActivity; onCancel
        // goes on to loadAd.
        protocolDialog=new ProtocolDialog(this, new BaseDialog.DialogListener() {
            @Override
            public void onConfirm() {
                WelcomeActivity.this.finish();
            }

            @Override
            public void onCancel() {
                loadAd();
            }
        });
        // Not cancelable, so a back press or an outside touch cannot dismiss it; only the two
        // callbacks move on.
        protocolDialog.setCancelable(false);
        protocolDialog.show();
    }

    @Override
    public void initData() {
        // Stores open_ad as true only while the switch is on; nothing here sets it to false.
        if(AdSwitch.isOpen()){
            SPUtils.getInstance().put("open_ad", true);
        }
        StatusTitleUtil.setStatusBarColor(this,R.color.transparent);
        StatusTitleUtil.setStatusBarLight(this);
        countDown = findViewById(R.id.skipTimeCountDown);
        adContainer = findViewById(R.id.adContainer);

        // The flag defaults to true, so with no saved value the dialog is shown before any ad.
        boolean isFirstLoginApp=SPUtils.getInstance().getBoolean("isShowProtocol",true);
        if (isFirstLoginApp){
            showProtocolDialog();
        }else{
            loadAd();
        }

        countDown.setOnClickListener(this::onSkipClick);

    }

    public final void showSkipCountDown() {
        countDown.setVisibility(View.VISIBLE);
        // 跳过倒计时，结束或点击后进入主页
        countDown.buildSkipDefault(1)
                .setOnTimeListener(new TextCountDown.OnTimeListener() {
                    @Override
                    public void onTimeRunning(long cd) {
                    }

                    @Override
                    public void onTimeComplete() {
                        enterMain();
                    }
                })
                .onStart();
        // Replaces the listener set in initData; a tap stops the countdown and leaves right away.
        countDown.setOnClickListener(this::onCountDownClick);
    }




    public void enterMain() {
        // The utility library is initialised with the application and the app config is loaded
        // before MainActivity starts.
        Utils.init(App.getApp());
        AppConfigManager.getInstance().loadAppConfig();
        ActivityUtils.startActivity(MainActivity.class);
        // finish removes the splash screen, so going back from MainActivity does not return to it.
        finish();
    }
}
