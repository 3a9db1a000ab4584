/*
 * Shows a RecyclerView strip of sticker images whose file names come from a List<String>. Each
 * image is loaded from the assets sticker folder through Universal Image Loader with the
 * Constants.optionsadapter display options. Selection is one index, pos: a row click reports the
 * holder position to the stickersMenuItemClickListener, stores it and refreshes every row. Only
 * the matching row gets the Stickers_Background colour. setSel moves the highlight from outside,
 * and -1 means none.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenratec.Candy.Selife.Camera.Stickers.Interface.stickersMenuItemClickListener;
import com.fenratec.Candy.Selife.Camera.Stickers.R;
import com.fenratec.Candy.Selife.Camera.Stickers.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {

    Context context;
    stickersMenuItemClickListener listener;
    /**
     * The field initializer reads the shared options when each adapter is constructed.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    private List<String> StickersMenuList;
    private ImageLoader imageLoader;

    int pos = -1;

    public StickersMenuAdapter(Context context, List<String> StickersMenuList, stickersMenuItemClickListener listener) {
        this.StickersMenuList = StickersMenuList;
        this.context = context;
        this.listener = listener;
        // ImageLoader is a process-wide singleton, and init must run before displayImage is used
        // in onBindViewHolder. Here init is called on every construction with a default
        // configuration built from the given context.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_stickers, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        // The listener is set once per created view and reads the holder's position at click time,
        // so it stays correct after the view is recycled.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // Rebinding every row repaints the previously selected row white and the clicked
                // row with the highlight colour.
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final GroceryViewHolder holder, int position) {
        imageLoader.displayImage("assets://sticker/" + StickersMenuList.get(position), holder.imageView, options);
        // Both branches set the background, so recycled views never keep a highlight from another
        // position.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

    }

    /**
     * Sets the selection and repaints all rows; an index that matches no row, such as -1, clears
     * the highlight.
     */
    public void setSel(int position) {
        pos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return StickersMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_image);
            iv_bg = itemView.findViewById(R.id.iv_bg);
        }
    }
}
