/*
 * Builds one card view per role from the roles list and wires its two taps to RolePagerListener.
 * All cards share one RoleVoicePlayer, whose subclass sets its own stopped flag when a clip
 * completes. onPause sets the flag before stopping, so a clip still preparing does not start
 * afterwards. onResume only clears the flag and plays nothing, and onDestroy releases the player.
 */
package com.velnelia.opalyer.business.malevote.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.malevote.RoleVoicePlayer;

import java.util.ArrayList;
import java.util.Random;

/**
 * The role cards of the best-role page. Tapping a card selects that role; tapping its voice
 * icon plays one of the role's clips (stopped when the page pauses, released when it is destroyed).
 */
public class RolePagerAdapter extends PagerAdapter implements RoleVoicePlayer.RoleVoiceListener {

    public interface RolePagerListener {
        void onRoleChanged(String roleId, int position, ImageView view, String cvName);

        void onRankingsRefresh();

        void onRoleSelected(String roleId);
    }

    private final Context context;
    /**
     * Held by reference, so roles added to this list show up after notifyDataSetChanged.
     */
    private final ArrayList<BastManInfo> roles;
    private final RolePagerListener listener;
    private final RoleVoicePlayer player;

    public RolePagerAdapter(Context context, ArrayList<BastManInfo> roles, RolePagerListener listener) {
        this.context = context;
        this.roles = roles;
        this.listener = listener;
        player = new RoleVoicePlayer(this) {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setStopped(true);
            }
        };
    }

    @Override
    public int getCount() {
        return roles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the card view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final BastManInfo role = roles.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.male_vote_vp_item, container, false);
        ((TextView) view.findViewById(R.id.male_vote_vp_item_name)).setText(role.roleNick);
        ImageLoad.getInstance().loadImage(context, 4, role.roleImgUrl, (ImageView) view.findViewById(R.id.male_vote_vp_item_img), false);
        // The top marker shows for any monthBestman other than 0.
        view.findViewById(R.id.male_vote_vp_item_top).setVisibility(role.monthBestman == 0 ? View.GONE : View.VISIBLE);
        final ImageView voice = (ImageView) view.findViewById(R.id.male_vote_vp_item_voice);
        // The voice icon is hidden when a role has no clips, so its click never picks from an
        // empty list.
        boolean hasVoice = role.roleMusicList != null && !role.roleMusicList.isEmpty();
        voice.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks one clip at random and stores its index on the role; for three clips the
                // index is 0 to 2.
                role.indexCv = new Random().nextInt(role.roleMusicList.size());
                BastManInfo.RoleMusiBean clip = role.roleMusicList.get(role.indexCv);
                listener.onRoleChanged(role.roleId, position, voice, clip.getCvName());
                // The flag is cleared before play, so a tap after a pause or after a finished clip
                // is heard.
                player.setStopped(false);
                player.play(clip.getRoleMusic());
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRoleSelected(role.roleId);
                // Selecting a card also asks for its rankings to be reloaded.
                listener.onRankingsRefresh();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The card is removed from the container and is rebuilt when its position comes back into
        // range.
        container.removeView((View) object);
    }

    public void onResume() {
        player.setStopped(false);
    }

    public void onPause() {
        player.setStopped(true);
        player.stop();
    }

    public void onDestroy() {
        player.release();
    }
}
