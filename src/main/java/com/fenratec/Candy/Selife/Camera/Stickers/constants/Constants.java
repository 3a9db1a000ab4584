/*
 * Holds one shared, mutable option set that caches decoded images in memory for every adapter
 * reading it.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {

    // What the sticker adapters draw with.
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
