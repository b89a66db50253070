/*
 * Builds a styled TextView from CMS attributes and adds click actions, two text-truncation modes
 * and optional remote data loading. parseTextAttrs fills the fields, taking a missing size, color
 * and background from the loaded style before falling back to fixed defaults. createView applies
 * them, creates the Tracker and calls bindDefaultEvents, which wires the click action, the "more"
 * or "ellipsis" mode, a layout-time cut of another TextView, and the data request. Truncation
 * lengths come from getVisibleLength, which measures the text in word-like groups produced by
 * getCharGroup. When the Tracker returns data, onDataLoaded parses it into the adapter of a
 * RecyclerView found through ViewFinder.
 */
package main.opalyer.cmscontrol.control;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import main.opalyer.Root.ResourceUtil;
import main.opalyer.Root.log.LogUtil;
import main.opalyer.business.detailspager.detailnewinfo.dialog.CommonDialog;
import main.opalyer.common.utils.NumberUtils;
import main.opalyer.common.utils.ReflectUtils;
import main.opalyer.common.utils.RegexUtils;
import main.opalyer.cmscontrol.ControlActions;
import main.opalyer.cmscontrol.ControlUtils;
import main.opalyer.cmscontrol.adapter.DiscountAdapter;
import main.opalyer.cmscontrol.data.CommentList;
import main.opalyer.cmscontrol.data.DataList;
import main.opalyer.cmscontrol.data.DiscountList;
import main.opalyer.cmscontrol.data.ViewFinder;
import main.opalyer.cmscontrol.mvp.CmsCallback;
import main.opalyer.cmscontrol.mvp.Tracker;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextControl extends CmsControl implements CmsCallback{
    public int maxLines = 0; //最大显示行数
    public String text;
    public String textColor;
    public String textSize;
    public int lineSpacingExtra;
    /**
     * Id of another TextView under the parent whose text is cut to fit; this control is shown only
     * when that cut happens and is hidden otherwise.
     */
    public String moreBindId;
    /**
     * Corner radius in dp, read from the "connor" attribute and applied only when it is numeric.
     */
    public String cornerRadius;
    public String moreMode;
    public String moreTextSize;
    public String moreTextColor;
    public String moreIconFont;
    public String iconFont;
    public String dataUrl;
    public String dataLayoutId;
    public String thdMode;
    public String needDelLine;
    /**
     * Parent passed to createView; the moreBindId lookup runs against it, so binding before
     * createView finds nothing.
     */
    private View parentView;
    /**
     * One-shot guards for the two layout listeners, which are removed only on API 16 and above and
     * would otherwise redo their cut on every layout pass.
     */
    private boolean isBindTextHandled;
    private boolean isEllipsisHandled;

    private Tracker tracker;

    @Override
    public CmsControl parse(HashMap controlAttr, String parentId) {
        return parseTextAttrs(controlAttr,parentId);
    }

    public TextControl parseTextAttrs(HashMap<String, String> controlAttr, String parentId) {
        this.parentId = parentId;
        super.parse(controlAttr, parentId);
        text = getAttr(controlAttr, "text");
        textColor = getAttr(controlAttr, "textColor");
        textSize = getAttr(controlAttr, "textSize");
        maxLines = NumberUtils.parseInt(getAttr(controlAttr, "maxLines"));
        lineSpacingExtra= NumberUtils.parseInt(getAttr(controlAttr,"lineacingExtra"));
        moreBindId = getAttr(controlAttr, "more_bind_id");
        iconFont = getAttr(controlAttr, "iconfont");
        moreMode = getAttr(controlAttr, "more_mode");
        moreTextColor = getAttr(controlAttr, "more_textColor");
        moreTextSize = getAttr(controlAttr, "more_textSize");
        moreIconFont = getAttr(controlAttr, "more_iconfont");
        cornerRadius = getAttr(controlAttr, "connor");
        dataUrl = getAttr(controlAttr, "data_url");
        dataLayoutId = getAttr(controlAttr, "data_layout_id");
        thdMode = getAttr(controlAttr, "thd_mode");
        needDelLine = getAttr(controlAttr, "needDelLine");
        // The style is loaded before the fixed defaults below so that style values win: each
        // default applies only if the field is still empty afterwards.
        loadStyle(this.parentId);
        applyStyle();

        if(TextUtils.isEmpty(textSize)){
            textSize = "12";
        }

        if(TextUtils.isEmpty(textColor)){
            textColor = "#000000";
        }
        return this;
    }

    /**
     * Copies size, color and background from the first text style into fields that are still
     * empty; a style without text styles or background colors throws inside the try and leaves the
     * remaining fields as they were.
     */
    private void applyStyle(){
        if(style!=null){
            try {
                if(TextUtils.isEmpty(textSize)){
                    textSize = style.textStyles[0].textSize;
                }

                if(TextUtils.isEmpty(textColor)){
                    textColor = style.textStyles[0].textColor;
                }

                if(TextUtils.isEmpty(backgroundColor)){
                    backgroundColor = style.textStyles[0].backgroundColors[0];
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    @Override
    public View createView(View parent, View v) {
        parentView = parent;
        TextView textView = new TextView(parent.getContext());
        super.createView(parent, textView);
        // An icon font name that ControlUtils cannot resolve leaves the TextView's default
        // typeface.
        if (!TextUtils.isEmpty(iconFont)) {
            Typeface mTypeface = ControlUtils.getTypeface(iconFont);
            if (mTypeface != null) {
                textView.setTypeface(mTypeface);
            }
        }

        if (!TextUtils.isEmpty(gravity)) {
            textView.setGravity(ControlUtils.getGravity(gravity));
        }

        if (!TextUtils.isEmpty(textSize)) {
            int fontSize = NumberUtils.parseInt(textSize);
            // A size that parses to 0 falls back to 12 dip.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize == 0 ? 12 : fontSize);
        }

        // Zero or negative maxLines leaves the line count unlimited and adds no end ellipsis.
        if (maxLines >= 1) {
            textView.setMaxLines(maxLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (!TextUtils.isEmpty(text)) {
            textView.setText(ControlUtils.parseText(text));
        }

        // The dp value is converted by its magnitude and the sign is restored afterwards, so -4
        // becomes the negated pixel size of 4 dp and tightens the lines.
        if (lineSpacingExtra != 0){
            int add = 0;
            if (lineSpacingExtra > 0) {
                add = ResourceUtil.dp2px((float) lineSpacingExtra);
            }else {
                add = 0 - ResourceUtil.dp2px((float) (0 - lineSpacingExtra));
            }
            textView.setLineSpacing((float)add,1.0f);
        }

        if (!TextUtils.isEmpty(textColor)) {
            textView.setTextColor(ControlUtils.parseColor(textColor));
        }

        // The rounded background is filled with backgroundColor, which may have come from the
        // style; a non-numeric radius leaves the background set by the base control.
        if (!TextUtils.isEmpty(cornerRadius)) {
            if (ControlUtils.isNumber(cornerRadius)) {
                //background
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(ControlUtils.parseColor(backgroundColor));
                float radius = Float.valueOf(cornerRadius);
                gd.setCornerRadius(ResourceUtil.dp2px(radius));
                // setBackground exists from API 16; older devices use the deprecated setter.
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.setBackground(gd);
                }else{
                    textView.setBackgroundDrawable(gd);
                }
            }
        }

        textView.setIncludeFontPadding(false);

        // The tracker must exist before bindDefaultEvents runs, because loadData skips the request
        // when the tracker is null.
        this.tracker = new Tracker();
        this.tracker.attachView(this);

        //设置默认事件
        bindDefaultEvents(textView);

        // setFlags replaces the paint's whole flag set with the strike-through flag.
        if(needDelLine.equals("true")){
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        return textView;
    }

    /**
     * Wires the data request, click action, truncation mode and bound-text listener for a
     * TextView; any other view type gets none of these.
     */
    @Override
    public void bindDefaultEvents(final View targetView) {
        if(targetView instanceof TextView){
            if (!TextUtils.isEmpty(dataUrl)) {
                loadData();
            }

            if (!TextUtils.isEmpty(action)) {
                targetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // action is a comma list: "control_rb,name,id" re-clicks the checked
                        // button of a RadioGroup, and any other list with at least two parts goes
                        // whole to ControlActions. The early returns and the normal end all report
                        // the click to the analytics helper.
                        String[] split = action.split(",");
                        if(split.length<=1){
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }

                        if(android.text.TextUtils.equals(split[0],"control_rb")){
                            if(split.length!=3){
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }

                            View target = ViewFinder.findViewByName(view, split[1]);
                            if (target == null) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }

                            // The group is looked up by id inside the named view; callOnClick
                            // needs API 15, so older devices skip the re-click.
                            RadioGroup radioGroup = (RadioGroup) target.findViewById(ViewFinder.getId(split[2]));
                            int count = radioGroup.getChildCount();
                            for(int i=0;i<count;i++){
                                View childAt = radioGroup.getChildAt(i);
                                if(childAt instanceof RadioButton){
                                    if(((RadioButton)childAt).isChecked()){
                                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                                            childAt.callOnClick();
                                        }
                                    }
                                }
                            }

                        }else{
                            // The action receives the view's current text, so text already
                            // shortened by a truncation mode is what gets passed.
                            ControlActions.doAction(action,view.getContext(),actionData,targetView,((TextView)targetView).getText().toString());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            if(android.text.TextUtils.equals(moreMode,"more")){
                setupMoreMode((TextView)targetView);
            }else if(android.text.TextUtils.equals(moreMode,"ellipsis")){
                setupEllipsisMode((TextView)targetView);
            }

            if(!TextUtils.isEmpty(moreBindId) && parentView!=null){
                final TextView view1 = (TextView) parentView.findViewById(ViewFinder.getId(moreBindId));
                if(view1!=null){
                    // The bound view's height is known only after layout, so the cut waits for a
                    // global layout pass.
                    view1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if(!isBindTextHandled){
                                if (view1 != null) {
                                    //计算显示行
                                    int showLine = view1.getMeasuredHeight() / view1.getLineHeight();
                                    String content = view1.getText().toString();
                                    if (!TextUtils.isEmpty(content)) {
                                        int maxWidth = ControlUtils.getSize(width, widthWeight);
                                        int visibleTotalLenth = getVisibleLength(content, view1, showLine, maxWidth);
                                        // The text is cut only when fewer characters fit than
                                        // exist; this control then becomes visible as the expand
                                        // target.
                                        if (visibleTotalLenth < content.length()) {
                                            targetView.setVisibility(View.VISIBLE);
                                            String disp = content.substring(0, visibleTotalLenth) + "...";
                                            view1.setText(disp);
                                        } else {
                                            targetView.setVisibility(View.GONE);
                                        }

                                        if (Build.VERSION.SDK_INT >= 16) {
                                            view1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                        // The guard is set only once the bound view has text, so
                                        // an empty view keeps being checked on later layouts.
                                        isBindTextHandled = true;
                                    }
                                }
                            }

                        }
                    });
                }

            }
        }
    }

    /**
     * Cuts the text to this control's own height and width at bind time, without waiting for
     * layout, and appends a tappable label that opens the full text in a dialog.
     */
    private void setupMoreMode(final TextView textView){
        if (textView != null) {
            //计算可显示的行数
            int maxHeight = ControlUtils.getSize(height, heightWeight);
            int maxWidth = ControlUtils.getSize(width, widthWeight);
            // Lines that fit equal the height divided by the rounded line pitch, where
            // getFontMetrics(null) gives the recommended line spacing; for example 200 px over
            // 38.4 + 0 px rounds to 38 and yields 5 lines.
            int lineCount = maxHeight / Math.round((  //高度除以单行高度
                    getTextPaint(textView, "mTextPaint").getFontMetrics(null) + ResourceUtil.dp2px((float) lineSpacingExtra)));
            //计算目标是否超出的显示字符串
            String content = textView.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                int visibleTotalLenth = getVisibleLength(content, textView, lineCount, maxWidth);
                //如果显示字符串小于字符串长度，则头部更新改动
                if (visibleTotalLenth < content.length()) {
                    // The clickable span covers the last three characters of this string, which
                    // lie at the end of the more label.
                    String disp = content.substring(0, visibleTotalLenth) + "... " + " "
                            + ResourceUtil.getString(R.string.cms_more);
                    SpannableString spanbleDisp = new SpannableString(disp);
                    spanbleDisp.setSpan(new ClickableSpan(){
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View widget) {
                            String title = name+ResourceUtil.getString(R.string.cms_channel_introduce);
                            // The dialog shows the uncut content captured before the text was
                            // replaced, titled with the control name plus a channel-introduction
                            // string.
                            new CommonDialog(widget.getContext(),title, content,"",true).show();
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            Typeface mTypeface = ControlUtils.getTypeface(moreIconFont);
                            if (mTypeface != null) {
                                ds.setTypeface(mTypeface);
                            }

                            int fontSize = NumberUtils.parseInt(moreTextSize);
                            // The label size is in dp, with 0 falling back to 12 as in createView.
                            ds.setTextSize(ResourceUtil.dp2px((float) (fontSize == 0 ? 12 : fontSize)));

                            if (!TextUtils.isEmpty(moreTextColor)) {
                                ds.setColor(ControlUtils.parseColor(moreTextColor));
                            }
                            ds.setUnderlineText(false);
                        }
                    }, disp.length() - 3, disp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spanbleDisp);
                    // LinkMovementMethod is what delivers touches to the ClickableSpan; without it
                    // the label would not respond.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }else{
                    textView.setText(content);
                }
            }
        }
    }

    /**
     * Waits for layout, then trims the text attribute to the lines that fit and appends the
     * ellipsis string.
     */
    private void setupEllipsisMode(final TextView textView){
        if(textView!=null){
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(!isEllipsisHandled){
                        int height = textView.getMeasuredHeight();
                        int lineHeight = textView.getLineHeight();

                        //计算显示行
                        int showLine = height/lineHeight;
                        //当前文本是否超过可显示行数
                        if(textView.getLineCount()<=showLine){
                            textView.setText(text);
                        }else{
                            Layout layout = textView.getLayout();
                            int endIndex = layout.getLineEnd(showLine-1);

                            CharSequence charSequence = text.subSequence(0, endIndex-1);
                            String dis = charSequence + ResourceUtil.getString(R.string.ellipsis);
                            textView.setText(dis);
                            if (Build.VERSION.SDK_INT >= 16) {
                                // The listener is removed only after a cut; the guard set below
                                // stops both branches from running again.
                                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                        isEllipsisHandled = true;
                    }
                }
            });
        }
    }

    /**
     * Reads the TextView's paint by reflection from the field named MT; if that yields null,
     * builds an anti-aliased paint at the display density with textSize in dp, where 0 means 12.
     */
    private TextPaint getTextPaint(TextView textView,String MT) {
        TextPaint mTextPaint = (TextPaint) ReflectUtils.getFieldValue(textView, MT);
        if (mTextPaint == null) {
            Resources resources = textView.getResources();
            mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            float mTextScaleX = resources.getDisplayMetrics().density;
            mTextPaint.density = mTextScaleX;

            int fontSize = NumberUtils.parseInt(textSize);
            mTextPaint.setTextSize(ResourceUtil.dp2px((float) (fontSize == 0 ? 12 : fontSize)));
        }
        return mTextPaint;
    }

    /**
     * Estimates how many leading characters of content fit in maxLine lines of maxWidth pixels,
     * measured with the view's own paint; empty content or a null view gives 0.
     */
    private int getVisibleLength(String content, TextView view, int maxLine, int maxWidth) {
        int totalLength = 0;                               //总共显示的内容，用于最后截取
        boolean isOutOfMaxLines = false;                   //是否超出所设定的最大行数
        List<String> debugString = new ArrayList<String>();//测试用的集合

        if (content != null && view != null) {
            int length = content.length();

            /** view属性 */
            TextPaint textPaint = view.getPaint();
            try {
                StringBuffer buffer = new StringBuffer(".");
                String lineContent = "";                       //当前行已收集的内容
                for (int i = 0; i < length; i++) {
                    int charsLength = 0;   //中文字符的的结束位置
                    String chars = getCharGroup(i, content);        //截取的连续字符串
                    charsLength = i + chars.length() - 1;   //获取尾部标识，用于下次循环跳过已循环次数

                    //尾部为特殊字符时，补一个点再测量
                    String lastChar = String.valueOf(chars.charAt(chars.length() - 1));
                    String measureChars = RegexUtils.matches(lastChar,
                            "[\\s~\u00b7`!\uff01@#\uffe5$%^\u2026\u2026&*\uff08()\uff09\\-\u2014\u2014\\-=+\u3010\\[\\]\u3011\uff5b{}\uff5d\\|\u3001\\\\\uff1b;\uff1a:\u2018'\u201c\u201d\"\uff0c,\u300a<\u3002.\u300b>\u3001/\uff1f?\u3000 ]")
                            ? chars + buffer.toString() : chars;
                    String curContent = lineContent + measureChars;
                    float curWidth = textPaint.measureText(curContent);           //测量字符串宽度
                    //是否大于显示宽度
                    if (curWidth > maxWidth) {
                        //当前行结束，新行从当前字符串开始
                        debugString.add(lineContent);
                        // A group that overflows is never split: the finished line is committed
                        // and the whole group opens the next line.
                        lineContent = chars;
                        // Setting i to the group's last index makes the loop's increment land on
                        // the first character of the next group.
                        i = charsLength;
                    } else {
                        lineContent += chars;
                        i = charsLength;
                    }

                    //若已经到尾部尾字符，需要将最后的加入测试集合
                    if (i == length - 1) {
                        // The final line is committed only when the loop reaches the last
                        // character; a break before that leaves the pending line uncounted.
                        debugString.add(lineContent);
                    }

                    //现有行数是否超出最大显示行数
                    int curLines = debugString.size();
                    // The loop stops as soon as committed lines reach maxLine; with maxLine 0 or
                    // less this happens after the first group.
                    if (curLines >= maxLine) {
                        isOutOfMaxLines = true;
                        break;
                    }
                }
            } catch (Exception e) {
                // A measuring failure keeps the lines collected so far and still computes a length
                // from them.
                e.printStackTrace();
            }

            for (String debug : debugString) {
                LogUtil.logDebug("textView",debug);
            }

            int debugStringLength = 0;
            for (String debug : debugString) {
                debugStringLength += debug.length();
            }

            if (debugString != null && debugString.size() != 0) {       //计算最后一行字符数
                if (isOutOfMaxLines) {                                  //若超出最大行数
                    String lastStr = debugString.get(debugString.size() - 1);
                    // When the limit was hit, 70% of the last committed line, truncated to int, is
                    // taken off; lines of 20, 20 and 18 characters give 58 - 12 = 46.
                    int lastLineLength = (int) (lastStr.length() * 0.7f);
                    int lastVisibleLength = debugStringLength - lastLineLength;
                    if (lastVisibleLength >= 0) {
                        totalLength = lastVisibleLength;
                    } else {
                        totalLength = 0;                            //不显示
                    }
                } else {
                    // Otherwise every collected character counts as fitting.
                    if (debugStringLength >= 0) {
                        totalLength = debugStringLength;
                    } else {
                        totalLength = 0;                            //不显示
                    }
                }
            }
        }
        return totalLength;
    }

    /**
     * Returns the unit starting at index that line breaking keeps together: a Chinese character
     * plus any spaces or punctuation right after it, a run of Latin letters, or else the single
     * character. An index out of range or empty content gives an empty string.
     */
    private String getCharGroup(int index, String content) {
        String curChars = "";
        if (!TextUtils.isEmpty(content)) {
            int length = content.length();
            if (index >= 0 && index < length) {
                curChars = String.valueOf(content.charAt(index));
                if (TextUtils.isEmpty(curChars)) {
                    curChars = "";
                    return curChars;
                } else {
                    //从此点开始连续读取事件字符串
                    if (RegexUtils.matches(curChars, "[\\u4e00-\\u9fa5]")) {    //1.若是中文

                        for (int i = index + 1; (i >= 0 && i < length); i++) { //收集其后紧跟的特殊字符
                            String itemChars = String.valueOf(content.charAt(i));

                            if (!RegexUtils.matches(itemChars,
                                    "[\\s~\u00b7`!\uff01@#\uffe5$%^\u2026\u2026&*\uff08()\uff09\\-\u2014\u2014\\-=+\u3010\\[\\]\u3011\uff5b{}\uff5d\\|\u3001\\\\\uff1b;\uff1a:\u2018'\u201c\u201d\"\uff0c,\u300a<\u3002.\u300b>\u3001/\uff1f?\u3000 ]")) {
                                return curChars;
                            } else {
                                curChars += itemChars;
                            }
                        }

                    } else if (RegexUtils.matches(curChars, "[a-z|A-Z]")) {   //2.英语大小写，一性搜寻

                        for (int i = index + 1; (i >= 0 && i < length); i++) {
                            String itemChars = String.valueOf(content.charAt(i));
                            if (!RegexUtils.matches(itemChars, "[a-z|A-Z]")) {
                                return curChars;
                            } else {
                                curChars += itemChars;
                            }
                        }

                    } else if (RegexUtils.matches(curChars,
                            "[\\s~\u00b7`!\uff01@#\uffe5$%^\u2026\u2026&*\uff08()\uff09\\-\u2014\u2014\\-=+\u3010\\[\\]\u3011\uff5b{}\uff5d\\|\u3001\\\\\uff1b;\uff1a:\u2018'\u201c\u201d\"\uff0c,\u300a<\u3002.\u300b>\u3001/\uff1f?\u3000 ]")) {
                        //3.特殊字符不支持连续，只取当前字符
                    } else {
                        return curChars;
                    }

                }

            }
        }
        return curChars;
    }

    /**
     * Needs the tracker created in createView; the reply arrives in onDataLoaded.
     */
    private void loadData(){
        if (!TextUtils.isEmpty(dataUrl) && tracker!=null) {
            tracker.requestData(dataUrl, requestParams,"1");
        }
    }

    @Override
    public void onDataLoaded(String actionId,String params){
        // The target list is looked up through ViewFinder by the string form of dataLayoutId's
        // resolved id, not under this control's parent.
        View o = ViewFinder.getView(String.valueOf(ViewFinder.getId(dataLayoutId)));
        if(o instanceof RecyclerView){
            RecyclerView rc = (RecyclerView) o;
            // The adapter type picks the parser: comments and discounts go through Gson, and any
            // other adapter is treated as a ListAdapter fed with string maps.
            if(rc.getAdapter() instanceof OgRcyclerView.CommentChannelAdapter){
                OgRcyclerView.CommentChannelAdapter adapter = (OgRcyclerView.CommentChannelAdapter) rc.getAdapter();
                List<CommentList.Comment> comments = parseComments(params);

                // A null adapter or parse result leaves the list untouched.
                if(adapter!=null && comments!=null){
                    adapter.setData(comments);
                    adapter.notifyDataSetChanged();
                    rc.a(0);
                }

            }else if(rc.getAdapter() instanceof DiscountAdapter){
                DiscountAdapter adapter = (DiscountAdapter) rc.getAdapter();
                List<DiscountList.Discount> discounts = parseDiscounts(params);

                if(adapter!=null && discounts!=null){
                    adapter.setData(discounts);
                    adapter.notifyDataSetChanged();
                    rc.a(0);
                }

            } else {
                OgRcyclerView.ListAdapter adapter = (OgRcyclerView.ListAdapter) rc.getAdapter();
                DataList dataList = parseDataList(dataLayoutId,params);

                if(adapter!=null){
                    adapter.setData(dataList.getList());
                    adapter.notifyDataSetChanged();
                    rc.a(0);
                }
            }
        }
    }

    /**
     * Returns the checked list on success, and an empty list when parsing yields null or throws.
     */
    private List<CommentList.Comment> parseComments(String params){
        List<CommentList.Comment> comments = new ArrayList<>();

        try{
            Gson g = new Gson();
            CommentList programmes = g.fromJson(params, CommentList.class);
            if(programmes!=null){
                programmes.check();
                return programmes.getList();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return comments;
    }

    /**
     * Turns each object of the top-level "data" array into a string map; a missing or empty array
     * gives an empty DataList, and malformed JSON is logged and returns whatever was collected.
     */
    public static DataList parseDataList(String controlGroupId,String params){
        DataList dataList = new DataList();
        try {
            JSONObject map = new JSONObject(params);
            JSONArray data = map.optJSONArray("data");
            if(data!=null && data.length()!=0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject o = data.optJSONObject(i);
                    HashMap<String, String> hashMap = toMap(o);

                    dataList.getList().add(hashMap);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("aaa",e.toString());
        }
        return dataList;
    }

    /**
     * Values are coerced to strings by getString; an error stops the walk and returns the keys
     * copied so far.
     */
    public static HashMap<String, String> toMap(JSONObject o) {
        HashMap<String, String> map = new HashMap<>();
        try {
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                String param = o.getString(next);
                map.put(next, param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Same fallback as parseComments: the checked list, or an empty list on null or failure.
     */
    private List<DiscountList.Discount> parseDiscounts(String params){
        List<DiscountList.Discount> list = new ArrayList<>();

        try{
            Gson g = new Gson();
            DiscountList discounts = g.fromJson(params, DiscountList.class);

            if(discounts!=null){
                discounts.check();
                return discounts.getList();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The loading and message callbacks do nothing, so the request runs without any visible
     * progress.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }
}
