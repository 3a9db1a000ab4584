/*
 * Shows the app's rate-me dialog through the RateMeDialog builder. showRateMe shows it every time,
 * while RateUs shows it only when RateMeDialogTimer's check passes and no rating was recorded.
 * Both paths build the same dialog, whose rating listener logs each action. For a fixed set of
 * action names, the listener sets SaveActivity.rate_type to -1 and calls
 * RateMeDialogTimer.setOptOut with false. The dialog is shown through the fragment manager of the
 * given context cast to Activity, so the context must be an Activity.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.fenratec.Candy.Selife.Camera.Stickers.R;
import com.fenratec.Candy.Selife.Camera.Stickers.activity.SaveActivity;
import com.fenratec.Candy.Selife.Camera.Stickers.customlibs.rateme.DefaultOnRatingListener;
import com.fenratec.Candy.Selife.Camera.Stickers.customlibs.rateme.OnRatingListener;
import com.fenratec.Candy.Selife.Camera.Stickers.customlibs.rateme.RateMeDialog;
import com.fenratec.Candy.Selife.Camera.Stickers.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {

    public static void RateUs(Context context) {

        // Both conditions must hold: the timer check called with 3 and 6, and wasRated returning
        // false.
        if (RateMeDialogTimer.shouldShowRateDialog(
                context, 3, 6) && !RateMeDialogTimer.wasRated(context)) {
            showCustomRateMeDialog(context);
        }
    }


    public static void showRateMe(Context context) {
        showCustomRateMeDialog(context);
    }

    private static void showCustomRateMeDialog(final Context mContext) {
        // The builder takes the package name and the app label, with header, body and button
        // colours read from resources. setShowShareButton is called twice with true, which leaves
        // it enabled. The final show casts mContext to Activity, so any other Context throws
        // ClassCastException.
        new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor( mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor( mContext.getResources().getColor(R.color.white))
                .setBodyTextColor( mContext.getResources().getColor (R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.d("Rate", action.name());
                        // Actions are matched by their enum name against string literals, so
                        // renaming a RatingAction constant would stop it matching with no compile
                        // error.
                        List<String> actionListRated = Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK",
                                "SHARED_APP",
                                "DISMISSED_WITH_BACK_OR_CLICK",
                                "DISMISSED_WITH_CROSS",
                                "SHARED_APP");

                        // Any action not in the list leaves rate_type and the opt-out flag
                        // unchanged; only the log line above runs.
                        if (actionListRated.contains(action.name())) {
                            SaveActivity.rate_type = -1;
                            RateMeDialogTimer.setOptOut(
                                    mContext.getApplicationContext(), false);
                        }
                    }

                    // The Parcel methods are overridden with nothing to write, so no listener
                    // state is carried in a parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor( mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                .build()

                .show(((Activity) mContext).getFragmentManager(), "custom-dialog");

    }
}
