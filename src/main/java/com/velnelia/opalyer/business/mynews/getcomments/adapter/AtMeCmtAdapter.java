/*
 * RecyclerView adapter that shows one header row, one row per mention comment and one footer row.
 * Positions map as 0 for the header, 1 to n for the comments and n+1 for the footer. Each view
 * type is the layout resource id itself, so onCreateViewHolder inflates viewType directly. Comment
 * rows read atsList at position minus one and pass row and reply clicks to the listener. The
 * footer holder hands its progress bar and text view to the listener on every bind, and the
 * listener decides whether to load more.
 */
package com.velnelia.opalyer.business.mynews.getcomments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.mynews.getcomments.data.AtsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AtMeCmtAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list of rows; the host fills it through addData and clearData.
     */
    private List<AtsBean> atsList;
    private Context context;
    private OnCommentActionListener listener;

    public AtMeCmtAdapter(Context context, OnCommentActionListener listener) {
        this.context = context;
        this.listener = listener;
        atsList = new ArrayList<>();
    }

    /**
     * Notifies a change to the whole data set, which also rebinds the footer and so can trigger
     * onFooterBind again.
     */
    public void addData(List<AtsBean> atsBeen) {
        if (atsList != null) {
            atsList.addAll(atsBeen);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify; the host calls addData straight after, and the notify there covers both the
     * clear and the add.
     */
    public void clearData() {
        atsList.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so it can be inflated as it is; the header
        // layout has no dedicated holder and uses DefaultViewHolder.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.at_me_cmt_item) {
            return new AtMeCmtVH(view);
        } else if (viewType == R.layout.home_first_rank_item_footer) {
            return new FooterViewHolder(view);
        }
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AtMeCmtVH) {
            ((AtMeCmtVH) holder).bindItem(position - 1);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindFooter();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three comments: 0 is the header, 1 to 3 are comments and 4 is the footer. With an
        // empty list: 0 is the header and 1 is the footer.
        if (position == 0) {
            return R.layout.all_msg_head;
        } else if (position == atsList.size() + 1) {
            return R.layout.home_first_rank_item_footer;
        } else {
            return R.layout.at_me_cmt_item;
        }
    }

    @Override
    public int getItemCount() {
        return atsList.size() + 2;
    }

    class AtMeCmtVH extends RecyclerView.ViewHolder {
        @BindView(R.id.at_me_cmt_item_iv)
        ImageView atMeCmtItemIv;
        @BindView(R.id.at_me_cmt_item_title_tv)
        TextView atMeCmtItemTitleTv;
        @BindView(R.id.at_me_cmt_item_sign)
        TextView atMeCmtItemSign;
        @BindView(R.id.at_me_cmt_item_comment_tv)
        TextView atMeCmtItemCommentTv;
        @BindView(R.id.at_me_cmt_item_time_tv)
        TextView atMeCmtItemTimeTv;
        @BindView(R.id.at_me_cmt_item_reply_tv)
        TextView atMeCmtItemReplyTv;
        @BindView(R.id.at_me_cmt_item_ll)
        LinearLayout atMeCmtItemLl;

        public AtMeCmtVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(final int position) {
            // Skips binding when the index is out of range or the entry is null, so the row keeps
            // whatever it showed before.
            if (position >= 0 && position < atsList.size() && atsList.get(position) != null) {
                final AtsBean atsBean = atsList.get(position);
                if (atsBean.getAvatar() != null) {
                    ImageLoad.getInstance().loadImage(context, 3, atsBean.getAvatar(), atMeCmtItemIv, true, true);
                }
                // Builds the title as user name, mention text, game name and tip; the span below
                // colors only the first nameLength characters, which is the user name.
                String title = atsBean.getUname() + ResourceUtil.getString(context, R.string.at_me_cmt_at) + "" + atsBean
                        .getGname() + "" + ResourceUtil
                        .getString(context, R.string.at_me_cmt_tip);
                int nameLength = atsBean.getUname().length();
                SpannableStringBuilder builder = new SpannableStringBuilder(title);
                ForegroundColorSpan foregroundColo = new ForegroundColorSpan(Color.rgb(255, 102, 0));
                builder.setSpan(foregroundColo, 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                atMeCmtItemTitleTv.setText(builder);
                // Shows the comment text wrapped in quotation marks.
                atMeCmtItemCommentTv.setText(" \" " + atsBean.getContent() + " \"");
                atMeCmtItemTimeTv.setText(formatTime(atsBean.getTimeline()));
                // A status of 0 hides the sign view, and any other value shows it.
                if (atsBean.getStatus() == 0) {
                    atMeCmtItemSign.setVisibility(View.GONE);
                } else {
                    atMeCmtItemSign.setVisibility(View.VISIBLE);
                }
                // The listeners are set again on every bind because holders are recycled; each
                // closure captures the bean and index for this particular bind.
                atMeCmtItemReplyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onReplyClick(atsBean.getCid(), atsBean.getUname(), atsBean.getGindex(), atsBean
                                    .getGname(), atsBean.getUid());
                        }
                    }
                });

                atMeCmtItemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Passes the list index, which matches the host's parallel comments
                            // list because both received the same pages in the same order.
                            listener.onItemClick(position);
                        }
                    }
                });
            }
        }

        /**
         * timeline is in seconds and is turned into milliseconds, so 1500000000 becomes
         * 1500000000000. A date from an earlier year than the current one uses the first
         * formatter, and anything else uses the second. If formatting throws, the stack trace is
         * printed and the initial value is returned.
         */
        public String formatTime(long timeline) {
            timeline = timeline * 1000;
            String formatTimeStr = "";
            try {
                Date date = new Date(timeline);
                if (new Date(System.currentTimeMillis()).getYear() > date.getYear()) {
                    SimpleDateFormat formatter2 = new SimpleDateFormat("");
                    formatTimeStr = formatter2.format(timeline);
                } else {
                    SimpleDateFormat formatter1 = new SimpleDateFormat("");
                    formatTimeStr = formatter1.format(timeline);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return formatTimeStr;
        }
    }

    class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the footer's progress bar and text view once, when the holder is created, so the
     * same views are handed over on each bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;
        private TextView textView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.footer_progressBar);
            textView = (TextView) itemView.findViewById(R.id.footer_tv);
        }

        public void bindFooter() {
            if (listener != null) {
                listener.onFooterBind(progressBar, textView);
            }
        }
    }

    /**
     * Callbacks from the adapter to its host: clicks on a comment row, clicks on a reply button,
     * and footer binds, which drive paging.
     */
    public interface OnCommentActionListener {

        void onItemClick(int position);

        void onReplyClick(String cid, String userName, String gindex, String gameName, String uid);

        void onFooterBind(ProgressBar progressBar, TextView textView);
    }

}
