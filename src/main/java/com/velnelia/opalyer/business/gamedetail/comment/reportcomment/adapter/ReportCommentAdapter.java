/*
 * Drives a fixed three-row report form: row 0 holds a nested list of reasons, row 1 a message box
 * with a remaining-character count, and row 2 a send button. The reason list is shared by
 * reference with the nested ReportCommentChooseAdapter, which flips each item's checked flag. Each
 * check calls notifyDataSetChanged here, so all three rows rebind and the send row recolours from
 * the new flags. A text watcher copies typed text into reportMessage, and a send tap hands
 * selectedType, that text and the whole list to the SendCallback.
 */
package com.velnelia.opalyer.business.gamedetail.comment.reportcomment.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportListData;

import java.util.List;

public class ReportCommentAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The checked flags on these items are the only record of which reasons are chosen; the nested
     * chooser mutates them in place.
     */
    private List<GameReportListData.ListBean.WmodReportSeasonBean> seasonList;
    private ReportCommentAdapter.SendCallback sendListener;

    /**
     * Not reassigned anywhere in this class, so onSend always receives 0.
     */
    private int selectedType = 0;
    /**
     * Latest message-box text, refreshed by the watcher after every edit; starts empty.
     */
    private String reportMessage = "";
    /**
     * When true, the next bindMessage empties the box once and clears this flag.
     */
    private boolean messageNeedsReset = false;

    public ReportCommentAdapter(Context context, List<GameReportListData.ListBean.WmodReportSeasonBean> seasonList, ReportCommentAdapter.SendCallback listener) {
        this.sendListener = listener;
        this.context = context;
        this.seasonList = seasonList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // Any viewType other than 0 or 1 falls through to the send row.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.report_comment_item_title, parent, false);
            viewHolder = new ReportCommentAdapter.ReportListHolder(view);
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.report_comment_item_message, parent, false);
            viewHolder = new ReportCommentAdapter.MessageHolder(view);
        } else {
            view = inflater.inflate(R.layout.report_comment_item_send, parent, false);
            viewHolder = new ReportCommentAdapter.SendHolder(view);
        }
        return viewHolder;
    }

    // 0: reason list, 1: message input, 2: send button
    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to 0, position 1 to 1, and every later position to 2; with a count of 3,
        // position 2 is the only one that reaches the last branch.
        int viewType = 0;
        if (position == 0) {
            viewType = 0;
        } else if (position == 1) {
            viewType = 1;
        } else {
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the position; each branch also tags the row
        // view with its holder.
        if (holder instanceof ReportCommentAdapter.ReportListHolder) {
            ((ReportCommentAdapter.ReportListHolder) holder).bindChooser();
            holder.itemView.setTag(holder);
        } else if (holder instanceof ReportCommentAdapter.MessageHolder) {
            ((ReportCommentAdapter.MessageHolder) holder).bindMessage();
            holder.itemView.setTag(holder);
        } else if (holder instanceof ReportCommentAdapter.SendHolder) {
            ((ReportCommentAdapter.SendHolder) holder).bindState();
            holder.itemView.setTag(holder);

        }
    }

    @Override
    public int getItemCount() {
        // Always three rows, however many reasons seasonList holds.
        return 3;
    }

    class ReportListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gamereport_title_txt)
        TextView txtName;
        @BindView(R.id.gamereport_title_recycleview)
        RecyclerView recyclerViewList;

        public ReportListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout manager is attached once per holder here, not on every bind.
            MyLinearLayoutManager linearLayoutManager =
                    new MyLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewList.setLayoutManager(linearLayoutManager);
        }

        private void bindChooser() {
            // Each bind builds a fresh chooser over the same list; because a check triggers a full
            // rebind, every tap replaces this nested adapter and its rows redraw from the flags.
            ReportCommentChooseAdapter adapter = new ReportCommentChooseAdapter(context, seasonList);
            adapter.setItemCheckListener(new ReportCommentChooseAdapter.ItemCheckListener() {
                @Override
                public void onItemChecked(int position) {
                    // Rebinding every row lets the send row recount checked items and change its
                    // background.
                    notifyDataSetChanged();
                }
            });
            recyclerViewList.setAdapter(adapter);
        }

    }

    class MessageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gamereport_message_txt)
        TextView txtTitle;
        @BindView(R.id.gamereport_message_edit)
        EditText editTextMess;
        @BindView(R.id.gamereport_count_txt)
        TextView txtCount;

        private TextWatcher messageWatcher;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindMessage() {
            // The old watcher is still attached at this point, so setText("") fires it:
            // reportMessage becomes "" and the count shows 200.
            if (messageNeedsReset) {
                editTextMess.setText("");
                messageNeedsReset = false;
            }

            txtTitle.setVisibility(View.VISIBLE);
            // Every notifyDataSetChanged rebinds this row; removing the previous watcher keeps
            // only one attached instead of one per rebind.
            if (messageWatcher != null) {
                editTextMess.removeTextChangedListener(messageWatcher);
            }
            messageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    reportMessage = editTextMess.getText().toString();
                    // characters left out of 200
                    int count = 200 - reportMessage.length();
                    // Skipped when the count view is null.
                    if (txtCount != null) {
                        txtCount.setText(count + ResourceUtil.getString(R.string.report_wordcount_unit));
                    }
                }
            };
            editTextMess.addTextChangedListener(messageWatcher);
        }
    }

    class SendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_gamereport_sendtxt)
        TextView txtSend;

        public SendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindState() {
            int count = 0;
            // Counts checked reasons; only whether the count is above zero is used.
            for (int i = 0; i < seasonList.size(); i++) {
                if ((seasonList.get(i)).isChecked()) {
                    count++;
                }
            }
            // Bright background when at least one reason is checked, dark one otherwise.
            if (count > 0) {
                txtSend.setBackgroundResource(R.drawable.xml_report_comment_sendback);
            } else {
                txtSend.setBackgroundResource(R.drawable.xml_report_comment_sendback_dark);
            }

            // The click listener is set whatever the count, so a tap still calls onSend when
            // nothing is checked.
            txtSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sendListener != null) {
                        // Passes the full list, checked and unchecked alike; the receiver must
                        // filter on isChecked itself.
                        sendListener.onSend(selectedType, reportMessage, seasonList);
                    }
                }
            });
        }
    }

    /**
     * Receives the report type, message text and the shared reason list when send is tapped.
     */
    public interface SendCallback {
        void onSend(int chooseType, String text, List<GameReportListData.ListBean.WmodReportSeasonBean> selectedChat);
    }

}
