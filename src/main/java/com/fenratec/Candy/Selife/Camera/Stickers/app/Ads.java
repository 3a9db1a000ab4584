/*
 * Wraps one Google Mobile Ads interstitial that is created and starts loading when an Ads object
 * is built, and runs navigation actions around it. When the ad is loaded, each showing path first
 * sets an AdListener whose onAdClosed requests the next ad. For the paths that have one, it then
 * runs the pending action: finish the Activity, start a class or start an Intent. When no ad is
 * ready, that action runs at once. A static click counter shared by all instances gates only the
 * Context variant.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    private InterstitialAd mmInterstitialAd;
    /**
     * Being static, the count carries across Ads instances and across every showInterstitial
     * variant that increments or resets it.
     */
    private static int countClickInterstitial = 1;
    private Context mContext;

    /**
     * The showInterstitial(Context) variant compares the counter against this threshold using >=.
     */
    private int MaxInterstitial = 4;


    public Ads(@NonNull Context context) {
        mContext = context;

        // The ad unit id is kept Base64-encoded. It is decoded to bytes here and turned into a
        // String when passed to setAdUnitId below.
        byte[] ad = Base64.decode("Y2EtYXBwLXB1Yi0xMTQ5NDAzMTIwMDA0ODAxLzE5NzQzNTU2MzA=", Base64.DEFAULT);


        mmInterstitialAd = new InterstitialAd(context);
        mmInterstitialAd.setAdUnitId(new String(ad));
        // The first request starts here, so isLoaded() stays false until it completes, and calls
        // made before then take the no-ad branches.
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    public void showInterstitial(Context context) {
        // With the counter reset to 1 and MaxInterstitial at 4, it reads 2, 3 then 4. So, if an ad
        // is loaded, the third call shows it.
        countClickInterstitial++;
        // If the check fails, an Activity context is finished directly; a non-Activity context
        // gets no action.
        if(mmInterstitialAd != null && mmInterstitialAd.isLoaded() && countClickInterstitial >=  MaxInterstitial) {
            showInterstitialThen(context);
            countClickInterstitial = 1;

        }else if(context instanceof  Activity){
            ((Activity) context).finish();

        }
    }

    public void showInterstitial(){

        countClickInterstitial++;
        // Shows the ad with no follow-up action. With no ad loaded nothing happens, and this
        // variant increments the counter but never resets it.
        if(mmInterstitialAd != null && mmInterstitialAd.isLoaded() ) {

            // The listener is replaced before every show, so the most recent call decides what
            // runs when the ad closes.
            mmInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

            mmInterstitialAd.show();


        }
    }

    public void showInterstitial(Class<?> classDestination) {
        countClickInterstitial++;
        // The counter is not checked here, so a loaded ad is shown on every call, and the reset
        // only affects the Context variant's count.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            showInterstitialThen(classDestination);
            countClickInterstitial = 1;

        } else {
            mContext.startActivity(new Intent(mContext, classDestination));
        }

    }

    public void showInterstitial(Intent intent) {
        countClickInterstitial++;
        // Same flow as the class variant: once the ad closes, the intent starts after the reload
        // request; with no ad ready it starts at once.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            showInterstitialThen(intent);
            countClickInterstitial = 1;

        } else
            mContext.startActivity(intent);
    }

    public void selfInterstitial(Intent intent) {

        // Shows a loaded ad with a close listener that only reloads, without touching the counter;
        // with no ad ready the call does nothing.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            selfInvokerInter();

        }
    }

    private void selfInvokerInter(){
        mmInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mmInterstitialAd.show();
    }


    private void showInterstitialThen(final Context context) {

        // onAdClosed requests the next ad before finishing the Activity, so the new load is
        // already under way when the screen goes away.
        mmInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                if(context instanceof  Activity){
                    ((Activity) context).finish();
                }

            }
        });
        mmInterstitialAd.show();
    }

    private void showInterstitialThen(final Class<?> classDestination) {
        // The destination Activity starts only after the user closes the ad, and it is launched
        // from the context stored at construction, not the one passed to the caller.
        mmInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, classDestination));
            }
        });
        mmInterstitialAd.show();
    }

    private void showInterstitialThen(final  Intent intent) {
        mmInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mmInterstitialAd.show();
    }

}
