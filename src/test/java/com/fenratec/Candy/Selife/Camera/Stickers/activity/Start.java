/*
 * Launches the app as the launcher would, by resolving the manifest's launch intent. It prints the
 * bottom menu labels, the category names and the first category's sticker list instead of
 * asserting. It fails only if the launch entry is missing or is not SaveActivity.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenratec.Candy.Selife.Camera.Stickers.R;
import com.fenratec.Candy.Selife.Camera.Stickers.adapter.stickerItemsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the app from the manifest's launcher entry, as Android does,
 * and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher entry, so the next line throws.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SaveActivity activity = (SaveActivity) Robolectric.buildActivity(Class.forName(
                launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        RecyclerView menu = activity.findViewById(R.id.rvBottomMenu);
        // Prints only rows that have been laid out.
        for (int i = 0; i < menu.getChildCount(); i++) {
            System.out.println("Bottom menu: " + ((TextView) menu.getChildAt(i).findViewById(R.id.iv_text)).getText());
        }
        // A package-private field, readable because this test shares SaveActivity's package.
        System.out.println("Sticker categories: " + activity.stickerMenuList);
        stickerItemsAdapter stickers = (stickerItemsAdapter) ((GridView) activity.findViewById(R.id.gvStickers)).getAdapter();
        System.out.println("Stickers of " + stickers.getPath() + ": " + stickers.getList());
    }
}
