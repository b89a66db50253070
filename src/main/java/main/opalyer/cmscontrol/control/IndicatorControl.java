/*
 * Configures a page-dot indicator from CMS attribute maps and links it to a ViewPager elsewhere in
 * the layout. parseIndicatorAttrs fills the fields, falling back to two named drawables for the
 * selected and normal dots. createView builds a ViewPagerIndicator with gravity and orientation.
 * bindRelatedView later resolves the bind_listview target and hands the pager, dot count, sizes
 * and drawables to the indicator. Parsing must come before the other two calls, since both read
 * the fields it sets.
 */
package main.opalyer.cmscontrol.control;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import main.opalyer.Root.ResourceUtil;
import main.opalyer.common.utils.NumberUtils;
import main.opalyer.cmscontrol.ControlUtils;
import main.opalyer.cmscontrol.data.ViewFinder;
import main.opalyer.cmscontrol.control.carousel.ViewPagerIndicator;

public class IndicatorControl extends CmsControl{

    public String orientation;
    public String pointSelect;
    public String pointNormal;
    public int itemCount;
    public String margin;
    public String marginWeight;
    public int diameter;
    /**
     * Comma-separated pair: a view name found through ViewFinder, then the id of the ViewPager
     * inside that view, for example "banner,pager".
     */
    public String bindListView;

    @Override
    public CmsControl parse(HashMap controlAttr, String parentId) {
        return parseIndicatorAttrs(controlAttr,parentId);
    }

    public IndicatorControl parseIndicatorAttrs(HashMap<String, String> controlAttr, String parentId){
        this.parentId = parentId;
        super.parse(controlAttr, parentId);
        orientation = getAttr(controlAttr, "orientation");
        pointSelect = getAttr(controlAttr, "point_select");
        pointNormal = getAttr(controlAttr, "point_normal");
        if(TextUtils.isEmpty(pointSelect)){
            pointSelect = "cms_indicator_select";
        }

        if(TextUtils.isEmpty(pointNormal)){
            pointNormal = "cms_indicator_normal";
        }
        itemCount = NumberUtils.parseInt(getAttr(controlAttr, "item_count"));

        margin = getAttr(controlAttr,"margin");
        marginWeight = getAttr(controlAttr,"marginWeight");

        bindListView = getAttr(controlAttr,"bind_listview");
        // Dot diameter in dp; it is converted to pixels only when the pager is bound.
        diameter = NumberUtils.parseInt(getAttr(controlAttr,"diameter"));
        return this;
    }

    @Override
    public View createView(View parent, View v) {
        ViewPagerIndicator indicator = new ViewPagerIndicator(parent.getContext());
        super.createView(parent, indicator);
        if (!TextUtils.isEmpty(gravity)) {
            indicator.setGravity(ControlUtils.getGravity(gravity));
        }
        int orientation = ControlUtils.getOrientation(this.orientation);
        indicator.setOrientation(orientation);
        // With clipping off, children may draw past the indicator's bounds instead of being cut at
        // its edge.
        indicator.setClipChildren(false);
        bindDefaultEvents(indicator);
        return indicator;
    }

    @Override
    public void bindDefaultEvents(View view) {

    }

    @Override
    public void bindRelatedView(View view) {
        if(view instanceof ViewPagerIndicator){
            //找到view
            String[] split = bindListView.split(",");
            // Fewer than two parts leave the indicator unbound; any parts after the second are
            // ignored.
            if(split.length>1){
                View target = ViewFinder.findViewByName(view, split[0]);
                //赋值
                if(target!=null){
                    int marginSize = ControlUtils.getSize(margin,marginWeight);
                    // The pager is searched inside the named target, not from the indicator, so
                    // its id only needs to be unique within that target.
                    ViewPager viewPager = (ViewPager) target.findViewById(ViewFinder.getId(split[1]));
                    if(viewPager!=null){
                        // Drawable names resolve to resource ids at bind time; the defaults set
                        // during parsing mean both names are non-empty here.
                        Drawable selectDraw = view.getContext().getResources().getDrawable(ControlUtils.getDrawableId(pointSelect));
                        Drawable unSelectDraw = view.getContext().getResources().getDrawable(ControlUtils.getDrawableId(pointNormal));
                        ((ViewPagerIndicator)view).setViewPager(viewPager,
                                itemCount,
                                ResourceUtil.dp2px((float)diameter),
                                marginSize,
                                selectDraw,
                                unSelectDraw);
                        viewPager.a((ViewPagerIndicator)view);
                    }
                }
            }
        }
    }


}
