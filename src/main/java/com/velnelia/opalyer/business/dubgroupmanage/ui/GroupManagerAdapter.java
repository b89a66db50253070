/*
 * Builds the rows for one group index from two lists read from the ModDownloadManager singleton.
 * Groups still downloading under groupIndex (cachedGroups) come first and show a progress bar.
 * Finished groups whose beGindex equals groupIndex (indexedGroups) follow and show a date.
 * getItemViewType splits positions at cachedGroups.size(), onCreateViewHolder picks the holder
 * from that type, and onBindViewHolder turns the adapter position into an index into the matching
 * list. Each row nests a GroupRolesItemAdapter for its roles, and toggling a row flips
 * GroupData.isChecked and reports that list index to an OnItemCheckListener.
 */
package com.velnelia.opalyer.business.dubgroupmanage.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.downwmod.ModDownloadManager;
import com.velnelia.opalyer.business.downwmod.data.ModData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 应用模组章节及章节含有配音详情地城
 */

public class GroupManagerAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private String groupIndex;                  //当前地城id
    /**
     * Finished groups for groupIndex, filtered from the manager's downloaded list and shown after
     * every downloading row.
     */
    private List<ModData.GroupData> indexedGroups;
    private List<ModData.GroupData> cachedGroups;               //地城缓存配音
    /**
     * Read at bind time only, so a change takes effect through setEditMode, which rebinds all
     * rows.
     */
    private boolean editMode;                 //管理模式

    /**
     * May stay null; every call site checks it before reporting a toggle.
     */
    private OnItemCheckListener itemCheckListener;


    /**
     * Both lists are copies taken here, so later changes in ModDownloadManager appear only after
     * refresh() runs.
     */
    public GroupManagerAdapter(Context context, String groupIndex) {
        this.context = context;
        this.groupIndex = groupIndex;
        this.indexedGroups = loadIndexedGroups();
        this.cachedGroups = loadCachedGroups();
        this.editMode = false;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view = null;

        // Type 0 gets a RecyclerHolder, and any other type gets a FirstHolder; getItemViewType
        // only returns that other type as -1. Both inflate the same layout and differ only in how
        // they fill it.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.dubbing_groupdown_item, parent, false);
            holder = new RecyclerHolder(view);
        } else {
            view = inflater.inflate(R.layout.dubbing_groupdown_item, parent, false);
            holder = new FirstHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int newPosition = 0;
        if (holder instanceof RecyclerHolder) {

            // Downloading rows take positions 0 to cachedGroups.size()-1, so a finished row's
            // index is the position minus that count. With 2 downloading and 3 finished groups,
            // positions 2, 3 and 4 become indexes 0, 1 and 2. With a count of 0, both branches
            // leave the position unchanged.
            newPosition = cachedGroups.size() > 0 ? position - cachedGroups.size() : position;

            RecyclerHolder recyclerHolder = (RecyclerHolder) holder;

            recyclerHolder.bindItem(newPosition);

            // The holder is stored as the row view's tag, so code holding only the view can reach
            // its holder.
            recyclerHolder.itemView.setTag(recyclerHolder);

        } else if (holder instanceof FirstHolder) {

            FirstHolder firstHolder = (FirstHolder) holder;

            // Downloading rows start at position 0, so the adapter position is already the
            // cachedGroups index.
            firstHolder.bindItem(position);

            firstHolder.itemView.setTag(firstHolder);
        }

    }

    //根据配音下载情况
    @Override
    public int getItemViewType(int position) {

        // With an empty cachedGroups every position is type 0, so all rows show finished groups.
        if (position < cachedGroups.size()) {

            return -1;

        } else {
            return 0;
        }

    }

    @Override
    public int getItemCount() {

        // The row count is the two lists placed back to back; for example, 2 downloading plus 3
        // finished gives 5 rows.
        return indexedGroups.size() + cachedGroups.size();
    }

    /**
     * 有配音下载
     */
    class FirstHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled through ButterKnife.bind in the constructor, so each id must
         * exist in dubbing_groupdown_item or construction throws.
         */
        @BindView(R.id.groupdown_item_checkbox)
        ImageView checkBox;
        @BindView(R.id.groupdown_item_txttitle)
        TextView txtTitle;
        @BindView(R.id.groupdown_item_txttime)
        TextView txtTime;
        @BindView(R.id.groupdown_item_recycleview)
        RecyclerView recyviewRoles;
        @BindView(R.id.groupdown_item_txttitlerl)
        LinearLayout rlTitle;
        @BindView(R.id.groupdown_item_progress_pb)
        ProgressBar downProgressPb;


        public FirstHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills a downloading row from cachedGroups at position. Nothing is set when the manager
         * no longer has groupIndex among its downloading groups, or when position is out of range,
         * so the views keep what an earlier bind left.
         */
        public void bindItem(final int position) {

            if (ModDownloadManager.getInstance().getDownloadingGroups().containsKey(groupIndex) && position >= 0 && position < cachedGroups.size()) {

                final ModData.GroupData groupData = cachedGroups.get(position);

                if (editMode) {         //管理模式显示CheckBox
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                // A new roles adapter and layout manager are made on every bind, so a reused
                // holder shows this group's roleDatas rather than another row's.
                GroupRolesItemAdapter groupAdapter = new GroupRolesItemAdapter(context, groupData.roleDatas);

                recyviewRoles.setLayoutManager(new MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                recyviewRoles.setAdapter(groupAdapter);

                txtTitle.setText(groupData.groupName);
                // Tapping the title toggles the same way the checkbox does. It flips isChecked,
                // updates the icon, and reports the cachedGroups index through onFirstItemChecked
                // or onFirstItemUnchecked.
                rlTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (groupData.isChecked) {
                            groupData.isChecked = false;
                            if (itemCheckListener != null) {
                                itemCheckListener.onFirstItemUnchecked(position);
                            }
                            checkBox.setImageResource(R.mipmap.check_normal);
                        } else {
                            checkBox.setImageResource(R.mipmap.check_select);
                            groupData.isChecked = true;
                            if (itemCheckListener != null) {
                                itemCheckListener.onFirstItemChecked(position);
                            }
                        }
                    }
                });

                // The icon is set from isChecked on every bind because a reused holder still shows
                // whatever icon its previous row had.
                if (groupData.isChecked) {
                    checkBox.setImageResource(R.mipmap.check_select);
                } else {
                    checkBox.setImageResource(R.mipmap.check_normal);
                }

                downProgressPb.setVisibility(View.VISIBLE);

                // The same value feeds the bar and the label; for example, 40 sets the bar to 40
                // and the text to the dub_pro string followed by " 40%".
                int pro = groupData.getProgress();
                downProgressPb.setProgress(pro);
                txtTime.setText(ResourceUtil.getString(R.string.dub_pro) + " " + pro + "%");

                //选择监听
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (groupData.isChecked) {
                            groupData.isChecked = false;
                            if (itemCheckListener != null) {
                                itemCheckListener.onFirstItemUnchecked(position);
                            }
                            checkBox.setImageResource(R.mipmap.check_normal);
                        } else {
                            checkBox.setImageResource(R.mipmap.check_select);
                            groupData.isChecked = true;
                            if (itemCheckListener != null) {
                                itemCheckListener.onFirstItemChecked(position);
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * 无配音下载
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.groupdown_item_txttitle)
        TextView txtTitle;
        @BindView(R.id.groupdown_item_txttime)
        TextView txtTime;
        @BindView(R.id.groupdown_item_checkbox)
        ImageView checkBox;
        @BindView(R.id.groupdown_item_recycleview)
        RecyclerView recyviewRoles;
        @BindView(R.id.groupdown_item_txttitlerl)
        LinearLayout rlTitle;
        @BindView(R.id.groupdown_item_progress_pb)
        ProgressBar downProgressPb;


        @BindView(R.id.groupdown_item_btm_line)
        View viewLine;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills a finished row from indexedGroups at position, which onBindViewHolder has already
         * shifted past the downloading rows; an out-of-range index leaves the views unchanged.
         */
        public void bindItem(final int position) {

            if (position >= 0 && position < indexedGroups.size()) {

                if (editMode) {         //管理模式显示CheckBox
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                // Only the last finished row shows the bottom line; with 3 finished groups, index
                // 2 shows it while 0 and 1 hide it.
                if (position == indexedGroups.size() - 1) {
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    viewLine.setVisibility(View.GONE);
                }

                final ModData.GroupData groupData = indexedGroups.get(position);

                GroupRolesItemAdapter groupAdapter = new GroupRolesItemAdapter(context, groupData.roleDatas);

                recyviewRoles.setLayoutManager(new MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                recyviewRoles.setAdapter(groupAdapter);

                txtTitle.setText(groupData.groupName);

                if (!TextUtils.isEmpty(groupData.groupTime)) {
                    // groupTime is taken as seconds and scaled by 1000 to the milliseconds
                    // SimpleDateFormat expects, so "86400" becomes 86400000. A non-numeric value
                    // makes Long.parseLong throw NumberFormatException during binding.
                    long time = Long.parseLong(groupData.groupTime) * 1000;
                    // The zh_CN locale fixes the formatting, but SimpleDateFormat still uses the
                    // device's default time zone, so the printed day follows that zone.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
                    String date = format.format(time);
                    txtTime.setText(date);
                } else {
                    // Clearing the text keeps a reused holder from showing another group's date.
                    txtTime.setText("");
                }


                // This is the same toggle as the checkbox, but it reports the indexedGroups index
                // through onRecyclerItemChecked or onRecyclerItemUnchecked, not the adapter
                // position.
                rlTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (groupData.isChecked) {
                            groupData.isChecked = false;
                            if (itemCheckListener != null) {
                                itemCheckListener.onRecyclerItemUnchecked(position);
                            }
                            checkBox.setImageResource(R.mipmap.check_normal);
                        } else {
                            checkBox.setImageResource(R.mipmap.check_select);
                            groupData.isChecked = true;
                            if (itemCheckListener != null) {
                                itemCheckListener.onRecyclerItemChecked(position);
                            }
                        }
                    }
                });

                if (groupData.isChecked) {
                    checkBox.setImageResource(R.mipmap.check_select);
                } else {
                    checkBox.setImageResource(R.mipmap.check_normal);
                }

                //隐藏进度条，显示时间
                downProgressPb.setVisibility(View.GONE);
                // A RecyclerHolder always shows the date and hides the bar, so its row never shows
                // download progress.
                txtTime.setVisibility(View.VISIBLE);

                //选择监听
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (groupData.isChecked) {
                            groupData.isChecked = false;
                            if (itemCheckListener != null) {
                                itemCheckListener.onRecyclerItemUnchecked(position);
                            }
                            checkBox.setImageResource(R.mipmap.check_normal);
                        } else {
                            checkBox.setImageResource(R.mipmap.check_select);
                            groupData.isChecked = true;
                            if (itemCheckListener != null) {
                                itemCheckListener.onRecyclerItemChecked(position);
                            }
                        }
                    }
                });
            }

        }

    }


    /**
     * Replaces any earlier listener; passing null stops all reports, since each call site checks
     * for null.
     */
    public void setItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.itemCheckListener = onItemCheckListener;
    }

    /**
     * Indexes passed in are list indexes, not adapter positions. First calls use cachedGroups
     * indexes, and Recycler calls use indexedGroups indexes, so the two sets can repeat the same
     * numbers.
     */
    public interface OnItemCheckListener {

        void onFirstItemChecked(int i);

        void onFirstItemUnchecked(int i);

        void onRecyclerItemChecked(int i);

        void onRecyclerItemUnchecked(int i);
    }


    /**
     * 是否是管理模式
     */
    public void setEditMode(boolean editMode) {

        this.editMode = editMode;
        // notifyDataSetChanged rebinds every visible row, and that rebind is what applies the new
        // checkbox visibility.
        notifyDataSetChanged();
    }

    /**
     * Collects the GroupData values stored under groupIndex in the manager's downloading map, in
     * that inner map's key iteration order. It returns an empty list when groupIndex has no entry.
     */
    public List<ModData.GroupData> loadCachedGroups() {

        List<ModData.GroupData> cachedList = new ArrayList<>();
        if (ModDownloadManager.getInstance().getDownloadingGroups().containsKey(groupIndex)) {

            // The size check only skips an empty loop; an empty inner map yields the same empty
            // list.
            if (ModDownloadManager.getInstance().getDownloadingGroups().get(groupIndex).size() > 0) {
                for (String s : ModDownloadManager.getInstance().getDownloadingGroups().get(groupIndex).keySet()) {
                    cachedList.add(ModDownloadManager.getInstance().getDownloadingGroups().get(groupIndex).get(s));
                }
            }
        }

        return cachedList;

    }

    /**
     * Keeps every downloaded group whose beGindex equals groupIndex, in the manager's list order;
     * duplicates in that list are kept as they are.
     */
    public List<ModData.GroupData> loadIndexedGroups() {
        List<ModData.GroupData> indexGroups = new ArrayList<>();

        for (int i = 0; i < ModDownloadManager.getInstance().getDownloadedGroups().size(); i++) {
            if (ModDownloadManager.getInstance().getDownloadedGroups().get(i).beGindex.equals(groupIndex)) {
                indexGroups.add(ModDownloadManager.getInstance().getDownloadedGroups().get(i));
            }
        }
        return indexGroups;
    }

    /**
     * Reloads both lists without notifying the RecyclerView. getItemCount and the position split
     * see the new sizes at once, but on-screen rows change only after a later notify call.
     */
    public void refresh() {
        cachedGroups = loadCachedGroups();
        indexedGroups = loadIndexedGroups();
    }
}
