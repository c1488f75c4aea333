/*
 * Manages up to five AdMob interstitial slots, shared as one lazily created instance, that stand
 * in for each other. initInterstitials builds the slots and requests only the first, and each
 * slot's load failure requests the next one, so loading runs down the chain until one succeeds.
 * showInterstitialAd shows the first loaded slot in the same order, but only once the minimum
 * interval since the last close has passed, and a short loading dialog may come before the ad. The
 * caller's CloseListener is either called at once when nothing is shown, or stored and called once
 * when the shown ad closes. Every close reloads from the first slot and restarts the interval
 * clock.
 */
package com.tormezo;

import android.content.Context;
import android.os.Handler;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Slot fields, timing fields and the stored close listener all live on the shared instance, so
 * every caller of getInstance sees and changes the same state.
 */
public class InterstitialManager {
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static InterstitialManager instance;

    /**
     * Called with true each time any slot finishes loading, whichever slot it is.
     */
    LoadListener loadListener;
    /**
     * The five slots are tried in this order for both fallback loading and showing; all stay null
     * until initInterstitials runs with ads enabled.
     */
    private InterstitialAd primaryAd;
    private InterstitialAd secondaryAd;
    private InterstitialAd tertiaryAd;
    private InterstitialAd quaternaryAd;
    private InterstitialAd quinaryAd;

    /**
     * Holds the listener of the ad currently being shown, so the ad's close callback can resume
     * that caller.
     */
    private CloseListener closeListener;


    /**
     * Epoch milliseconds of the last ad close; 0 lets the first show pass the interval check.
     */
    private long lastShownTime = 0;
    /**
     * Minimum gap between a close and the next show. The check is strictly greater: after a close
     * at 100000, a show at 120000 gives 20000, which does not pass, and one at 120001 passes.
     */
    private long intervalMillis = 20_000;
    /**
     * How long the loading dialog stays up before the ad is shown; 0 shows the ad at once with no
     * dialog.
     */
    private long delayMillis = 500;
    private boolean adLoadPending = false;

