/*
 * Fills the badge page's head view and listens for clicks on its two badge slots; since onClick is
 * left to subclasses, they tell the slots apart by view id. The fs slot shows the worn game badge
 * and the gf slot the worn system badge, and updateAdorn refreshes both whenever the worn badges
 * change.
 */
package com.velnelia.opalyer.business.mybadge.head;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.mybadge.data.DAdornBadge;
import com.velnelia.opalyer.business.mybadge.data.DBadgeInfo;

/**
 * The head of the badge page: the worn game badge (its slot opens the game badge choice) and the
 * worn official badge (its slot opens the official choice), the badge count and experience.
 * Subclasses handle the slots' clicks.
 */
public abstract class AdornBadgePresenter implements View.OnClickListener {
    private final Context context;
    private final View head;

    public AdornBadgePresenter(Context context, View head, DAdornBadge adornBadge) {
        this.context = context;
        this.head = head;
        head.findViewById(R.id.my_badge_head_fs_rl).setOnClickListener(this);
        head.findViewById(R.id.my_badge_head_gf_rl).setOnClickListener(this);
        // A null adornBadge leaves both slots empty.
        updateAdorn(adornBadge);
    }

    public void updateAdorn(DAdornBadge adornBadge) {
        show(adornBadge == null ? null : adornBadge.game, R.id.my_badge_head_fs_iv, R.id.my_badge_head_fs_tv);
        show(adornBadge == null ? null : adornBadge.system, R.id.my_badge_head_gf_iv, R.id.my_badge_head_gf_tv);
    }

    /**
     * Shows the have-badge text, a space and the count; updateExp appends the experience with no
     * space.
     */
    public void updateCount(int count) {
        ((TextView) head.findViewById(R.id.my_badge_head_count_tv)).setText(
                ResourceUtil.getString(R.string.firendly_have_badge) + " " + count);
    }

    public void updateExp(int exp) {
        ((TextView) head.findViewById(R.id.my_badge_head_exp_tv)).setText(ResourceUtil.getString(R.string.my_badge_exp) + exp);
    }

    private void show(DBadgeInfo badge, int imageId, int nameId) {
        ImageView image = (ImageView) head.findViewById(imageId);
        ((TextView) head.findViewById(nameId)).setText(badge == null ? "" : badge.bName);
        // INVISIBLE, not GONE, keeps the slot's space when no badge is worn, and the name becomes
        // empty.
        image.setVisibility(badge == null ? View.INVISIBLE : View.VISIBLE);
        if (badge != null) {
            ImageLoad.getInstance().loadImage(context, 2, badge.bigPic, image, true);
        }
    }
}
