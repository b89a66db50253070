/*
 * Builds and drives the top area of a channel-type screen: an optional horizontal strip of editor
 * words, a header stacked from image and text layers, and a four-entry navigation row that
 * replaces that header once monthly data arrives. The constructor finds views in the supplied
 * root, builds the header, then wires header clicks, in that order because each step uses views
 * the one before created. setData loads the row labels and fills each NavigationItems holder by
 * index, which picks both its label and its icon. Row clicks log an event and pass the matching
 * list's url to openUrl.
 */
package com.velnelia.opalyer.business.channeltype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.CustomControl.ScrollListenerHorizontalScrollView;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.channeltype.adapter.EditorWordAdapter;
import com.velnelia.opalyer.business.channeltype.data.DTagTplType;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract because openUrl has no body here; the same object serves as click, scroll and
 * editor-word listener for the views it builds.
 */
public abstract class ChannelTypeNewTopView implements View.OnClickListener ,ScrollListenerHorizontalScrollView.OnScrollListener ,
        EditorWordAdapter.OnEditorWordListener {

    private Context context;

    private View rootView;

    RecyclerView headerRecycler ;

    LinearLayout editorWordLayout ;
    private TextView editorWordText ;
    private EditorWordAdapter editorWordAdapter ;

    RelativeLayout monthlyLayout ;
    LinearLayout monthlyLayoutLl ;

    private LinearLayout versionLayout ;
    private ImageView headerImage1 ;
   private ImageView headerImage2 ;
    private ImageView headerImage3 ;
    private ImageView headerImage4 ;
    private ImageView backgroundImage ;
    private TextView versionText1 ;
    private TextView versionText2 ;
    private TextView versionText3 ;
    private TextView versionText4 ;
    private TextView overlayText;
    private LinearLayout imageLayout ;


    /**
     * Inflated row holding the four navigation entries; it is only shown after setData receives
     * non-null data.
     */
    private LinearLayout navigationLayout;
    /**
     * One holder per entry of mNavigationLayout, in the same order, so holder i shows label i and
     * icon i.
     */
    private List<NavigationItems> navigationItems ;

    /**
     * Last value passed to setData; onClick reads its urls, so a null here makes every click a
     * no-op.
     */
    private DAutoMonthlyIndex.ListBean monthlyData ;

    /**
     * Row labels loaded from a string array resource in setData; they stay null until then, and
     * bindData skips any position past their length.
     */
    private String[] navigationNames ;

    @BindViews({
            R.id.auto_monthly_layout1,
            R.id.auto_monthly_layout2,
            R.id.auto_monthly_layout3,
            R.id.auto_monthly_layout4,
            })
    public List<LinearLayout> mNavigationLayout;
    private LinearLayout headerLayout4;

    private DTagTplType tagTplData;

    public ChannelTypeNewTopView(Context context, View rootView, DTagTplType tagTpls) {
        this.context = context;
        this.rootView = rootView;
        tagTplData = tagTpls;

        initViews();
        initHeaderViews();
        bindHeaderClicks();
    }

    /**
     * Looks up the views the root already contains and shows the editor-word strip only when there
     * is content for it.
     */
    private void initViews(){
        monthlyLayout = ((RelativeLayout) rootView.findViewById(R.id.channel_type_new_monthly_layout));
        monthlyLayoutLl = ((LinearLayout) rootView.findViewById(R.id.channel_type_new_monthly_layout_ll));
        headerRecycler = ((RecyclerView) rootView.findViewById(R.id.channel_type_new_header_rv));
        editorWordLayout = ((LinearLayout) rootView.findViewById(R.id.channel_type_new_editor_word_layout));
        editorWordText = ((TextView) rootView.findViewById(R.id.channel_type_new_editor_word_tv));

        // A null template, a null content list or an empty list all hide the strip and leave
        // editorWordAdapter unset.
        if (tagTplData == null
                || tagTplData.getEditorContent() == null
                || tagTplData.getEditorContent().size() == 0){
            editorWordLayout.setVisibility(View.GONE);
        }else {
            editorWordLayout.setVisibility(View.VISIBLE);
            editorWordText.setText(ResourceUtil.getString(context,R.string.editor_word));

            // This object is passed in as the adapter's listener; the list scrolls horizontally
            // without reversing its order.
            editorWordAdapter = new EditorWordAdapter(context,tagTplData.getEditorContent(),this);
            headerRecycler.setAdapter(editorWordAdapter);
            headerRecycler.setLayoutManager(new MyLinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        }
    }

    private void initHeaderViews(){

        monthlyLayoutLl.setVisibility(View.GONE);

        versionLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.channel_fine_header_monthly_version,null);
        versionText1 = (TextView)versionLayout.findViewById(R.id.channel_fine_header_version_tv1);
        versionText2 = (TextView)versionLayout.findViewById(R.id.channel_fine_header_version_tv2);
        versionText3 = (TextView)versionLayout.findViewById(R.id.channel_fine_header_version_tv3);
        versionText4 = (TextView)versionLayout.findViewById(R.id.channel_fine_header_version_tv4);

        imageLayout =(LinearLayout)LayoutInflater.from(context).inflate(R.layout.channel_fine_header_monthly_image,null);
        headerImage1 =(ImageView) imageLayout.findViewById(R.id.channel_fine_header_iv1);
        headerImage2 =(ImageView)imageLayout.findViewById(R.id.channel_fine_header_iv2);
        headerImage3 =(ImageView)imageLayout.findViewById(R.id.channel_fine_header_iv3);
        headerImage4 =(ImageView)imageLayout.findViewById(R.id.channel_fine_header_iv4);
        headerLayout4=(LinearLayout)imageLayout.findViewById(R.id.channel_fine_header_ll4);

        backgroundImage = new ImageView(context) ;
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);

        overlayText = new TextView(context) ;
        overlayText.setTextColor(0xffffffff);
        overlayText.setTextSize(DensityUtil2.scaleTextSize(context, 6.0F));
        overlayText.getPaint().setFakeBoldText(true);
        overlayText.setGravity(Gravity.CENTER);

        //设置布局
        int width = ScreenUtil.getScreenWidth(context);
       // The header keeps a 100:65 ratio to the screen width; a 1080 px screen gives 1080 x 702,
       // and the cast drops any fraction.
       int height = (int) (width*0.65);
        LinearLayout.LayoutParams parentLayout = new LinearLayout.LayoutParams(width,height);
        versionLayout.setLayoutParams(parentLayout);
        imageLayout.setLayoutParams(parentLayout);
        backgroundImage.setLayoutParams(parentLayout);
        overlayText.setLayoutParams(parentLayout);

        // The first three images each take a quarter of each side, 270 x 175 for a 1080 x 702
        // header, since 702/4 rounds down to 175.
        LinearLayout.LayoutParams image1Layout = new LinearLayout.LayoutParams(width/4,height/4);

        headerImage1.setLayoutParams(image1Layout);
        headerImage2.setLayoutParams(image1Layout);
        headerImage3.setLayoutParams(image1Layout);
        // The fourth image is square, one sixth of the width on both sides, 180 x 180 on a 1080 px
        // screen.
        LinearLayout.LayoutParams image2Layout = new LinearLayout.LayoutParams(width/6,width/6);
        headerImage4.setLayoutParams(image2Layout);
        headerLayout4.setPadding(DensityUtil2.dip2px(context,20.0F),0,0,0);
        // RelativeLayout draws children in the order they are added, so the image layer is at the
        // bottom and overlayText is on top.
        monthlyLayout.addView(imageLayout);
        monthlyLayout.addView(backgroundImage);
        monthlyLayout.addView(versionLayout);
        monthlyLayout.addView(overlayText);

        navigationLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.atuo_monthly_layout,null);
        // Fills mNavigationLayout from the inflated row; NavigationItems must be created after
        // this, since each one binds inside one of these layouts.
        ButterKnife.bind(this, navigationLayout);

        navigationItems = new ArrayList<>() ;

        // Each entry gets this object as its click listener, so row taps reach onClick with that
        // entry's id.
        if (mNavigationLayout != null && !mNavigationLayout.isEmpty()){
            for (int i=0 ; i < mNavigationLayout.size() ; i++){
                LinearLayout itemLayout = mNavigationLayout.get(i);
                itemLayout.setOnClickListener(this);
                navigationItems.add(new NavigationItems(itemLayout));
            }
        }

    }


    /**
     * A null monthly only clears monthlyData and leaves the current header in place; otherwise the
     * header is swapped for the navigation row.
     */
    public void setData(DAutoMonthlyIndex.ListBean monthly,String isDraft){

        this.monthlyData = monthly;

        if (monthlyData != null){
            navigationLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Labels must be loaded before the loop below, because bindData reads navigationNames
            // and skips every position while it is null.
            navigationNames = context.getResources().getStringArray(R.array.monthly_navigation) ;

            for (int i=0 ; i < navigationItems.size() ; i++){
                navigationItems.get(i).bindData(i);
            }

            // Removes all four header layers; a later setData call removes navigationLayout here
            // before re-adding it, so it is never added twice.
            monthlyLayout.removeAllViews();
            monthlyLayout.addView(navigationLayout);
            monthlyLayoutLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the images built in initHeaderViews, so the constructor calls it last.
     */
    private void  bindHeaderClicks(){

        headerImage1.setOnClickListener(this);
        headerImage2.setOnClickListener(this);
        headerImage3.setOnClickListener(this);
        headerImage4.setOnClickListener(this);
    }

    @Override
    public void onScrollChanged(ScrollListenerHorizontalScrollView.ScrollInfo scrollInfo, int childId) {

    }

    /**
     * Holder for one navigation entry; as an inner class it reads navigationNames from the
     * enclosing view.
     */
    public class NavigationItems {
        @BindView(R.id.iv_auto_monthly)
        ImageView mIvAutoMonthly;
        @BindView(R.id.tv_auto_monthly)
        TextView mTvAutoMonthly;

        private LinearLayout itemLayout ;

        public NavigationItems (LinearLayout itemsLayout){
            itemLayout = itemsLayout ;
            ButterKnife.bind(this,itemLayout);
        }

        /**
         * position selects both label and icon, so entry 0 gets the first array label and the
         * first selector; a label array shorter than the holder list leaves the extra entries
         * unchanged.
         */
        public void bindData(int position){
            if (navigationNames != null && position < navigationNames.length){
                mIvAutoMonthly.setImageDrawable(getIconDrawable(position));
                mTvAutoMonthly.setText(navigationNames[position]);
            }
        }
    }

    /**
     * Positions 0, 1 and 2 each map to their own selector; any other value, including 3 or a
     * negative one, falls to the default.
     */
    public static Drawable getIconDrawable(int position){

        int resId ;
        switch (position){
            case 0:
                resId = R.drawable.boutique_aera_selector ;
                break;
            case 1:
                resId = R.drawable.rencent_complete_selector ;
                break;
            case 2:
                resId = R.drawable.aera_new_work_selector ;
                break;
            default:
                resId = R.drawable.rank_selector ;
                break;
        }
        return ResourceUtil.getDrawable(resId);
    }


    public abstract void openUrl(String url) ;

    @Override
    public void onClick(View view) {

        // All four lists must be non-null before any row responds, even though each click reads
        // only one of them.
        if (monthlyData != null
                && monthlyData.getMonthly() != null
                && monthlyData.getMonthly().getPassedList() != null
                && monthlyData.getMonthly().getRankList() != null
                && monthlyData.getMonthly().getCompleteList() != null
                && monthlyData.getMonthly().getFineList() != null ){

            // Only the four row ids are matched; each logs a tracking event before opening its
            // list's url, and a null url logs the event without opening anything.
            switch (view.getId()){
                case R.id.auto_monthly_layout1:
                    AppBarHelper.EventTracker.onEvent(context, "专区精品");
                    if (monthlyData.getMonthly().getFineList().getUrl() != null){
                        openUrl(monthlyData.getMonthly().getFineList().getUrl());
                    }
                    break;
                case R.id.auto_monthly_layout2:
                    AppBarHelper.EventTracker.onEvent(context, "新晋完结");
                    if (monthlyData.getMonthly().getCompleteList().getUrl() != null){
                        openUrl(monthlyData.getMonthly().getCompleteList().getUrl());
                    }
                    break;
                case R.id.auto_monthly_layout3:
                    AppBarHelper.EventTracker.onEvent(context, "区域新作");
                    if (monthlyData.getMonthly().getPassedList().getUrl() != null){
                        openUrl(monthlyData.getMonthly().getPassedList().getUrl());
                    }
                    break;
                case R.id.auto_monthly_layout4:
                    AppBarHelper.EventTracker.onEvent(context, "排行榜");
                    if (monthlyData.getMonthly().getRankList().getUrl() != null){
                        openUrl(monthlyData.getMonthly().getRankList().getUrl());
                    }
            }
        }
    }
}