    /**
     * Runs the action after the delay, behind a loading dialog. If the dialog cannot be shown, the
     * exception is logged and the action runs at once, so the ad is still shown.
     */
    private void showWithDelay(Context context, final DelayedAction action) {
        if (delayMillis == 0) {
            action.execute();
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog(context);
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                action.execute();
                return;
            }

            // The Handler is bound to the calling thread's Looper, so this must be called on a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A failed dismiss is only logged, so the ad is shown even then.
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    action.execute();
                }
            }, delayMillis);
        }

    }

    /**
     * True as soon as one slot reports loaded, checked in slot order. When ads are disabled it
     * returns false whatever the slots hold.
     */
    private boolean isAnyAdLoaded() {
        if (AdConfig.adsDisabled) return false;
        if (primaryAd == null || !primaryAd.isLoaded()) {
            if (secondaryAd == null || !secondaryAd.isLoaded()) {
                if (tertiaryAd == null || !tertiaryAd.isLoaded()) {
                    if (quaternaryAd == null || !quaternaryAd.isLoaded()) {
                        return quinaryAd != null && quinaryAd.isLoaded();
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * Does nothing before initInterstitials has created the slot. It also does nothing while a
     * request is in flight, so repeated calls do not start extra requests.
     */
    private void loadPrimaryAd() {
        if (primaryAd != null && !primaryAd.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("")
                    .build();
            primaryAd.loadAd(adRequest);
        }
    }

    /**
     * Same guard as loadPrimaryAd. In this code it is called only from the primary slot's load
     * failure.
     */
    private void loadSecondaryAd() {
        if (secondaryAd != null && !secondaryAd.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("")
                    .build();
            secondaryAd.loadAd(adRequest);
        }
    }

    /**
     * Called only from the secondary slot's load failure.
     */
    private void loadTertiaryAd() {
        if (tertiaryAd != null && !tertiaryAd.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("")
                    .build();
            tertiaryAd.loadAd(adRequest);
        }
    }

    /**
     * Called only from the tertiary slot's load failure.
     */
    private void loadQuaternaryAd() {
        if (quaternaryAd != null && !quaternaryAd.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("")
                    .build();
            quaternaryAd.loadAd(adRequest);
        }
    }

    /**
     * Called only from the quaternary slot's load failure; the quinary slot is the end of the
     * chain.
     */
    private void loadQuinaryAd() {
        if (quinaryAd != null && !quinaryAd.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("")
                    .build();
            quinaryAd.loadAd(adRequest);
        }
    }

    /**
     * Setting 0 turns off the loading dialog.
     */
    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * Negative or zero values let every show pass the interval check.
     */
    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * The listener is always either called before this returns or stored for the shown ad's close
     * callback. Callers should continue their own flow from it, not from the return.
     */
    public void showInterstitialAd(final Context context, final CloseListener listener) {
        // With nothing loaded, the caller resumes at once and a new load starts at the first slot,
        // then cascades through the others on failure.
        if (!this.isAnyAdLoaded()) {
            listener.onAdClosed();
            if (!AdConfig.adsDisabled) {
                loadPrimaryAd();
            }

            return;
        }

        long currentTime = System.currentTimeMillis();
        // The clock starts at the previous close, not the previous open, because lastShownTime is
        // written only in onAdClosed.
        if (currentTime - lastShownTime > intervalMillis) {
            // The ad's onAdClosed uses this stored listener to resume the caller, once: it is
            // cleared after the call. Each show replaces it.
            this.closeListener = listener;
            // Each branch returns, so only the first loaded slot in order is shown.
            if (primaryAd != null && primaryAd.isLoaded()) {
                showWithDelay(context, new DelayedAction() {
                    @Override
                    public void execute() {
                        primaryAd.show();
                    }
                });
                return;
            }
            if (secondaryAd != null && secondaryAd.isLoaded()) {
                showWithDelay(context, new DelayedAction() {
                    @Override
                    public void execute() {
                        secondaryAd.show();
                    }
                });

                return;
            }
            if (tertiaryAd != null && tertiaryAd.isLoaded()) {
                showWithDelay(context, new DelayedAction() {
                    @Override
                    public void execute() {
                        tertiaryAd.show();
                    }
                });

                return;
            }
            if (quaternaryAd != null && quaternaryAd.isLoaded()) {
                showWithDelay(context, new DelayedAction() {
                    @Override
                    public void execute() {
                        quaternaryAd.show();
                    }
                });
                return;
            }
            if (quinaryAd != null && quinaryAd.isLoaded()) {
                showWithDelay(context, new DelayedAction() {
                    @Override
                    public void execute() {
                        quinaryAd.show();
                    }
                });
                return;
            }

            // Fallback for when no slot reports loaded at this point; the caller is still resumed.
            listener.onAdClosed();
        } else {
            // The interval has not yet passed, so no ad is shown and the caller continues.
            listener.onAdClosed();
        }

    }

    /**
     * The first slot takes its id from AdConfig, and the other four are passed as literals.
     */
    public void initAds(Context context) {
        initInterstitials(context, AdConfig.unitIdOne, "ADMOB_UNIT_ID_14", "ADMOB_UNIT_ID_15", "ADMOB_UNIT_ID_16", "ADMOB_UNIT_ID_17");
    }

    /**
     * Builds and wires all five slots, then requests the first. It does nothing when ads are
     * disabled, and nothing once all five slots exist, so only the first full call with ads
     * enabled has effect.
     */
    public void initInterstitials(Context context, String primaryUnitId, String secondaryUnitId, String tertiaryUnitId, String quaternaryUnitId, String quinaryUnitId) {
        if (AdConfig.adsDisabled) {
            return;
        }
        // If any slot is missing, all five are recreated with new listeners. Any slot that already
        // existed is replaced.
        if (primaryAd == null || secondaryAd == null || tertiaryAd == null || quaternaryAd == null || quinaryAd == null) {
            adLoadPending = false;

            primaryAd = new InterstitialAd(context);
            primaryAd.setAdUnitId(primaryUnitId);
            // On close, the stored listener is called once and cleared, so a later close cannot
            // resume the same caller twice.
            primaryAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    if (InterstitialManager.this.closeListener != null) {
                        InterstitialManager.this.closeListener.onAdClosed();
                        InterstitialManager.this.closeListener = null;
                    }
                    // Every slot reloads the first slot after a close, not itself, so the next
                    // load cascade starts from the top.
                    loadPrimaryAd();
                    lastShownTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The load failure passes the request on to the next slot in the chain.
                    loadSecondaryAd();
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {
                    if (loadListener != null) {
                        loadListener.onAdReady(true);
                    }
                }

                @Override
                public void onAdLeftApplication() {

                }
            });

            secondaryAd = new InterstitialAd(context);
            secondaryAd.setAdUnitId(secondaryUnitId);
            // Same close and loaded handling as the first slot; a load failure moves on to the
            // tertiary slot.
            secondaryAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    if (InterstitialManager.this.closeListener != null) {
                        InterstitialManager.this.closeListener.onAdClosed();
                        InterstitialManager.this.closeListener = null;
                    }
                    loadPrimaryAd();
                    lastShownTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadTertiaryAd();
                }

                @Override
                public void onAdLoaded() {
                    if (loadListener != null) {
                        loadListener.onAdReady(true);
                    }
                }

                @Override
                public void onAdLeftApplication() {

                }
            });

            tertiaryAd = new InterstitialAd(context);
            tertiaryAd.setAdUnitId(tertiaryUnitId);

            // Same as the slots above; a load failure moves on to the quaternary slot.
            tertiaryAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    if (InterstitialManager.this.closeListener != null) {
                        InterstitialManager.this.closeListener.onAdClosed();
                        InterstitialManager.this.closeListener = null;
                    }
                    loadPrimaryAd();
                    lastShownTime = System.currentTimeMillis();
                }


                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadQuaternaryAd();
                }

                @Override
                public void onAdLoaded() {
                    if (loadListener != null) {
                        loadListener.onAdReady(true);
                    }
                }

                @Override
                public void onAdLeftApplication() {

                }
            });

            quaternaryAd = new InterstitialAd(context);
            quaternaryAd.setAdUnitId(quaternaryUnitId);
            // Same as the slots above; a load failure moves on to the quinary slot.
            quaternaryAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    if (InterstitialManager.this.closeListener != null) {
                        InterstitialManager.this.closeListener.onAdClosed();
                        InterstitialManager.this.closeListener = null;
                    }
                    loadPrimaryAd();
                    lastShownTime = System.currentTimeMillis();
                }


                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadQuinaryAd();
                }

                @Override
                public void onAdLoaded() {
                    if (loadListener != null) {
                        loadListener.onAdReady(true);
                    }
                }

                @Override
                public void onAdLeftApplication() {

                }
            });

            quinaryAd = new InterstitialAd(context);
            quinaryAd.setAdUnitId(quinaryUnitId);
            // The last slot closes like the others, but has no slot to fall back to when its load
            // fails.
            quinaryAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    if (InterstitialManager.this.closeListener != null) {
                        InterstitialManager.this.closeListener.onAdClosed();
                        InterstitialManager.this.closeListener = null;
                    }
                    loadPrimaryAd();
                    lastShownTime = System.currentTimeMillis();
                }


                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The last slot has no fallback, so a stored close listener that no close has
                    // called yet is notified here.
                    if (InterstitialManager.this.closeListener != null) {
                        InterstitialManager.this.closeListener.onAdClosed();
                        InterstitialManager.this.closeListener = null;
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (loadListener != null) {
                        loadListener.onAdReady(true);
                    }
                }

                @Override
                public void onAdLeftApplication() {

                }
            });

            // Only the first slot is requested up front; the others load only when the one before
            // them fails.
            loadPrimaryAd();
        }


    }


    /**
     * Initializes the Mobile Ads and Audience Network SDKs. The completion callback is empty, so
     * nothing here waits for initialization to finish.
     */
    public void initSdks(Context context) {
        MobileAds.initialize(context, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {

            }
        });


        AudienceNetworkAds.initialize(context);

        // Test mode off, so Audience Network serves normal ads.
        AdSettings.setTestMode(false);
    }


    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setAdLoadPending(boolean adLoadPending) {
        this.adLoadPending = adLoadPending;
    }

    /**
     * Lets callers move the interval clock: 0 makes the next show pass the interval check, and the
     * current time delays the next show by a full interval.
     */
    public void setLastShownTime(long lastShownTime) {
        this.lastShownTime = lastShownTime;
    }

    /**
     * In this code success is always true; it is only called when a slot finishes loading.
     */
    public interface LoadListener {
        void onAdReady(boolean success);
    }

    /**
     * Signals that the caller may continue, whether or not an ad was shown.
     */
    public interface CloseListener {
        void onAdClosed();
    }

    /**
     * Deferred work that showWithDelay runs after the dialog.
     */
    interface DelayedAction {
        void execute();
    }
}
