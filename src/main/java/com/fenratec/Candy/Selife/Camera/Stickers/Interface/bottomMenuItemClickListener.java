/*
 * Callback for a tapped bottom-menu row: its view and adapter position.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View view, int position);
}
