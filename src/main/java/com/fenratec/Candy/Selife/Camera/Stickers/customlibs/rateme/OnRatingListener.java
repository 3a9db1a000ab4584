/*
 * Receives how the rating dialog ended; the enum lists every ending the dialog reports.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told how the user answered the rating dialog. Parcelable: it travels in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_CROSS,
        DISMISSED_WITH_BACK_OR_CLICK
    }

    /**
     * rating is the star bar's value at the end, and it is sent for dismissals and shares too.
     */
    void onRating(RatingAction action, float rating);
}
