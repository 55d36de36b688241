/*
 * Shows an ironSource smart banner, or a native ad in its slot, inside a PopupWindow placed at the
 * bottom centre of the activity content view. show runs on the UI thread: it re-creates a
 * destroyed banner, starts a load and builds the popup once. It then asks
 * AdsModule.mNativeAdsMachine whether the slot gets the native ad, the regular banner or neither.
 * The listener set in loadBanner tracks mIsLoaded and shares mIsNewBanner and
 * mHasSentRegularBannerImpressionEvent with showRegularBanner, so the Firebase impression is sent
 * once per show by whichever sees the loaded banner on screen first. Screen size and density are
 * read lazily and cached.
 */
package com.nortarix.monetization.ads.mediators.IronSource;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.nortarix.monetization.Logger;
import com.nortarix.monetization.ads.AdEvents;
import com.nortarix.monetization.ads.AdType;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.FireBaseAnalytics;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;
import com.nortarix.monetization.nativeads.NativeAdLocation;
import com.nortarix.monetization.nativeads.NativeAdsMachine;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import static com.nortarix.monetization.ads.AdsModule._activity;
import static com.nortarix.monetization.ads.AdsModule.sActivityContentView;
import static com.nortarix.monetization.ads.AdsModule.sBannerMarginsON;
import static com.nortarix.monetization.ads.AdsModule.sBridge;
import static com.nortarix.monetization.ads.mediators.IronSource.IronSourceInitializer.IRON_SOURCE_APP_KEY;

public class IronSourceBanner implements BannerInterface
{
    private static final String sMediatorName = IronSourceBanner.class.getSimpleName();
    /**
     * Banner view from IronSource.createBanner; it goes into the popup's LinearLayout for regular
     * banners, and show replaces it once it is destroyed.
     */
    private IronSourceBannerLayout mBanner;

    /**
     * Set by the load callbacks and cleared by destroy; isLoaded returns it.
     */
    private boolean mIsLoaded;
    /**
     * Reset by each show and set when the impression is reported, so a banner already counted by
     * showRegularBanner is not counted again by the load callback.
     */
    private boolean mHasSentRegularBannerImpressionEvent;

    private boolean mIsNewBanner;

    /**
     * Built lazily by show, dismissed by remove and destroy, and nulled by destroy so the next
     * show builds a new one.
     */
    private PopupWindow mPopupWindow;

    private float mDensity;
    /**
     * Zero means not read yet; the getters below fill these in on demand.
     */
    private int mScreenWidth, mScreenHeight;

    @Override
    public void create ()
    {
        mBanner = IronSource.createBanner(_activity, ISBannerSize.SMART);
    }

    @Override
    public void destroy()
    {
        IronSource.destroyBanner(mBanner);
        mIsLoaded = false;
        // remove posts a dismiss, then the popup is dismissed directly and nulled. The null check
        // in dismissPopUp makes the posted dismiss do nothing if it runs after that.
        remove();
        dismissPopUp();
        mPopupWindow = null;
    }

