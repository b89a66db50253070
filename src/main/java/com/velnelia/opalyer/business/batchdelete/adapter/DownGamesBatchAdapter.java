/*
 * Shows the finished downloads held by DownloadManager as a checkable list and records which rows
 * the user ticked. The selection lives in a boolean array indexed by list position. That array is
 * sized from the manager's finished-download count when resetCheckedStates runs, while item count
 * and row data are read live from the manager on every call. Each bound row writes into the array
 * from its checkbox or row click and notifies an optional SelectionChangeListener. The getSelected
 * methods map ticked positions back to fields of the DDownOverData entries at the same positions.
 */
package com.velnelia.opalyer.business.batchdelete.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.util.BinaryCodec;
import com.velnelia.opalyer.business.downgame.DownGameUtil;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.business.localgame.data.DGameDataRe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DownGamesBatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for string resources, image loading and dp conversion while binding rows.
     */
    private Context context;
    /**
     * One flag per row position; its length stays fixed until resetCheckedStates replaces the
     * array.
     */
    private boolean[] checkedStates;
    private SelectionChangeListener selectListener;

    public DownGamesBatchAdapter(Context context) {
        this.context = context;
        // Done in the constructor so the array exists before the first bind or selection query.
        resetCheckedStates();
    }

    /**
     * Replaces the array with a new all-false one, discarding every earlier selection; with 5
     * finished downloads, all 5 entries start false. Call it after the download list changes so
     * the array length matches getItemCount.
     */
    public void resetCheckedStates() {
        checkedStates = new boolean[DownloadManager.getInstance().getDownOverCount()];
        for (boolean state : checkedStates) {

        }
    }

    /**
     * Walks positions 0 to getItemCount()-1 and collects the gindex of each ticked entry, in list
     * order. Any exception, such as the array being shorter than the live count, is printed, and
     * the list gathered so far is returned.
     */
    public List<Integer> getSelectedGameIndexes() {
        List<Integer> list = new ArrayList<>();
        try {
            for (int i = 0; i < getItemCount(); i++) {
                if (checkedStates[i]) {
                    list.add(((DDownOverData) DownloadManager.getInstance().getDownOverList().get(i)).gindex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same walk as getSelectedGameIndexes, returning groupId values; no de-duplication is done, so
     * entries sharing a group repeat it.
     */
    public List<String> getSelectedGroupIds() {
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < getItemCount(); i++) {
                if (checkedStates[i]) {
                    list.add(((DDownOverData) DownloadManager.getInstance().getDownOverList().get(i)).groupId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same walk, but each ticked entry yields a key that DownGameUtil.buildKey builds from its
     * gindex and idRecord.
     */
    public List<String> getSelectedKeys() {
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < getItemCount(); i++) {
                if (checkedStates[i]) {
                    list.add(DownGameUtil.buildKey(
                            ((DDownOverData) DownloadManager.getInstance().getDownOverList().get(i)).gindex,
                            ((DDownOverData) DownloadManager.getInstance().getDownOverList().get(i)).idRecord
                    ));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<String> getSelectedIdRecords() {
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < getItemCount(); i++) {
                if (checkedStates[i]) {
                    list.add(((DDownOverData) DownloadManager.getInstance().getDownOverList().get(i)).idRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Changes only the array and makes no notify call, so callers must refresh the list for the
     * checkboxes to show it.
     */
    public void selectAll() {
        for (int i = 0; i < checkedStates.length; i++) {
            checkedStates[i] = true;
        }
    }

    public void deselectAll() {
        for (int i = 0; i < checkedStates.length; i++) {
            checkedStates[i] = false;
        }
    }

    /**
     * Returns true for an empty array, since no false entry is found.
     */
    public boolean isAllSelected() {
        boolean allSelected = true;
        for (boolean checked : checkedStates) {
            if (!checked) {
                allSelected = false;
            }
        }
        return allSelected;
    }

    /**
     * Counts ticked flags in the array, independent of the live item count.
     */
    public int getSelectedCount() {
        int count = 0;
        for (boolean checked : checkedStates) {
            if (checked) {
                count++;
            }
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.home_mygame_downgame_batch_item, parent, false);
        ViewHolder lvh = new ViewHolder(view);
        return lvh;
    }

    @Override
    public int getItemCount() {
        // Read from the manager on each call, so it can differ from checkedStates.length until
        // resetCheckedStates runs.
        return DownloadManager.getInstance().getDownOverCount();
    }

    /**
     * Turns a yyyy-MM-dd_HH:mm:ss timestamp into a relative age: up to one minute gives the
     * just-a-moment text, then whole minutes up to an hour, whole hours up to a day, else whole
     * days, each count truncated. For a time 90 minutes ago, diff is 5,400,000 ms, above the hour
     * limit of 3,600,000, so hour = 1 and the result is 1 followed by the hour_ago text.
     */
    public String formatActionTime(String time) {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA);
        String result = "";
        try {
            Date d = format.parse(time);

            long diff = now.getTime() - d.getTime();

            // A time in the future gives a negative diff and also lands here.
            if (diff <= 60 * 1000L) {
                result = ResourceUtil.getString(context, R.string.just_amoment);
            } else if (diff <= 60 * 60 * 1000L) {
                int minute = (int) (diff / (60 * 1000L));
                result = minute + ResourceUtil.getString(context, R.string.min_ago);
            } else if (diff <= 24 * 60 * 60 * 1000L) {
                int hour = (int) (diff / (60 * 60 * 1000L));
                result = hour + ResourceUtil.getString(context, R.string.hour_ago);
            } else {
                int day = (int) (diff / (24 * 60 * 60 * 1000L));
                result = day + ResourceUtil.getString(context, R.string.day_ago);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            result = ResourceUtil.getString(context, R.string.just_amoment);
        }
        return result;
    }

    public void setSelectListener(SelectionChangeListener listener) {
        this.selectListener = listener;
    }

    /**
     * Receives the position whose checked flag just changed.
     */
    public interface SelectionChangeListener {
        void onSelectionChanged(int position);
    }

    /**
     * ButterKnife binds the annotated views in the constructor; as an inner class, each row
     * reaches checkedStates, context and the listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.select_cb)
        CheckBox selectCb;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_context_1_tv)
        TextView itemContext1Tv;
        @BindView(R.id.item_context_2_tv)
        TextView itemContext2Tv;
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.item_context_4_tv)
        TextView itemContext4Tv;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.item_ll)
        LinearLayout itemLl;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final int position) {
            // Both the live count and the list size are checked, so a position past either one
            // returns without touching the views.
            if (position < 0 || position >= getItemCount()) {
                return;
            }

            if (position < 0 || position >= DownloadManager.getInstance().getDownOverList().size()) {
                return;
            }

            DDownOverData data = (DDownOverData) DownloadManager.getInstance().getDownOverList().get(position);
            if (data == null) {
                return;
            }

            itemNameTv.setText(data.title);

            // A pixel size for 12dp, passed as both size arguments of buildIconText.
            int highLightColor = ResourceUtil.dp2px(12.0F, context);
            String gameSize = BinaryCodec.formatSize(data.gameSize);
            String actionTime = formatActionTime(data.LGameTime);

            String author_name = "";
            int word_num = 0;
            String desc_simple = ResourceUtil.getString(context, R.string.loading_text);

            // With game data, the image is loaded using its title field and word_num is taken from
            // it; otherwise the entry's IconPath is loaded and word_num stays 0.
            DGameDataRe gameData = data.gameData;
            if (gameData != null) {
                author_name = gameData.author_name;
                word_num = gameData.word_num;
                ImageLoad.getInstance().loadImage(context, 1, gameData.title, itemImg, false);
            } else {
                ImageLoad.getInstance().loadImage(context, 1, data.IconPath, itemImg, false);
            }

            String word_num_str = "word_num " + ResourceUtil.formatNumber(word_num);
            String size_str = "size " + gameSize;
            String action_str = "action_time " + actionTime;

            itemContext1Tv.setText(ResourceUtil.buildIconText(word_num_str, context, "word_num", highLightColor, highLightColor));
            itemContext2Tv.setText(ResourceUtil.buildIconText(size_str, context, "size", highLightColor, highLightColor));
            itemContext3Tv.setText(ResourceUtil.buildIconText(action_str, context, "action_time", highLightColor, highLightColor));

            // Attached before the final setChecked, so a recycled checkbox whose state differs
            // from this row's flag fires this callback during bind, writing the same flag value
            // and notifying the listener.
            selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is captured at bind time and is only correct while rows are rebound
                    // after list changes.
                    checkedStates[position] = isChecked;
                    if (selectListener != null) {
                        selectListener.onSelectionChanged(position);
                    }
                }
            });

            itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= 15) {
                        if (position >= 0 && position < checkedStates.length) {
                            // Toggles the flag first, then sets the checkbox to match; setChecked
                            // fires the checkbox listener, which writes the same value and
                            // notifies selectListener, and notifyItemChanged rebinds the row.
                            checkedStates[position] = !checkedStates[position];
                            selectCb.setChecked(checkedStates[position]);
                            notifyItemChanged(position);
                        }
                    }
                }
            });

            // Done last so the checkbox shows this position's flag rather than the state left by
            // the row it was recycled from.
            selectCb.setChecked(checkedStates[position]);
        }
    }
}
