/*
 * Shows a two-item bottom menu, a sticker panel that the menu toggles, and a row of categories
 * above a grid of the chosen category's stickers, all listed from the app's assets. onCreate
 * records the launch and may prompt for a rating, then wires up three adapters. Category taps go
 * through loadStickers, which refills the one grid adapter. The back key is handed to Ads.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.fenratec.Candy.Selife.Camera.Stickers.Interface.bottomMenuItemClickListener;
import com.fenratec.Candy.Selife.Camera.Stickers.Interface.stickersMenuItemClickListener;
import com.fenratec.Candy.Selife.Camera.Stickers.R;
import com.fenratec.Candy.Selife.Camera.Stickers.adapter.BottomMenuAdapter;
import com.fenratec.Candy.Selife.Camera.Stickers.adapter.StickersMenuAdapter;
import com.fenratec.Candy.Selife.Camera.Stickers.adapter.stickerItemsAdapter;
import com.fenratec.Candy.Selife.Camera.Stickers.app.Ads;
import com.fenratec.Candy.Selife.Camera.Stickers.app.CalledClass;
import com.fenratec.Candy.Selife.Camera.Stickers.customlibs.rateme.RateMeDialogTimer;
import com.fenratec.Candy.Selife.Camera.Stickers.model.BottomMenuModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bottom menu, and a panel with the sticker categories above the chosen one's stickers.
 */
public class SaveActivity extends Activity {

    /**
     * -1 once the user has answered the rating dialog: it is then not shown by itself.
     */
    public static int rate_type;

    Ads ads;
    View stickerPanel;
    /**
     * Category file names; click positions index into this list.
     */
    List<String> stickerMenuList;
    stickerItemsAdapter stickerItemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        // Bumps the stored launch count before any rating check below, so the current launch is
        // counted.
        RateMeDialogTimer.onStart(this);
        // Being static, it lasts only as long as the process; a new process starts it at 0.
        if (rate_type != -1) {
            CalledClass.RateUs(this);
        }
        ads = new Ads(this);

        // Positions follow this list: 0 is the sticker item and 1 the rating item, as the listener
        // below assumes.
        BottomMenuAdapter bottomMenuAdapter = new BottomMenuAdapter(this, Arrays.asList(
                new BottomMenuModel(R.drawable.ic_stickers, getString(R.string.stickers)),
                new BottomMenuModel(R.drawable.ic_rate, getString(R.string.rate_us))),
                new bottomMenuItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (position == 0) {
                            // stickerPanel is assigned further down, which works because taps only
                            // arrive after onCreate; any state but VISIBLE, including INVISIBLE,
                            // becomes VISIBLE.
                            stickerPanel.setVisibility(stickerPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        } else {
                            CalledClass.showRateMe(SaveActivity.this);
                        }
                    }
                });
        bottomMenuAdapter.setSel(0);
        ((RecyclerView) findViewById(R.id.rvBottomMenu)).setAdapter(bottomMenuAdapter);

        stickerPanel = findViewById(R.id.llStickers);
        // Needs at least one category: with an empty asset folder, get(0) below throws.
        stickerMenuList = list("sticker");
        // Its constructor inits the ImageLoader that the grid uses.
        StickersMenuAdapter stickersMenuAdapter = new StickersMenuAdapter(this, stickerMenuList,
                new stickersMenuItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        loadStickers(stickerMenuList.get(position));
                    }
                });
        stickersMenuAdapter.setSel(0);
        ((RecyclerView) findViewById(R.id.rvStickersMenu)).setAdapter(stickersMenuAdapter);

        stickerItemsAdapter = new stickerItemsAdapter(this);
        loadStickers(stickerMenuList.get(0));
        ((GridView) findViewById(R.id.gvStickers)).setAdapter(stickerItemsAdapter);
    }

    /**
     * A category "name.png" holds the stickers of assets/name/.
     */
    private void loadStickers(String category) {
        // Drops the extension, so "cats.png" gives "cats"; a name with no dot makes lastIndexOf
        // return -1 and substring throw.
        String path = category.substring(0, category.lastIndexOf('.'));
        stickerItemsAdapter.setpath(path);
        stickerItemsAdapter.addList(list(path));
    }

    /**
     * Returns bare names, not paths, as a fixed-size list; a failed read gives an empty, growable
     * list instead.
     */
    private List<String> list(String path) {
        try {
            return Arrays.asList(getAssets().list(path));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Skips super, leaving finishing to Ads; AdsTest sees the screen finish at once or after a
     * loaded ad closes.
     */
    @Override
    public void onBackPressed() {
        ads.showInterstitial(this);
    }
}
