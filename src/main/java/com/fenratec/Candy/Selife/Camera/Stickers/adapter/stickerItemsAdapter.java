package com.fenratec.Candy.Selife.Camera.Stickers.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenratec.Candy.Selife.Camera.Stickers.R;
import com.fenratec.Candy.Selife.Camera.Stickers.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    int pos;
    private List<String> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    String path;


    public stickerItemsAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This constructor does not call init, so displayImage relies on the singleton having been
        // initialized earlier, as StickersMenuAdapter's constructor does.
        this.imageLoader = ImageLoader.getInstance();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only a newly inflated row gets a ViewHolder. A recycled view keeps the holder in its
        // tag, which is read back below in both cases.
        if (view == null) {
            ViewHolder viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.sticker_item, null);
            viewHolder.image = view.findViewById(R.id.ivSticker);
            view.setTag(viewHolder);
        }
        Log.e("Shape Path", "assets://" + this.path + "/" + this.items.get(i));
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        imageLoader.displayImage("assets://" + this.path + "/" + this.items.get(i), viewHolder.image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        // Storing the file name on the ImageView lets it be read back from the view alone.
        viewHolder.image.setTag(this.items.get(i));
        return view;
    }

    public void clear() {
        // The null and size checks let clear run before any addList. The list is emptied in place
        // without notifyDataSetChanged, so the display only updates on a later notify.
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        }
    }

    public List<String> getList() {
        return this.items;
    }

    public void addList(List<String> list) {
        // A null or empty items list is replaced by a new ArrayList; otherwise the existing one is
        // emptied and reused. Either way the elements are copied from the argument, so later
        // changes to the caller's list do not reach the adapter, and a null argument throws from
        // addAll.
        if (this.items == null || this.items.size() <= 0) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public String getPath() {
        return this.path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    /**
     * Only records the index; unlike the RecyclerView adapters, no refresh is triggered.
     */
    public void setSel(int position) {
        pos = position;
    }

    static class ViewHolder {
        public ImageView image;
    }
}
