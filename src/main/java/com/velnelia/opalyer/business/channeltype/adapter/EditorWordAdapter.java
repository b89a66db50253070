/*
 * Lists editor words in a RecyclerView, one row per EditorContentBean in the given list, with an
 * avatar and one text line in the channel guide item layout. Rows read straight from the list
 * handed to the constructor, so changes to that list show only after the owner notifies the
 * adapter. A tap on a row passes that editor's uid and name to the OnEditorWordListener.
 */
package com.velnelia.opalyer.business.channeltype.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.business.channeltype.data.DTagTplType.EditorContentBean;

import java.util.List;

/**
 * The editors' words above a channel's game list: avatar, name and words; a tap opens the
 * editor's home page.
 */
public class EditorWordAdapter extends RecyclerView.Adapter<EditorWordAdapter.WordHolder> {
    private Context context;
    private List<EditorContentBean> words;
    private OnEditorWordListener listener;

    public EditorWordAdapter(Context context, List<EditorContentBean> words, OnEditorWordListener listener) {
        this.context = context;
        this.words = words;
        this.listener = listener;
    }

    @Override
    public WordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordHolder(LayoutInflater.from(context).inflate(R.layout.item_home_guide_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(WordHolder holder, int position) {
        final EditorContentBean word = words.get(position);
        // Name and words share one text view as "name: words". A null part shows as the text
        // "null".
        holder.text.setText(word.getUserName() + ": " + word.getContent());
        ImageLoad.getInstance().loadImage(context, 3, word.getAvatar(), holder.avatar, true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the adapter must be built with a
                // non-null one.
                listener.openUserProfile(word.getUid(), word.getUserName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // words must not be null, because size() is called on it directly.
        return words.size();
    }

    static class WordHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView text;

        WordHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.home_guide_item_iv);
            text = (TextView) itemView.findViewById(R.id.home_guide_item_tv);
        }
    }

    public interface OnEditorWordListener {
        void openUserProfile(String uid, String userName);
    }
}
