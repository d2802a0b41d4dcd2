// Stand-in for the ad module's splash-ad listener: what a splash ad reports back to its screen.
package splash;

public interface SplashView {
    void onAdFailed(String adType);

    void onAdReady();

    void onAdClosed(String adType);

    void onAdEvent(String adType, String event);

    void onAdShow(String adType);

    void onAdClick(String adType);

    void onAdExposed(String adType);

    void onAdError(String error);
}
