/*
 * Issues the channel page's server requests through ActionCall, each keyed by the channel id as
 * "tid", and forwards each result to the matching ChannelTypeView callback. Failures of most
 * requests go to showMsg through the shared Reply base; the diligent-updates request instead asks
 * the view to lay out the page without them. Every callback checks for an attached view first, so
 * a reply that arrives after the view has detached is dropped.
 */
package com.velnelia.opalyer.business.channeltype.mvp;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.business.channeltype.data.ChannelRankTag;
import com.velnelia.opalyer.business.channeltype.data.DDiligentUpdatas;
import com.velnelia.opalyer.business.channeltype.data.DSecondTplTagGame;
import com.velnelia.opalyer.business.channeltype.data.DTagTplType;
import com.velnelia.opalyer.business.channeltype.fragments.cmschannel.model.CmsChannelTag;

import java.util.HashMap;

/**
 * The channel page's requests: its template, its games (game-list page), its diligent updates,
 * and the rank and recommend tabs it offers (tabbed page).
 */
public class ChannelTypePresenter extends BasePresenter<ChannelTypeView> {
    public static final String ACTION_GET_TAG_TPL_TYPE = "get_tag_tpl_type";
    public static final String ACTION_GET_SECOND_TPL_TAG_GAME = "get_second_tpl_tag_game";
    public static final String ACTION_GET_DILIGENT_UPDATAS = "get_diligent_updatas";
    public static final String ACTION_GET_CHANNEL_RANK_TAG = "get_channel_rank_tag";
    public static final String ACTION_GET_CHANNEL_CMS_TAG = "get_channel_cms_tag";

    /**
     * Builds a fresh map for each request, so loadGames can add its own keys without touching any
     * other request's parameters.
     */
    private static HashMap<String, String> channel(String channelId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", channelId);
        return params;
    }

    /**
     * Inner rather than static because its failure handler needs the presenter's getMvpView;
     * subclasses supply only onLoaded.
     */
    private abstract class Reply<T> implements ActionCall.Callback<T> {
        @Override
        public void onFailed(String msg) {
            if (getMvpView() != null) {
                getMvpView().showMsg(msg);
            }
        }
    }

    public void loadTplType(String channelId) {
        ActionCall.get(ACTION_GET_TAG_TPL_TYPE, channel(channelId), DTagTplType.class, new Reply<DTagTplType>() {
            @Override
            public void onLoaded(DTagTplType data) {
                if (getMvpView() != null) {
                    getMvpView().onTplTypeLoaded(data);
                }
            }
        });
    }

    /**
     * One page of the channel's games, sorted by sortType ("flower", "new", "update", "complete",
     * or "1"/"0" for the rating up or down) within game type gameType.
     */
    public void loadGames(int page, String channelId, String tplId, String sortType, int gameType) {
        HashMap<String, String> params = channel(channelId);
        // Page number and game type are sent as text, since every value in the parameter map is a
        // string.
        params.put("page", String.valueOf(page));
        params.put("tpl_id", tplId);
        params.put("sort", sortType);
        params.put("game_type", String.valueOf(gameType));
        ActionCall.get(ACTION_GET_SECOND_TPL_TAG_GAME, params, DSecondTplTagGame.class, new Reply<DSecondTplTagGame>() {
            @Override
            public void onLoaded(DSecondTplTagGame data) {
                if (getMvpView() != null) {
                    getMvpView().onGamesLoaded(data);
                }
            }
        });
    }

    public void loadDiligentUpdatas(String channelId) {
        // Uses a plain Callback instead of Reply, so a failure rebuilds the layout rather than
        // showing an error message.
        ActionCall.get(ACTION_GET_DILIGENT_UPDATAS, channel(channelId), DDiligentUpdatas.class, new ActionCall.Callback<DDiligentUpdatas>() {
            @Override
            public void onLoaded(DDiligentUpdatas data) {
                if (getMvpView() != null) {
                    getMvpView().onDiligentUpdatas(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getMvpView() != null) {
                    getMvpView().reloadNewLayout();
                }
            }
        });
    }

    /**
     * The view reads from this tag whether any rank lists exist; an empty list leaves the rank tab
     * out.
     */
    public void loadRankTag(String channelId) {
        ActionCall.get(ACTION_GET_CHANNEL_RANK_TAG, channel(channelId), ChannelRankTag.class, new Reply<ChannelRankTag>() {
            @Override
            public void onLoaded(ChannelRankTag data) {
                if (getMvpView() != null) {
                    getMvpView().onRankTagLoaded(data);
                }
            }
        });
    }

    /**
     * The result reaches onCmsTagLoaded even when the channel has no recommend tab, and the tab is
     * then left out because the tag's param is empty.
     */
    public void loadCmsTag(String channelId) {
        ActionCall.get(ACTION_GET_CHANNEL_CMS_TAG, channel(channelId), CmsChannelTag.class, new Reply<CmsChannelTag>() {
            @Override
            public void onLoaded(CmsChannelTag data) {
                if (getMvpView() != null) {
                    getMvpView().onCmsTagLoaded(data);
                }
            }
        });
    }
}
