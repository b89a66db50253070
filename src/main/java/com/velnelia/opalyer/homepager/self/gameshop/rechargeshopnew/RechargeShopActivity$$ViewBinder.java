/*
 * Wires the recharge shop screen's views into its activity. bind looks up each required id in the
 * given source, casts the view to the field's type and stores it on the target. For nine clickable
 * views it also installs a debounced listener that forwards to target.onClick. It returns a
 * RechargeShopUnbinder that remembers those nine views; the first unbind call nulls every bound
 * field and removes the listeners, and a second call throws. bind must run after the layout
 * holding these ids is in place, because every lookup is required.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.BCScrollViewNestOut;
import com.velnelia.opalyer.CustomControl.MarqueTextView;
import com.velnelia.opalyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so the same binder serves RechargeShopActivity and any subclass; it writes only
 * the package-visible fields and the onClick method that the activity declares.
 */
public class RechargeShopActivity$$ViewBinder<T extends RechargeShopActivity>
    implements ViewBinder<T>
{

    @Override
    public Unbinder bind(Finder finder, final T target, Object obj)
    {
        // The unbinder is created before any lookup so each clickable view can be recorded on it
        // as soon as its listener is set; clearFields later needs exactly those references.
        RechargeShopUnbinder<T> rechargeshopunbinder = createUnbinder(target);
        // findRequiredView fails with the quoted description when the id is absent from obj, and
        // castView fails in the same way when the view is not a TextView, so a layout mismatch
        // shows up here rather than as a later null field.
        target.txtPayCount = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.rechargeshop_paycount_txt, "field 'txtPayCount'"), R.id.rechargeshop_paycount_txt, "field 'txtPayCount'");
        // Each clickable view is fetched once into a local, so the same instance is cast into the
        // field, stored on the unbinder and given the listener.
        View viewPayBtm = (View)finder.findRequiredView(obj, R.id.rechargeshop_pay_btm_txt, "field 'txtPayBtm' and method 'onClick'");
        target.txtPayBtm = (TextView)finder.castView(viewPayBtm, R.id.rechargeshop_pay_btm_txt, "field 'txtPayBtm'");
        rechargeshopunbinder.viewPayBtm = viewPayBtm;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after an earlier debounced click, so a fast double tap on the pay
        // button reaches onClick once; doClick passes the view on so onClick can branch on its id.
        viewPayBtm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.mScrollView = (BCScrollViewNestOut)finder.castView((View)finder.findRequiredView(obj, R.id.rechargeshop_main__scrollview, "field 'mScrollView'"), R.id.rechargeshop_main__scrollview, "field 'mScrollView'");
        target.advOneLL = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.shop_revision_advert_one, "field 'advOneLL'"), R.id.shop_revision_advert_one, "field 'advOneLL'");
        target.advTwoLL = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.shop_revision_advert_two, "field 'advTwoLL'"), R.id.shop_revision_advert_two, "field 'advTwoLL'");
        View viewAdvOne = (View)finder.findRequiredView(obj, R.id.tv_one_adver, "field 'advOneImg' and method 'onClick'");
        target.advOneImg = (ImageView)finder.castView(viewAdvOne, R.id.tv_one_adver, "field 'advOneImg'");
        rechargeshopunbinder.viewAdvOne = viewAdvOne;
        viewAdvOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        // The two-slot advert images; in the activity's onClick the left one opens adList entry 0
        // and the right one opens entry 1.
        View viewAdvTwoLeft = (View)finder.findRequiredView(obj, R.id.tv_two_left, "field 'advTwoLeftImg' and method 'onClick'");
        target.advTwoLeftImg = (ImageView)finder.castView(viewAdvTwoLeft, R.id.tv_two_left, "field 'advTwoLeftImg'");
        rechargeshopunbinder.viewAdvTwoLeft = viewAdvTwoLeft;
        viewAdvTwoLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        View viewAdvTwoRight = (View)finder.findRequiredView(obj, R.id.tv_two_right, "field 'advTwoRightImg' and method 'onClick'");
        target.advTwoRightImg = (ImageView)finder.castView(viewAdvTwoRight, R.id.tv_two_right, "field 'advTwoRightImg'");
        rechargeshopunbinder.viewAdvTwoRight = viewAdvTwoRight;
        viewAdvTwoRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.imgUserHead = (CircleImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_user_head, "field 'imgUserHead'"), R.id.iv_user_head, "field 'imgUserHead'");
        target.txtUserName = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_user_name, "field 'txtUserName'"), R.id.tv_user_name, "field 'txtUserName'");
        target.txtUserLevel = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_user_level, "field 'txtUserLevel'"), R.id.tv_user_level, "field 'txtUserLevel'");
        target.txtFlowerCount = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_user_flower, "field 'txtFlowerCount'"), R.id.tv_user_flower, "field 'txtFlowerCount'");
        target.txtRainbowCount = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_user_rainbow, "field 'txtRainbowCount'"), R.id.tv_user_rainbow, "field 'txtRainbowCount'");
        // The coupon count text is clickable; onClick opens the coupon list from it.
        View viewQuanCount = (View)finder.findRequiredView(obj, R.id.tv_user_juan, "field 'txtQuanCount' and method 'onClick'");
        target.txtQuanCount = (TextView)finder.castView(viewQuanCount, R.id.tv_user_juan, "field 'txtQuanCount'");
        rechargeshopunbinder.viewQuanCount = viewQuanCount;
        viewQuanCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.txtBasketEndTimeCount = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.txt_basket_endtime, "field 'txtBasketEndTimeCount'"), R.id.txt_basket_endtime, "field 'txtBasketEndTimeCount'");
        target.txtNotice = (MarqueTextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_notice_content, "field 'txtNotice'"), R.id.tv_notice_content, "field 'txtNotice'");
        // A click on the notice row opens a page only after onNoticeLoaded has stored a non-empty
        // noticeUrl.
        View viewNotice = (View)finder.findRequiredView(obj, R.id.rechargeshop_main_noticell, "field 'llNotice' and method 'onClick'");
        target.llNotice = (RelativeLayout)finder.castView(viewNotice, R.id.rechargeshop_main_noticell, "field 'llNotice'");
        rechargeshopunbinder.viewNotice = viewNotice;
        viewNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        // The three tab labels share the one onClick, which switches tabIndex according to the
        // clicked id.
        View viewFlower = (View)finder.findRequiredView(obj, R.id.flower_txt, "field 'txtFlower' and method 'onClick'");
        target.txtFlower = (TextView)finder.castView(viewFlower, R.id.flower_txt, "field 'txtFlower'");
        rechargeshopunbinder.viewFlower = viewFlower;
        viewFlower.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        View viewBasket = (View)finder.findRequiredView(obj, R.id.basket_txt, "field 'txtBasket' and method 'onClick'");
        target.txtBasket = (TextView)finder.castView(viewBasket, R.id.basket_txt, "field 'txtBasket'");
        rechargeshopunbinder.viewBasket = viewBasket;
        viewBasket.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        View viewOther = (View)finder.findRequiredView(obj, R.id.other_txt, "field 'txtOther' and method 'onClick'");
        target.txtOther = (TextView)finder.castView(viewOther, R.id.other_txt, "field 'txtOther'");
        rechargeshopunbinder.viewOther = viewOther;
        viewOther.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        // The list is bound last; the activity's setupRecyclerView configures it after binding.
        target.recyclerViewMain = (RecyclerView)finder.castView((View)finder.findRequiredView(obj, R.id.rechargeshop_main_recycleview, "field 'recyclerViewMain'"), R.id.rechargeshop_main_recycleview, "field 'recyclerViewMain'");
        // Returned to the caller, which owns the single permitted call to unbind.
        return rechargeshopunbinder;
    }

    /**
     * Protected factory so a binder subclass can return its own unbinder type; bind calls it once
     * per binding.
     */
    protected RechargeShopUnbinder<T> createUnbinder(T rechargeshopactivity)
    {
        return new RechargeShopUnbinder<>(rechargeshopactivity);
    }


    /**
     * Holds the target and the nine views that received listeners, which is all clearFields needs
     * beyond the target's own fields.
     */
    protected static class RechargeShopUnbinder<T extends RechargeShopActivity>
        implements Unbinder
    {

        /**
         * Package-visible so bind, in the enclosing class, can fill these in as it sets each
         * listener.
         */
        View viewPayBtm;
        View viewAdvOne;
        View viewAdvTwoLeft;
        View viewAdvTwoRight;
        View viewQuanCount;
        View viewNotice;
        View viewFlower;
        View viewBasket;
        View viewOther;
        /**
         * Becomes null after unbind, and that null is what makes a second unbind fail.
         */
        private T target;

        protected RechargeShopUnbinder(T rechargeshopactivity)
        {
            target = rechargeshopactivity;
        }

        @Override
        public final void unbind()
        {
            // Unbinding twice is treated as a usage error instead of silently doing nothing.
            if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            // Cleared after the fields so this unbinder no longer holds the target.
            target = null;
        }

        /**
         * Reverses bind: all 21 fields it set are nulled, and the nine clickable views lose the
         * listener that referenced the target; protected so a subclass can extend it.
         */
        protected void clearFields(T rechargeshopactivity)
        {
            rechargeshopactivity.txtPayCount = null;
            viewPayBtm.setOnClickListener(null);
            rechargeshopactivity.txtPayBtm = null;
            rechargeshopactivity.mScrollView = null;
            rechargeshopactivity.advOneLL = null;
            rechargeshopactivity.advTwoLL = null;
            viewAdvOne.setOnClickListener(null);
            rechargeshopactivity.advOneImg = null;
            viewAdvTwoLeft.setOnClickListener(null);
            rechargeshopactivity.advTwoLeftImg = null;
            viewAdvTwoRight.setOnClickListener(null);
            rechargeshopactivity.advTwoRightImg = null;
            rechargeshopactivity.imgUserHead = null;
            rechargeshopactivity.txtUserName = null;
            rechargeshopactivity.txtUserLevel = null;
            rechargeshopactivity.txtFlowerCount = null;
            rechargeshopactivity.txtRainbowCount = null;
            viewQuanCount.setOnClickListener(null);
            rechargeshopactivity.txtQuanCount = null;
            rechargeshopactivity.txtBasketEndTimeCount = null;
            rechargeshopactivity.txtNotice = null;
            viewNotice.setOnClickListener(null);
            rechargeshopactivity.llNotice = null;
            viewFlower.setOnClickListener(null);
            rechargeshopactivity.txtFlower = null;
            viewBasket.setOnClickListener(null);
            rechargeshopactivity.txtBasket = null;
            viewOther.setOnClickListener(null);
            rechargeshopactivity.txtOther = null;
            rechargeshopactivity.recyclerViewMain = null;
        }
    }

}
