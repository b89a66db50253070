/*
 * Feeds a RecyclerView on a personal profile page with three kinds of rows: a header at position 0
 * built from the profile's InfoContent, one row per SelfDynamicBean, and a trailing loading row.
 * The layout resource ids double as view types, so getItemViewType and onCreateViewHolder must
 * agree on them. The holders are inner classes that read the shared items list, userInfo, context
 * and listener, and hand clicks and loading display to the Callback.
 */
package com.velnelia.opalyer.business.friendly.selfdynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.friendly.home.data.InfoContent;
import com.velnelia.opalyer.business.friendly.selfdynamic.data.SelfDynamicBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @desc 个人主页Dynamic adapter
 */

public class SelfDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives header, item and loading-row events; it is dereferenced without a null check, so
     * setCallback must run before rows are bound or clicked.
     */
    private Callback listener;
    private Context context;
    private List<SelfDynamicBean> items;
    /**
     * Profile shown in the header and avatars; when null, the header is hidden and item text and
     * avatar are left unset.
     */
    private final InfoContent userInfo;

    public SelfDynamicAdapter(List<SelfDynamicBean> items, Context context, InfoContent userInfo) {
        this.items = items;
        this.context = context;
        this.userInfo = userInfo;
    }

    /**
     * 提供一个方法给外部调用
     *
     * @param list
     */
    public void addItems(List<SelfDynamicBean> list) {
        // Appends and then redraws every row, since the loading row moves to the new end; with a
        // null list nothing is added.
        if (items != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike addItems, this does not notify the RecyclerView, so the caller must trigger a
     * refresh, for example by following with addItems.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public void setCallback(Callback listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view = null;

        // viewType is a layout id returned by getItemViewType, so the matching layout is inflated
        // directly; any other value falls through to the loading row.
        if (viewType == R.layout.item_personal_dynamics) {
            view = LayoutInflater.from(context).inflate(R.layout.item_personal_dynamics, parent, false);
            vh = new SelfDynamicVH(view);
        } else if (viewType == R.layout.personal_dynamic_head) {
            view = LayoutInflater.from(context).inflate(R.layout.personal_dynamic_head, parent, false);
            vh = new DynamicHeadVH(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.recyclerview_loading_view, parent, false);
            vh = new LoadVH(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item positions are offset by one for the header, so adapter position p shows items.get(p
        // - 1).
        if (holder instanceof SelfDynamicVH) {
            ((SelfDynamicVH) holder).bindItem(position - 1);
        } else if (holder instanceof DynamicHeadVH) {
            ((DynamicHeadVH) holder).bindHeader();
        } else {
            ((LoadVH) holder).showLoading();
        }
    }

    @Override
    public int getItemCount() {
        // Both branches give items.size() + 2, one slot for the header and one for the loading
        // row; three items give five rows, and an empty list gives two.
        return (items.size() != 0) ? (items.size() + 2) : 2; // + 2 for head and loading view
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three items: 0 is the header, 4 (size + 1) is the loading row, and 1 to 3
        // are items.
        if (position == 0) {
            return R.layout.personal_dynamic_head;
        } else if (position == (items.size() + 1)) {
            return R.layout.recyclerview_loading_view;
        } else {
            return R.layout.item_personal_dynamics;
        }
    }

    class SelfDynamicVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dynamic_head)
        TextView mTvDynamicHead;
        @BindView(R.id.iv_dynamic_head)
        CircleImageView mIvDynamicHead;
        @BindView(R.id.tv_item_content)
        TextView mTvContent;
        @BindView(R.id.item_content_layout)
        LinearLayout mContentLayout;

        SelfDynamicVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {

            // Out-of-range positions bind nothing and set no click listener.
            if (position >= 0 && position < items.size()) {
                final SelfDynamicBean bean = items.get(position);

                // The heading text appears only on the first entry, so it acts as a title above
                // the list of entries.
                if(position == 0){
                    mTvDynamicHead.setVisibility(View.VISIBLE);
                }else {
                    mTvDynamicHead.setVisibility(View.GONE);
                }

                if(userInfo != null){
                    // When the logged-in user views their own profile, the avatar comes from the
                    // login face path rather than the profile's image.
                    if (MyApplication.utilityData.login != null
                            && MyApplication.utilityData.login.isLogin
                            && MyApplication.utilityData.login.uid.equals(userInfo.uid)) {
                        ImageLoad.getInstance().loadImage(context, 3, MyApplication.utilityData.login.facePath, mIvDynamicHead, true);
                    } else {
                        ImageLoad.getInstance().loadImage(context, 3, userInfo.userImg, mIvDynamicHead, true);
                    }

                    // Content text and avatar are set only when userInfo exists, while the click
                    // listener below is set either way and reports the entry's gindex and gname.
                    setSpannedText(mTvContent, bean.dynamicString, bean.poss);
                }

                mContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onGameClick(bean.gindex, bean.gname);
                    }
                });

            }

        }
    }

    class DynamicHeadVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_selfinfo_age)
        TextView mTvAge;
        @BindView(R.id.tv_selfinfo_logintime)
        TextView mTvLogin;
        @BindView(R.id.tv_selfinfo_register)
        TextView mTvRegister;
        @BindView(R.id.tv_selfinfo_more)
        TextView mTvInfoMore;
        @BindView(R.id.self_dynamic_head)
        LinearLayout mSelfDynamicHead;

        @BindView(R.id.tv_wiki_detail)
        TextView mTvWikiDetail;
        @BindView(R.id.tv_wiki_expand)
        TextView mTvWikiExpand;
        @BindView(R.id.wiki_expand_layout)
        LinearLayout mWikiExpandLayout;
        @BindView(R.id.wiki_layout)
        LinearLayout mWikiLayout;

        DynamicHeadVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindHeader() {

            if(userInfo != null){
                // Label, three spaces, then the age; the first two characters are grayed.
                SpannableStringBuilder ssbAge = createGrayText(ResourceUtil.getString(R.string.firendly_age)+"   "+ userInfo.age, 0, 2);
                // An age outside 1..100 is shown only when editorFlag is "1"; an age within range
                // is shown unless birthState is "0", which editorFlag "1" overrides. Example: age
                // 25, birthState "0", editorFlag "0" hides the row.
                if ((userInfo.age > 100 || userInfo.age <= 0)) {//隐藏操作
                    if (MyApplication.utilityData.login.editorFlag.equals("1")) {
                        mTvAge.setVisibility(View.VISIBLE);
                        mTvAge.setText(ssbAge);
                    } else {
                        mTvAge.setVisibility(View.GONE);
                    }
                } else {
                    if (!userInfo.birthState.equals("0") || MyApplication.utilityData.login.editorFlag.equals("1")) {
                        mTvAge.setVisibility(View.VISIBLE);
                        mTvAge.setText(ssbAge);
                    } else {
                        mTvAge.setVisibility(View.GONE);
                    }
                }


                // Last login is hidden only when loginTimeState is "0" and editorFlag is not "1";
                // an empty date shows placeholder text when editorFlag is "1" and hides the row
                // otherwise.
                if (!TextUtils.isEmpty(userInfo.lastLoginDate)) {
                    if (userInfo.loginTimeState.equals("0") && !MyApplication.utilityData.login.editorFlag.equals("1")) {
                        mTvLogin.setVisibility(View.GONE);
                    } else {
                        SpannableStringBuilder ssbLogin = createGrayText(ResourceUtil.getString(R.string.firendly_last_login_time)+"   "+ userInfo.lastLoginDate, 0, 6);
                        mTvLogin.setVisibility(View.VISIBLE);
                        mTvLogin.setText(ssbLogin);
                    }
                } else if (MyApplication.utilityData.login.editorFlag.equals("1")) {
                    SpannableStringBuilder ssbLogin = createGrayText(ResourceUtil.getString(R.string.firendly_last_login_time)+"   "+ ResourceUtil.getString(R.string.no_leave_any_thing), 0, 6);
                    mTvLogin.setVisibility(View.VISIBLE);
                    mTvLogin.setText(ssbLogin);
                } else {
                    mTvLogin.setVisibility(View.GONE);
                }

                // The registration date follows the same rule without a state flag: a non-empty
                // date is always shown, and an empty one is shown with placeholder text only when
                // editorFlag is "1".
                if (!TextUtils.isEmpty(userInfo.regdate)) {
                    SpannableStringBuilder ssbSign = createGrayText(ResourceUtil.getString(R.string.firendly_sign_time)+"   "+ userInfo.regdate, 0, 4);
                    mTvRegister.setVisibility(View.VISIBLE);
                    mTvRegister.setText(ssbSign);
                } else if (MyApplication.utilityData.login.editorFlag.equals("1")) {
                    SpannableStringBuilder ssbSign = createGrayText(ResourceUtil.getString(R.string.firendly_sign_time)+"   "+ ResourceUtil.getString(R.string.no_leave_any_thing), 0, 4);
                    mTvRegister.setVisibility(View.VISIBLE);
                    mTvRegister.setText(ssbSign);
                } else {
                    mTvRegister.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(userInfo.authorWiki)) {
                    mTvWikiDetail.setText(userInfo.authorWiki);
                    // Collapse is attempted only while the toggle reads the expand text, so a
                    // recycled header left expanded stays expanded.
                    if (mTvWikiExpand.getText().equals(ResourceUtil.getString(R.string.introduce_game_expand))) {
                        collapseLongText(mTvWikiDetail, mWikiExpandLayout, mTvWikiExpand);
                    }
                    mWikiLayout.setVisibility(View.VISIBLE);
                    // Set visible here, but the posted collapse check runs later and hides it
                    // again when the text fits in five lines.
                    mWikiExpandLayout.setVisibility(View.VISIBLE);
                    mWikiExpandLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toggle's label is its state: the expand text means collapsed, so
                            // a tap lifts the line limit; the close text means expanded, so a tap
                            // restores five lines.
                            if (mTvWikiExpand.getText().equals(ResourceUtil.getString(R.string.introduce_game_expand))) {
                                mTvWikiDetail.setMaxLines(Integer.MAX_VALUE);
                                mTvWikiDetail.requestLayout();
                                mTvWikiExpand.setText(ResourceUtil.getString(R.string.introduce_game_close_down));
                            } else if (mTvWikiExpand.getText().equals(ResourceUtil.getString(R.string.introduce_game_close_down))) {
                                mTvWikiDetail.setMaxLines(5);
                                mTvWikiDetail.requestLayout();
                                mTvWikiExpand.setText(ResourceUtil.getString(R.string.introduce_game_expand));
                            }
                        }
                    });
                } else {
                    mWikiLayout.setVisibility(View.GONE);
                    mWikiExpandLayout.setVisibility(View.GONE);
                }

                mTvInfoMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onMoreClick();
                    }
                });
            }else {
                // Without a profile the whole header is hidden and no listeners are attached.
                mSelfDynamicHead.setVisibility(View.GONE);
            }
        }
    }

    class LoadVH extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_progress)
        ProgressBar mProgress;
        @BindView(R.id.loading_text)
        TextView mTvLoad;

        LoadVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Leaves the progress bar and text entirely to the callback, which decides what the
         * loading row shows.
         */
        public void showLoading() {
            listener.onLoadingBind(mProgress, mTvLoad);
        }
    }

    /**
     * 对文本设置不同的颜色
     *
     * @param tv
     * @param content
     * @param poss
     */
    private void setSpannedText(TextView tv, String content, List<SelfDynamicBean.FontColorPos> poss) {
        // Each FontColorPos gives start and end offsets into content; setSpan throws
        // IndexOutOfBoundsException if they fall outside it or if end precedes start.
        SpannableStringBuilder mSpanText = new SpannableStringBuilder(content);
        for (SelfDynamicBean.FontColorPos pos : poss) {
            mSpanText.setSpan(new ForegroundColorSpan(
                            ResourceUtil.getColor(R.color.text_color_2E2F31)),
                    pos.start, pos.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        tv.setText(mSpanText);
    }

    /**
     * 设置部分文字为灰色
     *
     * @param text       文本
     * @param startIndex 起始下标
     * @param endIndex   结束下标
     * @return
     */
    private SpannableStringBuilder createGrayText(String text, int startIndex, int endIndex) {
        // Colors characters from startIndex up to but not including endIndex; the exclusive flags
        // keep the color from spreading to text inserted at either edge.
        SpannableStringBuilder mSpanText = new SpannableStringBuilder(text);
        mSpanText.setSpan(new ForegroundColorSpan(Color.rgb(159, 161, 165)),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpanText;
    }

    /**
     * 长文本折叠
     */
    private void collapseLongText(final TextView tvDetail, final LinearLayout layout, final TextView tvExpand) {
        // Posting waits until the text view has been laid out, since getLineCount reflects the
        // wrapped text only after layout.
        tvDetail.post(new Runnable() {
            @Override
            public void run() {
                // Skips the check if the text was expanded before this ran.
                if (!tvExpand.getText().toString().equals(ResourceUtil.getString(R.string.introduce_game_close_down))) {
                    // With more than five lines, the text is clipped to five and the toggle is
                    // shown; otherwise no toggle is needed and its layout is hidden.
                    if (tvDetail.getLineCount() > 5) {
                        tvDetail.setMaxLines(5);
                        layout.setVisibility(View.VISIBLE);
                    } else {
                        layout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Events the adapter forwards to its host: loading-row display, a tap on an entry with its
     * gindex and gname, and a tap on the header's more link.
     */
    public interface Callback {
        void onLoadingBind(ProgressBar progressBar, TextView textView);

        void onGameClick(String gIndex, String gName);

        void onMoreClick();
    }

}
