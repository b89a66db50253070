/*
 * Shows the download queue from DownloadManager and lets the user pause, resume or delete tasks. A
 * Handler posts one Runnable between onResume and onPause, and the Runnable posts itself again a
 * second later. Each run rebinds every row from DownloadManager and shows the empty-state views
 * when there are no rows. A row reads a status string array and a task object at the same
 * position, so both lists in DownloadManager must keep the same order. Taps and long presses act
 * on the task captured when the row was bound, then refresh at once instead of waiting for the
 * next tick.
 */
package com.velnelia.opalyer.business.downningQueue;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownFileList;

import butterknife.ButterKnife;

/**
 * The download queue: each task with its progress and state, refreshed every second while shown.
 * A tap pauses a running or waiting task and resumes a paused one; a long press deletes it.
 */
public class DownningQueueActivity extends BaseBusinessActivity {

    private RecyclerView queueRv;
    private LinearLayout emptyLl;
    private TextView emptyTv;
    private final QueueAdapter adapter = new QueueAdapter();
    private final Handler handler = new Handler();
    /**
     * Posts itself again after each run, so a single post starts a one-second loop that lasts
     * until removeCallbacks.
     */
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findview runs after the layout is set, because its lookups search the content layout.
        setLayout(getLayoutInflater().inflate(R.layout.home_mygame_downgame, null));
        setTitle(ResourceUtil.getString(this, R.string.see_cache));
        findview();
    }

    @Override
    protected void findview() {
        super.findview();
        queueRv = ButterKnife.findById(contentLayout, R.id.my_game_d_rv);
        emptyLl = ButterKnife.findById(contentLayout, R.id.empty_ll);
        emptyTv = ButterKnife.findById(contentLayout, R.id.empty_tv);
        queueRv.setLayoutManager(new MyLinearLayoutManager(this));
        queueRv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with removeCallbacks in onPause. Without that removal, each resume would add
        // another loop, and the Runnable would keep running after the screen leaves.
        handler.post(refresher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refresher);
    }

    public void refresh() {
        // Rebinds every row, not just changed ones, because the progress of any task may have
        // moved since the last tick.
        adapter.notifyDataSetChanged();
        // The empty views show only when DownloadManager reports no downloading tasks.
        int visibility = adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE;
        emptyLl.setVisibility(visibility);
        emptyTv.setVisibility(visibility);
        emptyTv.setText(ResourceUtil.getString(this, R.string.no_down_task));
    }

    private void toggle(DDownFileList task) {
        // Types 0 (waiting) and 1 (downloading) pause. Types 2 (paused or failed) and 3 (waiting
        // for Wi-Fi) both resume, so a tap on a task waiting for Wi-Fi asks for a resume.
        if (task.type == 0 || task.type == 1) {
            DownloadManager.getInstance().pauseTask(task);
        } else {
            DownloadManager.getInstance().resumeTask(task);
        }
        // Refreshes at once so the new state shows without waiting up to a second for the next
        // tick.
        refresh();
    }

    private void confirmDelete(final DDownFileList task) {
        new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .content(R.string.delete_task_game)
                .positiveText(R.string.delete_s)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only the positive button removes the task; cancel just closes the
                        // dialog.
                        DownloadManager.getInstance().removeTask(task);
                        refresh();
                    }
                })
                .show();
    }

    private class QueueAdapter extends RecyclerView.Adapter<QueueHolder> {

        @Override
        public QueueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QueueHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_mygame_down_queue_item, parent, false));
        }

        @Override
        public void onBindViewHolder(QueueHolder holder, int position) {
            // The array is read as 0 name, 1 progress as integer text (parseInt throws on anything
            // else), 2 size text, 3 state text and 4 cover address. A null array leaves the row as
            // it was last bound.
            String[] status = DownloadManager.getInstance().getDownStatus(position);
            if (status == null) {
                return;
            }
            // Taken at the same position as the status, so this relies on both lists in
            // DownloadManager keeping one order. The listeners below capture this task until the
            // next refresh rebinds them.
            final DDownFileList task = DownloadManager.getInstance().getDownFileList().get(position);
            holder.nameTv.setText(status[0]);
            holder.progressPb.setProgress(Integer.parseInt(status[1]));
            holder.sizeTv.setText(status[2]);
            holder.stateTv.setText(status[3]);
            ImageLoad.getInstance().loadImage(DownningQueueActivity.this, 1, status[4], holder.coverImg, false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(task);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDelete(task);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count comes from DownloadManager, and onBindViewHolder asks for positions
            // from 0 up to this count minus one.
            return DownloadManager.getInstance().getDownloadingCount();
        }
    }

    private static class QueueHolder extends RecyclerView.ViewHolder {
        final ImageView coverImg;
        final TextView nameTv;
        final ProgressBar progressPb;
        final TextView stateTv;
        final TextView sizeTv;

        /**
         * Looks up each view once; later binds reuse them.
         */
        QueueHolder(View view) {
            super(view);
            coverImg = ButterKnife.findById(view, R.id.item_img);
            nameTv = ButterKnife.findById(view, R.id.item_name_tv);
            progressPb = ButterKnife.findById(view, R.id.down_progress_pb);
            stateTv = ButterKnife.findById(view, R.id.item_context_3_tv);
            sizeTv = ButterKnife.findById(view, R.id.item_context_4_tv);
        }
    }
}