    private void dismissPopUp()
    {
        if (mPopupWindow!=null && mPopupWindow.isShowing())
        {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void show()
    {
        _activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A destroyed banner can't be reused, so re-init the banner unit and create a new one
                if (mBanner.isDestroyed())
                {
                    IronSource.init(_activity, IRON_SOURCE_APP_KEY, IronSource.AD_UNIT.BANNER);
                    create();
                }

                // Each show requests a fresh load through loadBanner, whether or not the banner is
                // already loaded.
                mBanner.setVisibility(View.VISIBLE);
                loadBanner();

                // Marks a new show so its impression can be reported once, by either
                // showRegularBanner or the load callback.
                mIsNewBanner = true;
                mHasSentRegularBannerImpressionEvent = false;

                ViewGroup.MarginLayoutParams margin_layout_param = new ViewGroup.MarginLayoutParams
                        (
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );

                // Zero margins; the bottom spacing comes from the popup offset in the show methods
                // instead.
                margin_layout_param.setMargins(0, 0, 0, 0);

                if (mPopupWindow == null)
                {
                    createPopUpWindow();
                }

                mBanner.setEnabled(true);
                mBanner.setVisibility(View.VISIBLE);

                NativeAdsMachine nativeAdsMachine = AdsModule.mNativeAdsMachine;

                // The popup's LinearLayout, emptied and refilled by whichever show method runs.
                ViewGroup anchor = (ViewGroup) mPopupWindow.getContentView();

                // The native ad takes the slot first. Otherwise the regular banner is shown unless
                // the native machine bans the regular type for the banner location; in that case
                // nothing is placed and this method leaves the popup as it was.
                if (nativeAdsMachine.shouldShowNativeAdOnLocation(NativeAdLocation.BANNER, true))
                {
                    showNativeBanner(nativeAdsMachine,anchor);
                }
                else
                {
                    if(!nativeAdsMachine.shuoldBanRegularAdType(NativeAdLocation.BANNER))
                    {
                        showRegularBanner(margin_layout_param, nativeAdsMachine, anchor);

                    }
                }
            }
        });
    }

    private void showRegularBanner(ViewGroup.MarginLayoutParams margin_layout_param, NativeAdsMachine nativeAdsMachine, ViewGroup anchor)
    {
        // Dismissing first lets showAtLocation below open the window anew at the computed spot
        // with the new content.
        mPopupWindow.dismiss();

        // Removing the old content also detaches mBanner left from an earlier show; adding a view
        // that still has a parent would throw.
        anchor.removeAllViews();

        anchor.addView(mBanner,margin_layout_param);

        // With margins on, the banner is lifted by 5 dp, e.g. 12 px at density 2.5 after the int
        // cast.
        int showMargins = sBannerMarginsON ? (int) (5 * getScreenDensity()) : 0;

        // Centres the banner horizontally with its bottom at the screen bottom. On a 1080 x 2340
        // px screen at density 2.5 the banner is 800 x 125 px, so x = 140 and y = 2340 - 125 - 12
        // = 2203 with margins on.
        final int x = (getScreenWidth() - getWidth()) / 2;

        mPopupWindow.showAtLocation(sActivityContentView, Gravity.NO_GRAVITY, x, getScreenHeight() - getHeight() - showMargins);
        mPopupWindow.update();
        nativeAdsMachine.setIsNativeBannerShowing(false);

        // If the banner loaded before the popup was up, the load callback could not count it, so
        // the impression is sent here.
        if(isLoaded())
        {
            FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.BANNER, AdEvents.BANNER_IMPRESSION);
            mHasSentRegularBannerImpressionEvent = true;
        }
    }

    private void showNativeBanner(NativeAdsMachine nativeAdsMachine, ViewGroup anchor)
    {
        mPopupWindow.dismiss();

        anchor.removeAllViews();

        nativeAdsMachine.displayNativeAdViewForBanner(anchor);

        int showMargins = sBannerMarginsON ? (int) (5 * getScreenDensity()) : 0;

        Log.d("ALOG! ", "margins are = " + showMargins);
        // Placement reuses the regular banner's size from getWidth and getHeight, so the native
        // view sits where the regular banner would.
        final int x = (getScreenWidth() - getWidth()) / 2;

        mPopupWindow.showAtLocation(sActivityContentView, Gravity.NO_GRAVITY, x, getScreenHeight() - getHeight() - showMargins);
        mPopupWindow.update();
        // Lets the load callback skip the regular impression while native content holds the slot.
        nativeAdsMachine.setIsNativeBannerShowing(true);
    }

    private void createPopUpWindow()
    {
        mPopupWindow = new PopupWindow(_activity);

        // Sizes the window to its content, the banner or native view added later.
        mPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Lets the window be placed past the screen edges rather than pushed inside them.
        mPopupWindow.setClippingEnabled(false);

        LinearLayout layout = new LinearLayout(_activity);

        mPopupWindow.setContentView(layout);
    }

    private void loadBanner()
    {
        // The listener is attached on the first load only; later shows reuse it and just call
        // IronSource.loadBanner.
        if(mBanner.getBannerListener() == null)
        {
            mBanner.setBannerListener(new BannerListener()
            {
                @Override
                public void onBannerAdLoaded()
                {
                    mBanner.setVisibility(View.VISIBLE);
                    // The bridge hears of a shown banner only when the load ends while the popup
                    // is up.
                    if (mPopupWindow.isShowing())
                    {
                        sBridge.reportEventBannerShown(null);
                    }

                    Logger.logmsg("MediatorIRSO" , sMediatorName + " Banner ad loaded " + " placement is " + mBanner.getPlacementName());

                    mIsLoaded=true;

                    boolean isNativeShowing = AdsModule.mNativeAdsMachine.isIsNativeBannerShowing();

                    // Report the impression only once per shown banner, and only for the regular (non-native) banner
                    if (mIsNewBanner && !mHasSentRegularBannerImpressionEvent  && mPopupWindow.isShowing() && !isNativeShowing)
                    {
                        FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.BANNER, AdEvents.BANNER_IMPRESSION);
                        mHasSentRegularBannerImpressionEvent = true;
                    }
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError e) {
                    Logger.logmsg("MediatorIRSO" , sMediatorName + " Banner ad failed to load, details: " + e.getErrorMessage());
                    mIsLoaded = false;
                }

                @Override
                public void onBannerAdClicked()
                {
                    Logger.logmsg("MediatorIRSO" , sMediatorName + " Banner ad clicked");
                }

                @Override
                public void onBannerAdScreenPresented()
                {
                    Logger.logmsg("MediatorIRSO" , sMediatorName + " Banner ad screen presented");
                }

                @Override
                public void onBannerAdScreenDismissed()
                {
                    Logger.logmsg("MediatorIRSO" , sMediatorName + " Banner ad screen dismissed");
                }

                @Override
                public void onBannerAdLeftApplication()
                {
                    Logger.logmsg("MediatorIRSO" , sMediatorName + " Banner ad left application");

                    // A tap is reported here, when the ad leaves the app, rather than in
                    // onBannerAdClicked, which only logs.
                    FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.BANNER, AdEvents.BANNER_TAP);
                    sBridge.reportEventBannerTap(null);
                }
            });
        }

        Logger.logmsg("MediatorIRSO" , sMediatorName + " Loading banner, ad unit id is " + mBanner.getPlacementName());

        IronSource.loadBanner(mBanner);
    }



    @Override
    public void remove()
    {
        // The dismiss runs on the UI thread, but the native flag is cleared on the calling thread.
        // From a background thread the flag changes before the popup closes.
        _activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                dismissPopUp();
            }
        });
        AdsModule.mNativeAdsMachine.setIsNativeBannerShowing(false);
    }
    /**
     * These four overrides do nothing for this mediator.
     */
    @Override
    public void onPause()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void setLoadListener (AdListener listener)
    {

    }

    @Override
    public void refresh()
    {

    }

    @Override
    public int getHeight()
    {
        // At density 2.0, a 1080 x 1920 px portrait screen is taller than 1440 px but narrower
        // than 1456 px, so it gets 100 px. A 2560 x 1600 px landscape screen gets 180 px.
        int height = getScreenHeight();

        // Picks a 50 dp height on screens up to 720 dp tall or narrower than the 728 dp leaderboard
        // and 90 dp otherwise; at density 2.0 the height cutoff is 1440 px.
        if (height <= dp(720) || getScreenWidth() < dp(728)) return dp(50);
        else return dp(90);
    }

    private int getWidth()
    {
        // Matching the getHeight examples, the 100 px case gives 640 px width and the 180 px case
        // 1456 px.
        int height = getScreenHeight();

        // The width follows the same cutoff: 320 dp or the 728 dp leaderboard.
        if (height <= dp(720) || getScreenWidth() < dp(728)) return dp(320);
        else return dp(728);
    }

    private int dp (int size)
    {
        // The cast truncates, e.g. 50 dp at density 2.625 is 131 px.
        return (int)(size * getScreenDensity());
    }

    @Override
    public boolean isLoaded ()
    {
        // Reflects the last load callback; destroy clears it.
        return (mIsLoaded);

    }

    private int getScreenHeight()
    {
        // The decor view reports 0 until it is laid out, so a zero read is retried on the next
        // call instead of being cached.
        if(0 == mScreenHeight)
        {
            mScreenHeight = _activity.getWindow().getDecorView().getHeight();
        }
        return mScreenHeight;
    }

    private int getScreenWidth()
    {
        // Same lazy read as the height, retried while the view reports 0.
        if(0 == mScreenWidth)
        {
            mScreenWidth = _activity.getWindow().getDecorView().getWidth();
        }
        return mScreenWidth;
    }


    private float getScreenDensity()
    {
        // Density is read from the display metrics once and kept.
        if(0 == mDensity)
        {
            mDensity = _activity.getResources().getDisplayMetrics().density;
        }
        return mDensity;
    }
}
