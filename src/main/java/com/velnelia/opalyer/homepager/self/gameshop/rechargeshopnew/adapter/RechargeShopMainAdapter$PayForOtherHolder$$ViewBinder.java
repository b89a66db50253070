/*
 * Connects a RechargeShopMainAdapter.PayForOtherHolder to its layout. bind fills the holder's self
 * and friend texts, nickname row, nickname field and clear icon. It also attaches click forwarding
 * to the holder's onClick for the self and friend texts, the nickname field, the clear icon and
 * the check button. The check button is looked up only for its click and has no field on the
 * holder, so the unbinder's reference is the only one kept for it. The returned unbinder removes
 * all five listeners and sets the four view fields and the nickname row to null.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class RechargeShopMainAdapter$PayForOtherHolder$$ViewBinder<T extends RechargeShopMainAdapter.PayForOtherHolder> implements ViewBinder<T> {
    /**
     * Each clickable view is stored on the unbinder straight after its lookup because the local
     * view is reused for the next one. findRequiredView and castView throw when an id is absent or
     * a view has the wrong type, naming the quoted field or method. All five listeners are
     * ButterKnife debouncing listeners that call the same holder onClick, which branches on the
     * view id. The nickname row is bound as a field only.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        View view;
        PayForOtherHolderUnbinder<T> unbinder = createUnbinder(target);
        view = (View) finder.findRequiredView(source, R.id.charge_self_rb, "field 'txtSelf' and method 'onClick'");
        target.txtSelf = (TextView) finder.castView(view, R.id.charge_self_rb, "field 'txtSelf'");
        unbinder.selfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.charge_friend_rb, "field 'txtFriend' and method 'onClick'");
        target.txtFriend = (TextView) finder.castView(view, R.id.charge_friend_rb, "field 'txtFriend'");
        unbinder.friendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.nickNameRL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.friend_nick_name_rl, "field 'nickNameRL'"), R.id.friend_nick_name_rl, "field 'nickNameRL'");
        view = (View) finder.findRequiredView(source, R.id.nick_name_et, "field 'nickNameEt' and method 'onClick'");
        target.nickNameEt = (EditText) finder.castView(view, R.id.nick_name_et, "field 'nickNameEt'");
        unbinder.nickNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_c_iv, "field 'searchClearIv' and method 'onClick'");
        target.searchClearIv = (ImageView) finder.castView(view, R.id.search_c_iv, "field 'searchClearIv'");
        unbinder.clearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This lookup has no castView step because only the click is wanted. The description
        // mentions just the method, which is what an error for a missing check button would
        // report.
        view = (View) finder.findRequiredView(source, R.id.check_nickname_bt, "method 'onClick'");
        unbinder.checkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected PayForOtherHolderUnbinder<T> createUnbinder(T target) {
        return new PayForOtherHolderUnbinder<>(target);
    }

    protected static class PayForOtherHolderUnbinder<T extends RechargeShopMainAdapter.PayForOtherHolder> implements Unbinder {
        View selfClickView;
        View friendClickView;
        View nickNameClickView;
        View clearClickView;
        View checkClickView;
        private T target;

        protected PayForOtherHolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is the guard against a second call: unbind clears the holder and sets target to
         * null, and a repeated call throws IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearBindings(target);
            target = null;
        }

        /**
         * Listeners are removed through the views the unbinder kept, and the holder's fields are
         * set to null. The check button has no holder field, so removing its listener is all that
         * is done for it.
         */
        protected void clearBindings(T holder) {
            selfClickView.setOnClickListener(null);
            holder.txtSelf = null;
            friendClickView.setOnClickListener(null);
            holder.txtFriend = null;
            holder.nickNameRL = null;
            nickNameClickView.setOnClickListener(null);
            holder.nickNameEt = null;
            clearClickView.setOnClickListener(null);
            holder.searchClearIv = null;
            checkClickView.setOnClickListener(null);
        }
    }
}
