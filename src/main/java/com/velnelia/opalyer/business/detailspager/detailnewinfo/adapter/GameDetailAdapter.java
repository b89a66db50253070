/*
 * Shows a list of DetailMessageData entries in a RecyclerView, each with a title, a body text and
 * a "more" label, and reports taps through an OnItemClickListener. When the list holds exactly one
 * entry, it uses a separate layout and GameOneHolder. Otherwise every position uses the card
 * layout and GameDetailHolder at a fixed size. onBindViewHolder fills the texts, then posts a
 * check to the body TextView that runs after layout, cuts text longer than 14 lines and shows the
 * "more" label. Entries of type 4 or 5 skip that check and always show the label.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.DetailTextUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailMessageData;

import java.util.HashMap;
import java.util.List;

public class GameDetailAdapter extends RecyclerView.Adapter {

    /**
     * The list given to the constructor; it is read at bind time, inside the posted checks and in
     * the click handlers, and its size decides the view type.
     */
    private List<DetailMessageData> items;

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    private int typeOne = 1;

    private int typeDetail = 2;


    @Override
    public int getItemViewType(int position) {
        // The choice depends on the list size, not the position: with one entry the type is
        // typeOne, and with two or more every position gets typeDetail.
        return getItemCount() == 1 ? typeOne : typeDetail;
    }

    /**
     * Stays null until setOnItemClickListener is called; while it is null, taps on the texts do
     * nothing and nothing is tracked.
     */
    private OnItemClickListener listener;

    public GameDetailAdapter(List<DetailMessageData> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than typeDetail falls through to the single-entry layout.
        if (viewType == typeDetail) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_gamedetail_item, parent, false);
            holder = new GameDetailHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_gamedetail_item_one, parent, false);
            holder = new GameOneHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GameDetailHolder) {

            final GameDetailHolder holder1 = (GameDetailHolder) holder;

            if (position < 0 && position >= this.items.size()) return;

            // Gives the body a height of 14 lines, the same line count the posted check cuts to.
            holder1.txtContent.setLines(14);
            holder1.txtMore.setText(ResourceUtil.getString(R.string.works_more));
            DetailTextUtil.applyStyle(holder1.txtMore);
            // Hidden on each bind because a recycled holder may still show it from an earlier
            // entry; the posted check or the type 4/5 branch below turns it back on.
            holder1.txtMore.setVisibility(View.GONE);
            holder1.txtContent.setText(this.items.get(position).message);
            holder1.txtTitle.setText(this.items.get(position).name);
            // Both branches make the card the screen width minus dip2px(50) wide and dip2px(410)
            // high, and only the last card gets a right margin of dip2px(16). For example, if
            // getScreenWidth gives 1080 and dip2px(50) gives 150, the card is 930 wide.
            if (position == this.items.size() - 1) {
                holder1.itemView.setAlpha(1.0f);
                int screenWidth = ScreenUtil.getScreenWidth(holder1.itemView.getContext()) - DensityUtil2.dip2px(holder1.itemView.getContext(), 50);
                LinearLayout.LayoutParams pu = new LinearLayout.LayoutParams(screenWidth, DensityUtil2.dip2px(holder1.itemView.getContext(), 410));
                pu.setMargins(0, 0, DensityUtil2.dip2px(holder1.itemView.getContext(), 16), 0);
                holder1.itemView.setLayoutParams(pu);
            } else {
                holder1.itemView.setAlpha(1.0f);
                int screenWidth = ScreenUtil.getScreenWidth(holder1.itemView.getContext()) - DensityUtil2.dip2px(holder1.itemView.getContext(), 50);
                LinearLayout.LayoutParams pu = new LinearLayout.LayoutParams(screenWidth, DensityUtil2.dip2px(holder1.itemView.getContext(), 410));
                holder1.itemView.setLayoutParams(pu);
            }
            // The tag records which position this binding is for, so the posted check can tell
            // whether the holder was bound to another entry before the check ran.
            holder1.txtContent.setTag(position);
            // Posted so it runs after the TextView has laid out the new text; before that,
            // getLineCount and getLayout do not reflect it.
            holder1.txtContent.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        // Truncate long text to 14 lines once laid out, unless the holder was rebound meanwhile
                        if (position == (int) holder1.txtContent.getTag() && GameDetailAdapter.this.items.get(position).type != 5 && GameDetailAdapter.this.items.get(position).type != 4) {

                            holder1.txtContent.setText(GameDetailAdapter.this.items.get(position).message);
                            int count = holder1.txtContent.getLineCount();
                            if (count > 14) {
                                // getLineEnd(13) is the character offset where the 14th line ends.
                                // For example, if it is 400, the text becomes characters 0 to 396
                                // plus "...", dropping three characters to make room for the
                                // ellipsis.
                                int end = holder1.txtContent.getLayout().getLineEnd(13);
                                CharSequence text = GameDetailAdapter.this.items.get(position).message.subSequence(0, end - 3) + "...";
                                holder1.txtContent.setText(text);
                                holder1.txtMore.setVisibility(View.VISIBLE);
                            } else {
                                holder1.txtMore.setVisibility(View.GONE);
                            }
                            // Stored on the entry, so the caller can see that the truncation
                            // check has run for it.
                            GameDetailAdapter.this.items.get(position).isFinish = true;
                        }
                    } catch (Exception e) {
                        // Any failure is only printed, for example a null layout or an index that
                        // no longer exists in the list; the body then keeps the text it already
                        // had.
                        e.printStackTrace();
                    }
                }
            });

            // Types 4 and 5 always show the "more" label, and the posted check skips them, so
            // their text is not cut here.
            if (this.items.get(position).type == 5 || this.items.get(position).type == 4) {
                holder1.txtMore.setVisibility(View.VISIBLE);
            }

            // position is captured at bind time, so the listener receives that value. A tracking
            // event is sent only when a listener is set, with the label text and the entry's name
            // as properties.
            holder1.txtMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                        HashMap<String, String> properties = TrackingUtil.EventTracker.newProperties();
                        properties.put("$element_content", holder1.txtMore.getText().toString());
                        properties.put("profile_name", items.get(position).name);
                        TrackingUtil.EventTracker.trackClick(view, properties);
                    }
                }
            });
            // Tapping the body reports the same position as tapping the label, but records no
            // tracking event.
            holder1.txtContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(position);
                }
            });

        } else if (holder instanceof GameOneHolder) {
            final GameOneHolder holder1 = (GameOneHolder) holder;

            if (position < 0 && position >= this.items.size()) return;

            holder1.txtMore.setText(ResourceUtil.getString(R.string.works_more));
            DetailTextUtil.applyStyle(holder1.txtMore);
            holder1.txtMore.setVisibility(View.GONE);
            // Reset so that the posted check runs once for this binding; the check sets the flag
            // to true after measuring.
            holder1.finished = false;
            holder1.viewBack.setVisibility(View.GONE);
            // Pads llBack by dip2px(16) on the left and right and dip2px(3) on top, with no bottom
            // padding.
            holder1.llBack.setPadding(DensityUtil2.dip2px(holder1.itemView.getContext(), 16),
                    DensityUtil2.dip2px(holder1.itemView.getContext(), 3),
                    DensityUtil2.dip2px(holder1.itemView.getContext(), 16), 0);
            holder1.txtContent.setText(this.items.get(position).message);
            holder1.txtTitle.setText(this.items.get(position).name);
            // Unlike the card branch, this check does not set the text again before counting, uses
            // the finished flag instead of a tag, and does not hide the label when the text fits.
            holder1.txtContent.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (!holder1.finished && items.get(position).type != 5 && items.get(position).type != 4) {
                            int count = holder1.txtContent.getLineCount();
                            if (count > 14) {
                                // Same cut as in the card branch: the text up to three characters
                                // before the end of the 14th line, then "...".
                                int end = holder1.txtContent.getLayout().getLineEnd(13);
                                CharSequence text = items.get(position).message.subSequence(0, end - 3) + "...";
                                holder1.txtContent.setText(text);
                                holder1.txtMore.setVisibility(View.VISIBLE);
                            }
                            holder1.finished = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if (this.items.get(position).type == 5 || this.items.get(position).type == 4) {
                holder1.txtMore.setVisibility(View.VISIBLE);
            }

            holder1.txtMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                        HashMap<String, String> properties = TrackingUtil.EventTracker.newProperties();
                        properties.put("$element_content", holder1.txtMore.getText().toString());
                        properties.put("profile_name", items.get(position).name);
                        TrackingUtil.EventTracker.trackClick(view, properties);
                    }
                }
            });
            holder1.txtContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(position);
                }
            });
        }
    }


    /**
     * Also drives getItemViewType, so a list with one entry switches every row to the single-entry
     * layout.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Can be called before or after binding, because the click handlers read the field at the
     * moment of the tap.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }


    /**
     * Receives the position of the entry whose body or "more" label was tapped.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

    }

    /**
     * Card holder; ButterKnife.bind in the constructor assigns its three views from itemView.
     */
    static class GameDetailHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.fragment_details_item_gamedetail_item_content)
        TextView txtContent;
        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;

        public GameDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for the single-entry layout; its two extra views get only the visibility and padding
     * set in onBindViewHolder.
     */
    static class GameOneHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;
        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.fragment_details_item_gamedetail_item_content)
        TextView txtContent;
        @BindView(R.id.view_back_comm)
        View viewBack;
        @BindView(R.id.ll_back_commm)
        LinearLayout llBack;

        /**
         * Set once the deferred truncation check has run for the current binding of this holder.
         */
        private boolean finished = false;

        public GameOneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
