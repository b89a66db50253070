/*
 * Shows a report form as a fixed set of rows whose kinds depend on reportType. getItemViewType
 * maps each position to a type number, onCreateViewHolder inflates the holder for that type, and
 * onBindViewHolder dispatches on the holder's class to refresh the row. The holders share adapter
 * state: selectedIndex is set by whichever picker popup is shown, messageText is kept current by
 * the message watcher, and seasonList holds the checked flags that decide the send button's look.
 * The reason list and both pickers call notifyDataSetChanged, so every row redraws from that
 * state. The send row then hands it all to the listener.
 */
package com.velnelia.opalyer.business.gamedetail.report.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportDubRoleList;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报列表adapter
 */
public class GameReportFragmentAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    private int reportType;
    /**
     * Position in badgeList or dubRoleList, whichever picker this report type shows. It starts at
     * 0, so the first entry is displayed and submitted until the user picks another.
     */
    private int selectedIndex= 0;
    /**
     * Latest text from the message box, rewritten on every edit by the message watcher and passed
     * to onSubmit. It stays empty if the user never types.
     */
    private String messageText = "";
    private Context context;
    private OnReportSubmitListener listener;

    /**
     * Reason entries that each bind gives to the nested list adapter; this adapter counts their
     * isChecked flags to choose the send button background.
     */
    private List<GameReportListData.ListBean.WmodReportSeasonBean> seasonList;

    /**
     * Only swaps the field and triggers no redraw, so the caller must notify the adapter before
     * the label shows the new list.
     */
    public void setBadgeList(List<GameBadgeList> badgeList) {
        this.badgeList = badgeList;
    }

    public void setDubRoleList(List<GameReportDubRoleList.ListBean> dubRoleList) {
        this.dubRoleList = dubRoleList;
    }

    private List<GameBadgeList> badgeList;
    private List<GameReportDubRoleList.ListBean> dubRoleList;

    private boolean pendingTextReset= false;

    /**
     * The badge and dub lists start empty, so the pickers' size checks pass before the setters
     * run. seasonBeanList must not be null, because the send and message rows loop over it.
     */
    public GameReportFragmentAdapter(Context context, int reportType,
                                     List<GameReportListData.ListBean.WmodReportSeasonBean> seasonBeanList, OnReportSubmitListener listener) {
        this.listener = listener;
        this.reportType = reportType;
        this.context = context;
        seasonList = seasonBeanList;
        dubRoleList = new ArrayList<>();
        badgeList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder= null;
        View view = null;
        if (viewType==1) {
            view = inflater.inflate(R.layout.fragment_gamereport_item_title, parent, false);
            viewHolder = new ReportListHolder(view);
        }else if (viewType==3){
            view = inflater.inflate(R.layout.fragment_gamereport_item_badge, parent, false);
            viewHolder = new BadgeHolder(view);
        }else if (viewType==4){
            view = inflater.inflate(R.layout.fragment_gamereport_item_badge, parent, false);
            viewHolder = new DubHolder(view);
        }else if (viewType==2){
            view = inflater.inflate(R.layout.fragment_gamereport_item_message, parent, false);
            viewHolder = new MessageHolder(view);
        }else {
            view = inflater.inflate(R.layout.fragment_gamereport_item_send, parent, false);
            viewHolder = new SendHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        if (rawHolder instanceof ReportListHolder){
            ReportListHolder holder = (ReportListHolder) rawHolder;
            holder.updateReportList();
            holder.itemView.setTag(holder);

        }else if (rawHolder instanceof BadgeHolder){
            BadgeHolder holder = (BadgeHolder) rawHolder;
            holder.updateBadge();
            holder.itemView.setTag(holder);
        }else if (rawHolder instanceof DubHolder){
            DubHolder holder = (DubHolder) rawHolder;
            holder.updateDubRole();
            holder.itemView.setTag(holder);
        }else if (rawHolder instanceof MessageHolder){
            MessageHolder holder = (MessageHolder) rawHolder;
            holder.updateMessage();
            holder.itemView.setTag(holder);
        }else if (rawHolder instanceof SendHolder){
            SendHolder holder = (SendHolder) rawHolder;
            holder.updateSendState();
            holder.itemView.setTag(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int getType = 1;
        if (reportType == 0){
            if (position == 0){
                getType = 1;
            }else if (position==1){
                getType = 2;
            }else {
                getType = 5;
            }
        }else if (reportType == 1){
            if (position==0){
                getType = 3;
            }else if (position == 1){
                getType = 1;
            }else if (position ==2){
                getType = 2;
            }else {
                getType = 5;
            }
        } else {
            if (position == 0){
                getType = 1;
            }else if (position == 1){
                getType = 4;
            }else if (position ==2){
                getType = 2;
            }else {
                getType = 5;
            }
        }
        return getType;
    }

    @Override
    public int getItemCount() {
        if (reportType == 0){
            return 3;
        }else {
            return 4;
        }
    }

    class ReportListHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.gamereport_title_recycleview)
        RecyclerView recyclerViewList;

        @BindView(R.id.gamereport_title_txt)
        TextView txtName;

        /**
         * ButterKnife has to fill recyclerViewList before the layout manager is set on it, because
         * the field is null until then.
         */
        public ReportListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewList.setLayoutManager(linearLayoutManager);
        }

        /**
         * Makes a new inner adapter over seasonList on every bind, so any state that must survive
         * a redraw has to live in the list's items.
         */
        private void updateReportList() {
            ReportChooseListAdapter adapter = new ReportChooseListAdapter(context, seasonList);
            adapter.setOnListClickListener(new OnListClickListener());
            recyclerViewList.setAdapter(adapter);
        }

        class OnListClickListener implements ReportChooseListAdapter.ListClickListener{
            @Override
            public void onListClick(int index) {
                notifyDataSetChanged();
            }
        }
    }

    class BadgeHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.gamereport_choose_more)
        TextView txtName;
        @BindView(R.id.gamereport_choose_more_title_txt)
        TextView txtTitle;

        /**
         * Built once in the constructor and reused on every tap of the name label.
         */
        private PopupWindow popupWindow;

        public BadgeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_gamereport_item_badge_pop, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.gamereport_choose_recycleview);
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            ReportChooseBadgeAdapter mAdapter = new ReportChooseBadgeAdapter(context, badgeList);
            mAdapter.setOnBadgeClickListener(new BadgeClickListener());
            recyclerView.setAdapter(mAdapter);

            // Created non-focusable and then set focusable. Giving it a background and making it
            // outside-touchable lets a tap outside the popup dismiss it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }

        /**
         * Sets the name only when selectedIndex is inside badgeList. With an empty list the label
         * keeps its earlier text. The click listener is replaced on each bind.
         */
        private void updateBadge() {
            txtTitle.setText(ResourceUtil.getString(R.string.report_messbadge));

            if (badgeList.size()>selectedIndex) {
                txtName.setText(badgeList.get(selectedIndex).bName);
            }

            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On API 24 and up the popup is placed by screen position: a label whose top
                    // is at y 600 and whose height is 80 opens it at x 0, y 680. Older versions
                    // anchor it below the label with showAsDropDown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //7.0以上
                        int[] location = new int[2];
                        txtName.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        popupWindow.showAtLocation(txtName, Gravity.NO_GRAVITY, 0, y + txtName.getHeight());
                    } else {
                        popupWindow.showAsDropDown(txtName);
                    }
                }
            });
        }

        class BadgeClickListener implements ReportChooseBadgeAdapter.BadgeClickListener{
            @Override
            public void onBadgeClick(int index) {
                selectedIndex = index;
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
                notifyDataSetChanged();
            }
        }
    }

    class DubHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.gamereport_choose_more)
        TextView txtName;
        @BindView(R.id.gamereport_choose_more_title_txt)
        TextView txtTitle;

        private PopupWindow popupWindow;

        public DubHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_gamereport_item_badge_pop, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.gamereport_choose_recycleview);
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Uses the dub list that exists when the holder is built, while updateDubRole reads
            // the dubRoleList field again on every bind.
            ReportChooseDubAdapter mAdapter = new ReportChooseDubAdapter(context, dubRoleList);
            mAdapter.setOnDubClickListener(new DubClickListener());
            recyclerView.setAdapter(mAdapter);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }

        private void updateDubRole() {
            txtTitle.setText(ResourceUtil.getString(R.string.report_messdub));

            // A selectedIndex beyond the dub list leaves the label unchanged.
            if (dubRoleList.size()>selectedIndex) {
                txtName.setText(dubRoleList.get(selectedIndex).getName());
            }

            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //7.0以上
                        int[] location = new int[2];
                        txtName.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        popupWindow.showAtLocation(txtName, Gravity.NO_GRAVITY, 0, y + txtName.getHeight());
                    } else {
                        popupWindow.showAsDropDown(txtName);
                    }

                }
            });
        }

        class DubClickListener implements ReportChooseDubAdapter.DubClickListener{
            @Override
            public void onDubClick(int postion) {
                // Same flow as the badge picker: set the shared index, dismiss the popup, then
                // redraw.
                selectedIndex = postion;
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
                notifyDataSetChanged();
            }
        }
    }

    class MessageHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.gamereport_message_txt)
        TextView txtTitle;
        @BindView(R.id.gamereport_message_edit)
        EditText editTextMess;
        @BindView(R.id.gamereport_count_txt)
        TextView txtCount;

        /**
         * Kept so that a rebind can detach the previous watcher; without it, every bind would add
         * one more watcher to the same EditText.
         */
        private TextWatcher messageWatcher;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void updateMessage() {

            // The clear runs while the previous watcher is still attached. That watcher therefore
            // resets messageText to empty and shows the full count of 200.
            if (pendingTextReset) {
                editTextMess.setText("");
                pendingTextReset = false;
            }

            // Report type 2 hides the title and swaps in the dub hint; every other type shows the
            // title again.
            if (reportType == 2){
                txtTitle.setVisibility(View.GONE);
                editTextMess.setHint(ResourceUtil.getString(R.string.report_messdub_content));
            }else {
                txtTitle.setVisibility(View.VISIBLE);
            }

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
                    messageText = editTextMess.getText().toString();
                    // Remaining count is 200 minus the text length: 150 characters shows 50
                    // followed by the unit string. The value is not clamped here.
                    int wordCout = 200 - messageText.length();
                    if (txtCount != null) {
                        txtCount.setText(wordCout + ResourceUtil.getString(R.string.report_wordcount_unit));
                    }
                    int sumCount = 0;
                    for (int i = 0; i < seasonList.size(); i++) {
                        boolean isChecked = seasonList.get(i).isChecked();
                        if (isChecked) {
                            sumCount += 1;
                        }
                    }
                }
            };
            editTextMess.addTextChangedListener(messageWatcher);

        }
    }

    class SendHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.fragment_gamereport_sendtxt)
        TextView txtSend;

        public SendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void updateSendState() {
            // One or more checked reasons gives the orange background and none gives the dark one.
            // The click handler below submits either way.
            int sumCount = 0;
            for (int i = 0; i < seasonList.size(); i++) {
                boolean isChecked = seasonList.get(i).isChecked();
                if (isChecked) {
                    sumCount += 1;
                }
            }
            if (sumCount>0){
                txtSend.setBackgroundResource(R.drawable.xml_gamereport_back_orange_10dp);
            }else {
                txtSend.setBackgroundResource(R.drawable.xml_gamereport_back_dark_10dp);
            }

            txtSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the picker index, the last message text and the whole season list,
                    // both checked and unchecked entries.
                    if (listener!=null){
                        listener.onSubmit(selectedIndex, messageText, seasonList);
                    }
                }
            });
        }
    }

    /**
     * selectedBadgePosition receives selectedIndex, which is a dub-role position when the dub
     * picker is the one shown.
     */
    public interface OnReportSubmitListener {
        void onSubmit(int selectedBadgePosition, String reportContent,
                      List<GameReportListData.ListBean.WmodReportSeasonBean> selectedWorks);
    }

}
