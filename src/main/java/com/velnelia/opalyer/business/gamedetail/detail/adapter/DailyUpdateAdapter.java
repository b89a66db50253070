/*
 * Adapts a list of journal entries to a list view, each row a plain TextView made in code showing
 * the entry's time above its text.
 */
package com.velnelia.opalyer.business.gamedetail.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnelia.opalyer.business.gamedetail.detail.data.GameJournalBean;

import java.util.List;

/**
 * The game's update log on the older detail page: one line per entry, its time and its text.
 */
public class DailyUpdateAdapter extends BaseAdapter {
    private final Context context;
    private final List<GameJournalBean> list;

    public DailyUpdateAdapter(Context context, List<GameJournalBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView, and otherwise a new one is made, so
        // no layout is inflated. An empty list gives zero rows.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        GameJournalBean bean = list.get(position);
        view.setText(bean.upTime + "\n" + bean.uPContent);
        return view;
    }
}
