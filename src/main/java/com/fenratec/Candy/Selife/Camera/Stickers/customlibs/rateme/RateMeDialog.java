/*
 * Shows a rating dialog configured entirely through a Bundle that Builder fills and onCreateDialog
 * reads back, so Builder must run first. The rate button's outcome depends on the star count when
 * it is pressed: a low count opens a second yes-or-no dialog, whose answer arrives in the
 * DialogInterface onClick. Every ending goes through finish, which reports to the listener and
 * then dismisses. Back or an outside touch is the exception and reaches onCancel instead. Only a
 * store visit or sent feedback marks the app as rated.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.customlibs.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenratec.Candy.Selife.Camera.Stickers.R;
import com.fenratec.Candy.Selife.Camera.Stickers.customlibs.rateme.OnRatingListener.RatingAction;

/**
 * Rate with 4 or 5 stars opens the store page, with fewer it asks for feedback by e-mail. Each
 * answer is told to the listener, then the dialog closes.
 */
public class RateMeDialog extends DialogFragment implements View.OnClickListener,
        DialogInterface.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private Bundle args;
    /**
     * Unpacked from the arguments; without setOnRatingListener it is null and the first answer
     * throws.
     */
    private OnRatingListener listener;
    private RatingBar ratingBar;
    private View rateButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Null unless the dialog came from Builder.build, in which case the next line throws.
        args = getArguments();
        listener = args.getParcelable("listener");
        View view = getActivity().getLayoutInflater().inflate(R.layout.rate_me_dialog, null);
        // Keys not set in Builder read as 0 here: a transparent color, or a resource ID of 0.
        view.findViewById(R.id.rateme_header).setBackgroundColor(args.getInt("headerColor"));
        ((ImageView) view.findViewById(R.id.rateme_icon)).setImageResource(args.getInt("icon"));
        ((TextView) view.findViewById(R.id.rateme_app_name)).setText(args.getString("appName"));
        view.setBackgroundColor(args.getInt("bodyColor"));
        ((TextView) view.findViewById(R.id.rateme_question)).setTextColor(args.getInt("bodyTextColor"));
        ratingBar = view.findViewById(R.id.rateme_stars);
        ratingBar.setOnRatingBarChangeListener(this);

        rateButton = view.findViewById(R.id.rateme_rate);
        StateListDrawable background = new StateListDrawable();
        // The pressed state goes first because a StateListDrawable takes the first match, and the
        // empty state set matches everything.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt("pressedColor")));
        background.addState(new int[0], new ColorDrawable(args.getInt("headerColor")));
        rateButton.setBackground(background);
        // Unset means false, so the button stays hidden until a star changes.
        rateButton.setVisibility(args.getBoolean("showOK") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.rateme_share).setVisibility(args.getBoolean("showShare") ? View.VISIBLE : View.GONE);

        // All three reach onClick(View); the close and share branches are picked by ID, and
        // anything else counts as the rate button.
        for (int id : new int[]{R.id.rateme_close, R.id.rateme_share, R.id.rateme_rate}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Runs on any change, even one made in code, and nothing hides the button again.
        rateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        String link = "market://details?id=" + args.getString("packageName");
        if (view.getId() == R.id.rateme_close) {
            finish(RatingAction.DISMISSED_WITH_CROSS);
        } else if (view.getId() == R.id.rateme_share) {
            startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, args.getString("appName") + " " + link));
            finish(RatingAction.SHARED_APP);
        } else if (ratingBar.getRating() >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            RateMeDialogTimer.setRated(getActivity());
            finish(RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
        } else {
            // This dialog stays open meanwhile; backing out of the question calls neither button,
            // so nothing is reported.
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.rateme_feedback)
                    .setPositiveButton(R.string.rateme_yes, this)
                    .setNegativeButton(R.string.rateme_no, this)
                    .show();
        }
    }

    // The answer to the feedback question of a low rating.
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The mail goes to the address given in enableFeedbackByEmail, with the app name as
            // its subject.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString("email")))
                    .putExtra(Intent.EXTRA_SUBJECT, args.getString("appName")));
            RateMeDialogTimer.setRated(getActivity());
            finish(RatingAction.LOW_RATING_GAVE_FEEDBACK);
        } else {
            finish(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
        }
    }

    // Back or a touch outside the dialog.
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling already dismisses the dialog, and dismiss() in finish does not call onCancel,
        // so each ending is reported once.
        listener.onRating(RatingAction.DISMISSED_WITH_BACK_OR_CLICK, ratingBar.getRating());
    }

    /**
     * Single exit for answers from the buttons: report with the current stars, then close.
     */
    private void finish(RatingAction action) {
        listener.onRating(action, ratingBar.getRating());
        dismiss();
    }

    /**
     * Each setter writes one Bundle key and returns this for chaining; build hands that Bundle to
     * the dialog as its arguments.
     */
    public static class Builder {

        private Bundle args = new Bundle();

        /**
         * packageName forms the store link; appName fills the header, the share text and the mail
         * subject.
         */
        public Builder(String packageName, String appName) {
            args.putString("packageName", packageName);
            args.putString("appName", appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt("headerColor", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("bodyColor", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt("bodyTextColor", color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt("pressedColor", color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString("email", email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt("icon", icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean("showShare", show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean("showOK", show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable("listener", listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
