/*
 * Drives the header of a channel page: a paged banner with a position indicator, a strip of four
 * monthly navigation entries, and a member-status panel. The constructor looks up views, inflates
 * the navigation strip and binds its four entries. setRecList, showMonthly and bindMemberInfo then
 * fill each part from data. Page changes and clicks come back to this object, which resolves them
 * against the stored monthly index and hands navigation to four abstract hooks that a subclass
 * implements. Member details are read from the application-wide login state and copied into
 * MemberStatus.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.topview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.BCRectView;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.utils.common.DateUtils;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.channeltype.ChannelTypeNewTopView;
import com.velnelia.opalyer.business.channeltype.data.ChannelDescInfo;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.member.MemberStatus;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Listens both to page changes of the banner pager and to clicks on the navigation entries and the
 * member panel; onClick tells them apart by view id.
 */
public abstract class ChannelFineTopView implements ViewPager.OnPageChangeListener,View.OnClickListener
{
    private Context context;
    private ViewPager viewPager;
    private BCRectView pointView;
    private TopPagerAdapter pagerAdapter;
    private RelativeLayout monthlyLayout;
    private LinearLayout headerLayout;
    private LinearLayout monthlyNavLayout;
    private LinearLayout monthlyContent;
    private LinearLayout shortStoryLayout;
    private LinearLayout viewPagerContainer;
    /**
     * Holds one entry per bound navigation layout, in the same order, so entry i shows title i and
     * icon i.
     */
    private List<NavigationItems> navigationItems;

    private TextView descView, userNameView, openMemberView, memberDescView;
    private CircleImageView userImage;
    private ImageView memberStateView;
    private String[] navigationTitles;
    /**
     * Set by showMonthly. onClick reads its URLs, so navigation clicks are ignored while it is
     * null.
     */
    private DAutoMonthlyIndex.ListBean monthlyIndex;

    /**
     * Filled by ButterKnife.bind in the constructor. The id order fixes list positions 0 to 3, and
     * onClick and showMonthly rely on those positions.
     */
    @BindViews({R.id.auto_monthly_layout1, R.id.auto_monthly_layout2, R.id.auto_monthly_layout3, R.id
            .auto_monthly_layout4})
    public List<LinearLayout> mNavigationLayout;

