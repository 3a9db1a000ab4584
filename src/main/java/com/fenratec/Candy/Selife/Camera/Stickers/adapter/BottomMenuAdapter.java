/*
 * Shows each BottomMenuModel as a RecyclerView row with its image and title, and keeps one row
 * highlighted. A click reports the holder's position to the bottomMenuItemClickListener, stores it
 * in pos, then rebinds every row. The row whose position equals pos gets the black_02 background
 * and every other row gets white. setSel moves the highlight without a click, and a pos of -1
 * leaves no row highlighted.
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
import android.widget.TextView;

import com.fenratec.Candy.Selife.Camera.Stickers.Interface.bottomMenuItemClickListener;
import com.fenratec.Candy.Selife.Camera.Stickers.R;
import com.fenratec.Candy.Selife.Camera.Stickers.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.GroceryViewHolder> {

    Context context;

    bottomMenuItemClickListener listener;
    private List<BottomMenuModel> BottomMenuList;
    /**
     * Index of the selected row. It starts at -1, and no adapter position is negative, so the list
     * starts with nothing highlighted.
     */
    int pos = -1;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        // The click listener is attached once per created view, not on each bind, so it reads the
        // holder's position when the click happens instead of keeping the position from the first
        // bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before pos changes, so during the callback pos still holds the
                // old selection. If the callback calls setSel, the next line overwrites that value
                // with the clicked position.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // A full refresh rebinds both the old and the new selected rows. For example, pos
                // going from 2 to 5 repaints row 2 white and row 5 black_02.
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final GroceryViewHolder holder, int position) {
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
        // Both branches set a colour, so a recycled view that was highlighted for another position
        // is always reset to white.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Any index that no bound position matches, such as -1, clears the highlight after the
     * refresh.
     */
    public void setSel(int position) {
        pos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView txtview;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_image);
            txtview = itemView.findViewById(R.id.iv_text);
            iv_bg = itemView.findViewById(R.id.iv_bg);
        }
    }
}
