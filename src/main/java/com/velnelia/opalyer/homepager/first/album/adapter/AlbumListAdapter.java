/*
 * Lists the albums plus one extra footer row after the last album. Each row's layout id doubles as
 * its view type, so onCreateViewHolder inflates it directly. The footer hands its progress bar and
 * text to the listener each time it is bound, which is the signal to load and show the next page,
 * and an album tap reports its position to the same listener.
 */
package com.velnelia.opalyer.homepager.first.album.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.homepager.first.album.data.DAlbumInfo;

import java.util.List;

/**
 * The albums (image, name, description) and a footer that asks for the next page when shown.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list itself is kept, not a copy, so albums added to it show after the caller
     * notifies the adapter.
     */
    private List<DAlbumInfo.AlbumsBean> albums;
    private AlbumClickListener listener;

    public AlbumListAdapter(Context context, List<DAlbumInfo.AlbumsBean> albums) {
        this.context = context;
        this.albums = albums;
    }

    public void setAlbumClickListener(AlbumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last album is the footer; with no albums, position 0 is the
        // footer and the only row.
        return position == albums.size() ? R.layout.home_first_rank_item_footer : R.layout.item_home_guide_channel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        if (position == albums.size()) {
            if (listener != null) {
                // The footer is bound when it scrolls into view, so this call is when the listener
                // should fetch the next page.
                listener.bindLoadMore((ProgressBar) item.findViewById(R.id.footer_progressBar),
                        (TextView) item.findViewById(R.id.footer_tv));
            }
            return;
        }
        DAlbumInfo.AlbumsBean album = albums.get(position);
        ((TextView) item.findViewById(R.id.home_guide_item_tv)).setText(album.getTagName() + "\n" + album.getDescription());
        ImageLoad.getInstance().loadImage(context, 1, album.getImage(), (ImageView) item.findViewById(R.id.home_guide_item_iv), false);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than taken from the bind, so it
                    // stays correct after rows move.
                    listener.onAlbumClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the albums for the footer, e.g. 20 albums give 21 rows with the footer at
        // 20.
        return albums.size() + 1;
    }

    public interface AlbumClickListener {
        void onAlbumClick(int position);

        void bindLoadMore(ProgressBar bar, TextView text);
    }
}