    public ChannelFineTopView(View view, Context context)
    {
        this.context = context;
        viewPager = (ViewPager) view.findViewById(R.id.channel_fine_vp);
        pointView = (BCRectView) view.findViewById(R.id.channel_fine_point_layout);
        monthlyLayout = (RelativeLayout) view.findViewById(R.id.channel_fine_monthly_layout);
        monthlyContent = (LinearLayout) view.findViewById(R.id.channel_fine_monthly_layout_ll);
        shortStoryLayout = (LinearLayout) view.findViewById(R.id.members_shortstory);
        viewPagerContainer = (LinearLayout) view.findViewById(R.id.channel_fine_vp_contain);

        // The monthly area stays hidden until showMonthly receives non-null data.
        monthlyContent.setVisibility(View.GONE);
        headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout .channel_fine_header_monthly_version, null);
        bindShortStoryClick();
        monthlyNavLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.atuo_monthly_layout, null);
        // Must run before the loop below because it fills mNavigationLayout. Binding fails if any
        // of the four ids is missing from the inflated layout.
        ButterKnife.bind(this, monthlyNavLayout);
        navigationItems = new ArrayList<>();
        // Each layout gets this object as its click listener and a NavigationItems holder that
        // binds its icon and text.
        if (mNavigationLayout != null && !mNavigationLayout.isEmpty())
        {
            for (int i = 0; i < mNavigationLayout.size(); i++)
            {
                LinearLayout mLayout = mNavigationLayout.get(i);
                mLayout.setOnClickListener(ChannelFineTopView.this);
                navigationItems.add(new NavigationItems(mLayout));
            }
        }
    }

    private void bindShortStoryClick()
    {
        shortStoryLayout.setOnClickListener(this);
    }

    /**
     * recList must not be null. An empty list hides the banner container rather than showing an
     * empty pager. Otherwise a new adapter replaces any previous one, and the indicator gets one
     * dot per item and restarts at dot 0.
     */
    public void setRecList(List<DChannelMonthlyOne.ListBean.RecBean> recList)
    {
        if (recList.size() != 0)
        {
            viewPagerContainer.setVisibility(View.VISIBLE);
            pagerAdapter = new TopPagerAdapter(context, recList);
            pagerAdapter.setOnItemClickListener(new TopPagerAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(int index, String imagePath)
                {
                    onRecItemClick(index, imagePath);
                }
            });
            viewPager.setAdapter(pagerAdapter);
            setPointCount(recList.size());

            // Page selections then move the indicator through onPageSelected and selectPoint.
            viewPager.setOnPageChangeListener(this);
        }
        else
        {
            viewPagerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the monthly data even when it is null, which disables navigation clicks again. With
     * non-null data it binds titles and icons into the four entries and shows the strip.
     */
    public void showMonthly(DAutoMonthlyIndex.ListBean monthly, String titleName)
    {
        monthlyIndex = monthly;
        int width = ScreenUtil.getScreenWidth(context);
        // Height is 65% of the screen width, truncated. A 1080-pixel screen gives 1080 × 0.65 =
        // 702.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (int) (width * 0.65));
        headerLayout.setLayoutParams(layoutParams);

        if (monthly != null)
        {
            ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            monthlyNavLayout.setLayoutParams(layoutParams1);

            // The array needs at least four entries, because onClick indexes titles 0 to 3 for the
            // four layouts.
            navigationTitles = context.getResources().getStringArray(R.array.monthly_navigation);

            for (int i = 0; i < navigationItems.size(); i++)
            {
                navigationItems.get(i).bindItem(i);
            }

            // Clearing first keeps repeat calls working, because adding a view that still has a
            // parent throws IllegalStateException.
            monthlyLayout.removeAllViews();
            monthlyLayout.addView(monthlyNavLayout);
            monthlyContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the indicator to the first dot whenever the dot count changes.
     */
    private void setPointCount(int count)
    {
        if (pointView != null)
        {
            try
            {
                pointView.pointCount = count;
                pointView.setSelection(0);
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the page index into the dot range: with 4 dots, page 5 selects dot 5 % 4 = 1. The
     * early return when there are no dots also avoids a modulo by zero.
     */
    public void selectPoint(int index)
    {
        if (pointView == null || pointView.pointCount == 0)
        {
            return;
        }

        pointView.setSelection(index % pointView.pointCount);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1)
    {

    }

    @Override
    public void onPageSelected(int i)
    {
        selectPoint(i);
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {

    }

    /**
     * The short-story panel also routes here but matches no case, so its clicks do nothing. The
     * tracking event fires for a navigation entry even when its URL is null; only the navigation
     * is skipped then.
     */
    @Override
    public void onClick(View view)
    {
        try
        {
            // All four lists must be present, or no entry reacts. A non-null monthlyIndex means
            // showMonthly ran with data, so navigationTitles is loaded too.
            if (monthlyIndex != null && monthlyIndex.getMonthly() != null && monthlyIndex.getMonthly().getPassedList()
                    != null && monthlyIndex.getMonthly().getRankList() != null && monthlyIndex.getMonthly()
                    .getCompleteList() != null && monthlyIndex.getMonthly()
                    .getFineList() != null)
            {
                switch (view.getId())
                {
                    // The entries map this way: layout 1 to the fine list, 2 to the complete list,
                    // 3 to the passed list and 4 to the rank list. Each uses the title at the same
                    // index.
                    case R.id.auto_monthly_layout1:
                        AppBarHelper.EventTracker.trackEvent(context, "专区精品");
                        if (monthlyIndex.getMonthly().getFineList().getUrl() != null)
                        {
                            onMonthlyUrlClick(monthlyIndex.getMonthly().getFineList().getUrl(), true, navigationTitles[0]);
                        }
                        break;
                    case R.id.auto_monthly_layout2:
                        AppBarHelper.EventTracker.trackEvent(context, "新晋完结");
                        if (monthlyIndex.getMonthly().getCompleteList().getUrl() != null)
                        {
                            onMonthlyUrlClick(monthlyIndex.getMonthly().getCompleteList().getUrl(), true, navigationTitles[1]);
                        }
                        break;
                    case R.id.auto_monthly_layout3:
                        AppBarHelper.EventTracker.trackEvent(context, "区域新作");
                        if (monthlyIndex.getMonthly().getPassedList().getUrl() != null)
                        {
                            onMonthlyUrlClick(monthlyIndex.getMonthly().getPassedList().getUrl(), true, navigationTitles[2]);
                        }
                        break;
                    case R.id.auto_monthly_layout4:
                        AppBarHelper.EventTracker.trackEvent(context, "排行榜");
                        if (monthlyIndex.getMonthly().getRankList().getUrl() != null)
                        {
                            onMonthlyUrlClick(monthlyIndex.getMonthly().getRankList().getUrl(), true, navigationTitles[3]);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the panel's views on each call and re-attaches both click listeners before filling
     * the views. When logged in, the text and badge depend on qinVipTimeline and qinVipDay, and
     * MemberStatus records the same state. If logged in but hasValidUser fails, it shows an error
     * toast and returns before the panel is made visible.
     */
    public void bindMemberInfo(ChannelDescInfo info)
    {
        boolean isLogin = MyApplication.utilityData.login.isLogin;
        descView = (TextView) shortStoryLayout.findViewById(R.id.title_desc);
        userImage = (CircleImageView) shortStoryLayout.findViewById(R.id.title_userImg);
        userNameView = (TextView) shortStoryLayout.findViewById(R.id.title_userName);
        openMemberView = (TextView) shortStoryLayout.findViewById(R.id.textView_openmember);
        memberDescView = (TextView) shortStoryLayout.findViewById(R.id.title_member_desc);
        memberStateView = (ImageView) shortStoryLayout.findViewById(R.id.imageView_memberState);
        // Requires a user id first. Logged-in users then go to the member center and all others go
        // to login.
        openMemberView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!hasValidUser())
                {
                    ToastUtil.showToast(context,ResourceUtil.getString(R.string.user_info_error));
                    return;
                }
                if (MyApplication.utilityData.login.isLogin)
                {
                    onMemberCenterClick();
                }
                else
                {
                    onLoginRequired();
                }
            }
        });
        // Only acts for users who are not logged in, sending them to login; a tap from a logged-in
        // user does nothing.
        userNameView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!hasValidUser())
                {
                    ToastUtil.showToast(context,ResourceUtil.getString(R.string.user_info_error));
                    return;
                }
                if (!MyApplication.utilityData.login.isLogin)
                {
                    onLoginRequired();
                }
            }
        });
        descView.setText(info.getMsg());
        if (isLogin)
        {
            if (hasValidUser() == false)
            {
                ToastUtil.showToast(context,ResourceUtil.getString(R.string.user_info_error));
                return;
            }
            else
            {
                if (MyApplication.utilityData.login.facePath != null)
                {
                    ImageLoad.getInstance().loadImage(context, 3, MyApplication.utilityData.login
                            .facePath, userImage, true);
                }

                userNameView.setText(MyApplication.utilityData.login.nickName);
                // Zero means there is no membership timeline, so the panel offers to open a
                // membership.
                if (MyApplication.utilityData.login.qinVipTimeline == 0)
                {
                    openMemberView.setText(ResourceUtil.getString(R.string.qing_openMember));
                    memberDescView.setText(ResourceUtil.getString(R.string.qing_memberDesc));
                    MemberStatus.status = "NOTMEMBER";
                }
                else
                {
                    memberStateView.setVisibility(View.VISIBLE);
                    // timeline is in seconds
                    long expiredTime = MyApplication.utilityData.login.qinVipTimeline * 1000L;
                    int remainingDays = MyApplication.utilityData.login.qinVipDay;
                    String statusTips;
                    // expiredTime is in milliseconds, computed in long arithmetic through the
                    // 1000L factor, and is formatted as year-month-day in the default locale.
                    String expiredDate = DateUtils.formatDate(expiredTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                    MemberStatus.expireDate = expiredDate;
                    MemberStatus.remainDays = remainingDays + "";
                    openMemberView.setText(ResourceUtil.getString(R.string.qing_renew));
                    // Banding by remaining days: 10 gives grey text with the expiry date; 3 gives
                    // orange text with the day count; 0 or less gives red text with the expired
                    // date and the out-of-time badge.
                    if (remainingDays > 7)
                    {
                        memberDescView.setTextColor(ResourceUtil.getColor(R.color.text_color_8C8C8C));
                        // The ${date} placeholder in the resource string is replaced literally
                        // with the formatted date.
                        statusTips = ResourceUtil.getString(R.string.qing_expirationDate).replace("${date}", expiredDate);
                        memberDescView.setText(statusTips);
                        MemberStatus.status = "GREATERTHANSEVEN";
                        memberStateView.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.ic_qingmember_intime));
                    }
                    else if (remainingDays > 0 && remainingDays <= 7)
                    {
                        memberDescView.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
                        statusTips = ResourceUtil.getString(R.string.qing_in_sevenDays).replace("${day}", remainingDays + "");
                        memberDescView.setText(statusTips);
                        MemberStatus.status = "LESSTHANSEVE";
                        memberStateView.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.ic_qingmember_intime));
                    }
                    else
                    {
                        memberDescView.setTextColor(ResourceUtil.getColor(R.color.color_red_e2374c));
                        statusTips = ResourceUtil.getString(R.string.qing_outOfDate).replace("${date}", expiredDate);
                        memberDescView.setText(statusTips);
                        MemberStatus.status = "OUTOFDATE";
                        memberStateView.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.ic_qingmember_outtime));
                    }
                }
            }
        }
        else
        {
            // The logged-out state shows default texts and the default face and hides the status
            // badge.
            userNameView.setText(ResourceUtil.getString(R.string.qing_noLogin));
            memberDescView.setText(ResourceUtil.getString(R.string.qing_memberDesc));
            openMemberView.setText(ResourceUtil.getString(R.string.qing_openMember));
            userImage.setImageResource(R.mipmap.default_face);
            memberStateView.setVisibility(View.GONE);
        }
        // Reached on every path except the early return for a logged-in user without a uid.
        shortStoryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when utilityData and login exist and uid is non-empty.
     */
    public boolean hasValidUser()
    {
        if (MyApplication.utilityData == null || MyApplication.utilityData.login == null || TextUtils.isEmpty
                (MyApplication.utilityData.login.uid))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Subclass hooks: this class decides when to navigate, and the subclass decides how.
     */
    public abstract void onRecItemClick(int index, String url);

    /**
     * showTitle is true on every call made from onClick.
     */
    public abstract void onMonthlyUrlClick(String url, boolean showTitle, String title);

    public abstract void onMemberCenterClick();

    public abstract void onLoginRequired();

    /**
     * Holds the icon and title of one navigation entry. As an inner class it reads the outer
     * navigationTitles.
     */
    public class NavigationItems
    {
        @BindView(R.id.iv_auto_monthly)
        ImageView mIvAutoMonthly;
        @BindView(R.id.tv_auto_monthly)
        TextView mTvAutoMonthly;

        private LinearLayout itemLayout;

        public NavigationItems(LinearLayout linearLayout)
        {
            itemLayout = linearLayout;
            ButterKnife.bind(this, itemLayout);
        }

        /**
         * Skips binding until showMonthly has loaded titles, and for positions past the end of the
         * title array, leaving the entry unchanged.
         */
        public void bindItem(int position)
        {
            if (navigationTitles != null && position < navigationTitles.length)
            {
                mIvAutoMonthly.setImageDrawable(ChannelTypeNewTopView.getIconDrawable(position));
                mTvAutoMonthly.setText(navigationTitles[position]);
            }
        }
    }
}
