/*
 * Shows one game collection as a two-column grid with a header, sort tabs, paging, recommendations
 * and a multi-select edit mode for copying, moving or deleting games, and lets the user start a
 * game from the grid. initViews reads the CollectionData from the intent, builds the adapter and
 * listeners, then asks CollectionDetailPresenter for the header and the first page. The presenter
 * answers through the ICollectionDetailView callbacks initHead, onGetDetailDetailSuccess and
 * onGetRecommendDataSuccess. The fields page, sort, pubLimit, isSelectAll and choosePos are shared
 * between these callbacks, the click listeners and onActivityResult. refreshData is the single
 * path for reloading: it leaves edit mode and restarts from page 1.
 */
package main.opalyer.homepager.collection.detail

import android.app.ProgressDialog
import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import com.velnelia.opalyer.R

import com.velnelia.opalyer.Data.OrgConfigPath
import com.velnelia.opalyer.NetWork.Data.DResult
import com.velnelia.opalyer.ResLoad.ImageLoad
import com.velnelia.opalyer.Root.log.LogUtil
import com.velnelia.opalyer.Root.AppBarHelper
import com.velnelia.opalyer.Root.TrackingUtil
import com.velnelia.opalyer.Root.ToastUtil
import com.velnelia.opalyer.Root.ResourceUtil
import com.velnelia.opalyer.business.Navigator
import com.velnelia.opalyer.business.H5GamePlayer.H5PlayerDialog
import main.opalyer.business.base.dialog.ConfirmDialog
import main.opalyer.business.celdialog.more.MoreDialog
import main.opalyer.business.celdialog.edit.CollectionEditDialog
import main.opalyer.business.celdialog.copymove.CopyMoveDialog
import main.opalyer.business.celdialog.copymove.data.CopyMovefileData
import com.velnelia.opalyer.business.downgame.DownloadManager
import com.velnelia.opalyer.business.friendly.home.BaseActivity
import main.opalyer.homepager.collection.data.CollectionData
import main.opalyer.homepager.collection.data.RecommendData
import main.opalyer.homepager.collection.detail.adapter.CollectionDetailAdapter
import main.opalyer.homepager.collection.detail.mvp.CollectionDetailPresenter
import main.opalyer.homepager.collection.detail.mvp.ICollectionDetailView
import main.opalyer.homepager.collection.detail.pop.SortPop
import main.opalyer.homepager.collection.searchcollection.SearchCollectionGame
import com.velnelia.opalyer.homepager.mygame.othersgame.data.MyGameData
import com.velnelia.opalyer.homepager.mygame.othersgame.data.TempData

/**
 * Acts as the presenter's view: the presenter is attached in initPresenter and reports results and
 * messages back through the overridden view methods below.
 */
class CollectionDetailActivity : BaseActivity(), ICollectionDetailView {
    override fun getLayoutId(): Int {
        return R.layout.activity_collection_detail
    }

    private val TAG = "CollectionDetailActivity"
    /**
     * Each view is looked up once, on first access, and the !! throws if the id is absent from the
     * inflated layout.
     */
    private val ll_multi by lazy { findViewById<View>(R.id.ll_multi)!! }
    private val detail_shadow by lazy { findViewById<View>(R.id.detail_shadow)!! }
    private val tv_top_collection_name by lazy { findViewById<TextView>(R.id.tv_top_collection_name)!! }
    private val tv_collection_name by lazy { findViewById<TextView>(R.id.tv_collection_name)!! }
    private val tv_collection_desc by lazy { findViewById<TextView>(R.id.tv_collection_desc)!! }
    private val iv_collection_cover by lazy { findViewById<ImageView>(R.id.iv_collection_cover)!! }
    private val rv_collection_detail by lazy { findViewById<RecyclerView>(R.id.rv_collection_detail)!! }
    private val org_girl_loading_layout by lazy { findViewById<View>(R.id.org_girl_loading_layout)!! }
    private val org_girl_loading__progressbar by lazy { findViewById<ProgressBar>(R.id.org_girl_loading__progressbar)!! }
    private val abl_collection_detail by lazy { findViewById<AppBarLayout>(R.id.abl_collection_detail)!! }
    private val iv_back_collection by lazy { findViewById<ImageView>(R.id.iv_back_collection)!! }
    private val iv_search_collection by lazy { findViewById<ImageView>(R.id.iv_search_collection)!! }
    private val iv_more_collection by lazy { findViewById<ImageView>(R.id.iv_more_collection)!! }
    private val tv_edit_cancel by lazy { findViewById<TextView>(R.id.tv_edit_cancel)!! }
    private val last_collection_rb by lazy { findViewById<RadioButton>(R.id.last_collection_rb)!! }
    private val flower_rb by lazy { findViewById<RadioButton>(R.id.flower_rb)!! }
    private val playtime_rb by lazy { findViewById<RadioButton>(R.id.playtime_rb)!! }
    private val update_time_rb by lazy { findViewById<RadioButton>(R.id.update_time_rb)!! }
    private val tv_select by lazy { findViewById<TextView>(R.id.tv_select)!! }
    private val tv_copy by lazy { findViewById<TextView>(R.id.tv_copy)!! }
    private val tv_remove by lazy { findViewById<TextView>(R.id.tv_remove)!! }
    private val tv_delete by lazy { findViewById<TextView>(R.id.tv_delete)!! }

    /**
     * Set first from the intent in init and later replaced by the server copy in initHead; reading
     * it before init runs throws UninitializedPropertyAccessException.
     */
    lateinit var collectionData: CollectionData
    lateinit var detailPresenter: CollectionDetailPresenter

    /**
     * The order matters: the presenter must exist before any load, init must fill collectionData
     * before loadHead and loadData read its id, and initBody must create sortPop and detailAdapter
     * before setListener's handlers can use them.
     */
    override fun initViews() {
        initPresenter()
        init()
        setLoadAnimation()
        initProgressDialog()
        initBody()
        setListener()
        loadHead()
        loadData()
    }

    lateinit var detailAdapter: CollectionDetailAdapter
    /**
     * Next page to request, starting at 1; it only advances after a response that contains games,
     * and refreshData puts it back to 1.
     */
    var page = 1
    /**
     * Sort key sent to the server, set by the radio buttons: last_collection_rb 1, update_time_rb
     * 2, flower_rb 3, playtime_rb 4.
     */
    var sort = 1
    var isSelectAll = false
    /**
     * Position last chosen in SortPop, sent as a string with every page request.
     */
    var pubLimit=1
    /**
     * Grid position of the game opened for detail, or -1 when none; onActivityResult checks it
     * against gameList and then resets it.
     */
    var choosePos = -1
    private val refreshTitle = false

    private fun loadHead() {
        detailPresenter.loadHead(collectionData.id.toString())
    }

    /**
     * Sends the current page, collection id, sort and pubLimit as strings with an empty fourth
     * argument; used both for the first page and for the adapter's load-more callback.
     */
    private fun loadData() {
        detailPresenter.loadGames(page, collectionData.id.toString(), sort.toString(), "",pubLimit.toString())
    }


    /**
     * Leaves edit mode (0 and 8 are View.VISIBLE and View.GONE) and reloads the header and page 1
     * under the blocking progress dialog.
     */
    override fun refreshData() {
        showLoadingDialog()
        setToolBarIsEdit(0, 8)
        ll_multi.visibility = View.GONE
        detail_shadow.visibility = View.GONE
        detailAdapter.setEditable(false)
        detailAdapter.setSortType(sort)
        page = 1
        loadHead()
        loadData()
    }


    /**
     * Replaces the intent copy with the server data, so later description text, share state and
     * ids come from this object.
     */
    override fun initHead(data: CollectionData) {
        collectionData = data
        tv_top_collection_name.text = data.name
        tv_collection_name.text = data.name
        ImageLoad.getInstance().loadImage(this, 1, data.cover, iv_collection_cover, true)
    }

    private fun initBody() {
        sortPop= SortPop(this)
        // Reloads only when a different position is chosen, so picking the current option again
        // does not trigger a request.
        sortPop.setOnPubLimitChangeListener(object :SortPop.OnPubLimitChangeListener{
            override fun onPubLimitChanged(position: Int) {
                if(position!=pubLimit){
                    pubLimit=position
                    refreshData()
                }
            }
        })
        detailAdapter = CollectionDetailAdapter()
        detailAdapter.setListener(object : CollectionDetailAdapter.Listener {
            override fun onLoadMore() {
                loadData()
            }

            override fun onSelectionChanged() {
                setDeleteButtonStatus()
            }

            override fun onGameClick(gindex: Int, gName: String, position: Int) {
                // Remembered so the result of the detail screen can be matched to a row still
                // present in gameList.
                choosePos = position
                Navigator.toGameDetail(this@CollectionDetailActivity,
                        gName, gindex.toString(), "精选集详情页", TOCOLLECTDETAIL)
            }

            // Deletes one game after confirmation; the "$" placeholder in the message is replaced
            // with the count 1.
            override fun onDeleteClick(gindex: Int) {
                var dialog = ConfirmDialog(this@CollectionDetailActivity,
                        ResourceUtil.getString(R.string.dub_pop_title),
                        ResourceUtil.getString(R.string.collection_detail_delete).replace("$", 1.toString()),
                        ResourceUtil.getString(R.string.cancel),
                        ResourceUtil.getString(R.string.sure), true, true)
                dialog.setListener(object : ConfirmDialog.Listener {
                    override fun chooseright() {
                        dialog.dismiss()
                        detailPresenter.operateGames(gindex.toString(), collectionData.id.toString(), DELETE_MODE, "")
                    }

                    override fun chooseLeft() {
                        dialog.dismiss()
                    }

                    override fun cancelEvent() {

                    }

                })
                dialog.show()
            }

            // Three cases: a game with no downloaded index is played in the H5 dialog; a
            // downloaded game whose resource state is zero or more only shows a toast; any other
            // downloaded game is started through the presenter.
            override fun onGameAction(gameData: MyGameData) {
                if (DownloadManager.getInstance().getDownloadedIndex(gameData.gindex, "") < 0) {
                    var h5player: H5PlayerDialog = H5PlayerDialog(this@CollectionDetailActivity)
                    showNoWmod(h5player, gameData)
                    // Tracking runs after the dialog is already shown and is wrapped in try blocks
                    // so a tracking failure cannot stop the game from opening.
                    try {
                        var umengEventValues = HashMap<String, String>()
                        umengEventValues.put("gindex", gameData.gindex.toString())
                        umengEventValues.put("gamename", gameData.name)
                        AppBarHelper.EventTracker.onEvent(this@CollectionDetailActivity, TAG, "点击试玩次数", umengEventValues)
                        try {
                            TrackingUtil.trackGameClick(4, gameData.completeFlag, 1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (DownloadManager.getInstance().getResState(gameData.gindex, "") >= 0) {
                    ToastUtil.showToast(this@CollectionDetailActivity, ResourceUtil.getString(R.string.game_is_up_date_now))
                } else {
                    LogUtil.log(TAG, "onstartGame")
                    AppBarHelper.EventTracker.onEventValue(this@CollectionDetailActivity, "下载游戏列表开始游戏", gameData.gindex.toString())
                    try {
                        TrackingUtil.trackGameClick(4, gameData.completeFlag, 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    detailPresenter.downloadGame(this@CollectionDetailActivity, gameData.gindex, 100)
                }
            }
        })
        // Two spans per row: game cells take one span each, while footer, header, empty, title and
        // any unknown row types take the full width.
        var gm: GridLayoutManager = GridLayoutManager(this, 2)
        gm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                when (detailAdapter.getItemViewType(position)) {
                    detailAdapter.footerType, detailAdapter.headerType, detailAdapter.emptyType, detailAdapter.titleType -> return 2
                    detailAdapter.gameType -> return 1
                    else -> return 2
                }
            }
        }
        rv_collection_detail.layoutManager = gm
        rv_collection_detail.adapter = detailAdapter
    }

    /**
     * Handles one page of games; on page 1 it clears the old list and selection first, so a reload
     * never appends to stale data.
     */
    override fun onGetDetailDetailSuccess(tempData: TempData) {
        if (tempData.games != null && tempData.games.size > 0) {
            if (page == 1) {
                detailAdapter.setLoadEnd(false)
                detailAdapter.gameList.clear()
                detailAdapter.checkedList.clear()
                detailAdapter.setTotalCount(tempData.countAll)
                try {
                    rv_collection_detail.scrollToPosition(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            detailAdapter.gameList.addAll(tempData.games)
            for (i in tempData.games.indices) {
                // checkedList gets one false per real game, keeping it index-aligned with the real
                // games in gameList.
                detailAdapter.checkedList.add(false)
            }
            // pad the first page to at least four grid cells
            if (page == 1 && tempData.games.size < 4) {
                for (i in 1..(4 - tempData.games.size)) {
                    detailAdapter.gameList.add(MyGameData())
                }
            }
            // The check treats each page as ten games: with countAll 25, ceil(2.5) is 3, so the
            // response for page 3 marks the list as fully loaded.
            if (page >= Math.ceil((tempData.countAll) / 10.0)) {
                detailAdapter.setLoadEnd(true)
            }
            page += 1
            // While select-all is on, games from a newly loaded page are selected too.
            if (isSelectAll) {
                detailAdapter.selectAll()
            }
            detailAdapter.notifyDataSetChanged()
            setDeleteButtonStatus()
        } else {
            // An empty page 1 clears the grid and ends loading; an empty later page leaves the
            // lists and page number unchanged.
            if (page == 1) {
                detailAdapter.setLoadEnd(true)
                detailAdapter.gameList.clear()
                detailAdapter.checkedList.clear()
                detailAdapter.setTotalCount(tempData.countAll)
                try {
                    rv_collection_detail.scrollToPosition(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            detailAdapter.notifyDataSetChanged()
            setDeleteButtonStatus()
        }
        // Rebuilt on every page, for example countAll 12 gives "12" followed by the count label
        // and the public or non-public label depending on share == 1.
        tv_collection_desc.text = tempData.countAll.toString() + ResourceUtil.getString(R.string.collection_count) + (if (collectionData.share == 1) ResourceUtil.getString(R.string.collection_public) else ResourceUtil.getString(R.string.collection_non_public))
        // Recommendations are requested only for small collections of ten games or fewer.
        if (tempData.countAll <= 10) {
            detailPresenter.loadRecommend()
        }
    }

    override fun onGetRecommendDataSuccess(recommendData: RecommendData) {
        // An empty recommendation result keeps whatever recommendList already held.
        if (recommendData.games.size > 0) {
            detailAdapter.recommendList.clear()
            detailAdapter.recommendList.addAll(recommendData.games)
        }
        detailAdapter.notifyDataSetChanged()
    }

    override fun showMsg(msg: String?) {
        ToastUtil.showToast(this, msg)
    }

    override fun initData() {

    }

    fun initPresenter() {
        detailPresenter = CollectionDetailPresenter()
        detailPresenter.attachView(this)
    }

    override fun showLoadingDialog() {
        progressDialog.show()
    }

    /**
     * Also hides the full-screen loading layout, which stays visible until the first cancel.
     */
    override fun cancelLoadingDialog() {
        org_girl_loading_layout.visibility = View.GONE
        progressDialog.cancel()
    }

    private lateinit var sortPop: SortPop

    override fun findview() {

    }

    lateinit var progressDialog: ProgressDialog
    /**
     * The dialog cannot be closed by back or outside touch, so only cancelLoadingDialog removes
     * it.
     */
    private fun initProgressDialog() {
        progressDialog = ProgressDialog(this, R.style.App_Progress_dialog_Theme)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setMessage(ResourceUtil.getString(com.chad.library.R.string.loading))
        progressDialog.isIndeterminate = false
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
    }

    private fun setLoadAnimation() {
        val anim = ContextCompat.getDrawable(this, R.drawable.org_girl_loading)
        org_girl_loading__progressbar.indeterminateDrawable = anim
    }

    /**
     * Joins with commas and no trailing comma, e.g. ["12", "34"] gives "12,34"; an empty list
     * gives an empty string.
     */
    private fun listToString(list: List<String>): String {
        var sb = StringBuilder()
        for (i in list.indices) {
            if (i < list.size - 1)
                sb.append(list[i] + ",")
            else
                sb.append(list[i])
        }
        return sb.toString()
    }

    override fun setListener() {
        // Collapsed gives dark icons fully opaque with the top title; offset 0 gives white icons
        // with the title hidden; in between dark colors use alpha = |offset| / range, e.g. offset
        // -150 of range 300 gives 0.5. The collapsed test comes first, so a zero scroll range
        // never reaches the division.
        abl_collection_detail.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                tv_top_collection_name.visibility = View.VISIBLE
                setToolBarStatus(ResourceUtil.getColor(R.color.color_font_grey1_2C2C2C), ResourceUtil.getColor(R.color.color_font_grey3_8C8C8C), 1f)
            } else if (verticalOffset == 0) {
                tv_top_collection_name.visibility = View.GONE
                setToolBarStatus(ResourceUtil.getColor(R.color.white), ResourceUtil.getColor(R.color.white), 1f)
            } else {
                var alpha = Math.abs(verticalOffset * 1f) / appBarLayout.totalScrollRange
                tv_top_collection_name.visibility = View.VISIBLE
                setToolBarStatus(ResourceUtil.getColor(R.color.color_font_grey1_2C2C2C), ResourceUtil.getColor(R.color.color_font_grey3_8C8C8C), alpha)
            }
        })
        iv_back_collection.setOnClickListener {
            finish()
        }
        // Opens search within this collection, passing its id as "fid" and the current sort;
        // request code 1114 is handled in onActivityResult.
        iv_search_collection.setOnClickListener {
            var intent = Intent(this, SearchCollectionGame::class.java)
            intent.putExtra("fid", collectionData.id.toString())
            intent.putExtra("sort", sort)
            startActivityForResult(intent, 1114)
        }
        // Leaves edit mode, clears every selection and refreshes the action buttons to their
        // disabled state.
        tv_edit_cancel.setOnClickListener {
            setToolBarIsEdit(0, 8)
            ll_multi.visibility = View.GONE
            detail_shadow.visibility = View.GONE
            detailAdapter.setEditable(false)
            detailAdapter.clearSelection()
            detailAdapter.notifyDataSetChanged()
            setDeleteButtonStatus()
        }
        iv_more_collection.setOnClickListener {
            // The second argument is true only for collections whose type is 1.
            var morepop = MoreDialog(this@CollectionDetailActivity, collectionData.type == 1)
            morepop.setOnMoreItemListener(object : MoreDialog.OnItemClickListener {
                override fun onItemClick(positon: Int) {
                    // Position 0 edits the collection, 1 enters batch mode, 3 deletes the
                    // collection; other positions do nothing.
                    when (positon) {
                        0 -> {
                            var editDialog = CollectionEditDialog(this@CollectionDetailActivity, 2,
                                    collectionData.id.toString(),
                                    collectionData.share.toString(), false, collectionData.name, collectionData.description)
                            editDialog.setListener(object : CollectionEditDialog.ConfirmDialogListener {
                                // On success the name and share flag are updated locally; a change
                                // of share resets order to 0, and the description swaps its
                                // public/non-public label in place instead of being rebuilt.
                                override fun onResult(result: DResult<Any>?, name: String, share: String) {
                                    if (result != null && result.isSuccess) {
                                        collectionData.name = name
                                        if (collectionData.share != share.toInt()) {
                                            collectionData.order = 0
                                        }
                                        collectionData.share = share.toInt()
                                        tv_top_collection_name.text = collectionData.name
                                        tv_collection_name.text = collectionData.name
                                        tv_collection_desc.text = if (collectionData.share == 1)
                                            tv_collection_desc.text.toString()
                                                    .replace(ResourceUtil.getString(R.string.collection_non_public),
                                                            ResourceUtil.getString(R.string.collection_public)) else
                                            tv_collection_desc.text.toString().
                                                    replace(ResourceUtil.getString(R.string.collection_public),
                                                            ResourceUtil.getString(R.string.collection_non_public))
                                    }
                                }
                            })
                            editDialog.show()
                        }
                        1 -> {//批量管理
                            // This return leaves onItemClick, so batch mode is not entered when
                            // there are no games.
                            if (detailAdapter.gameList == null || detailAdapter.gameList.isEmpty()) return
                            detailAdapter.setEditable(true)
                            setToolBarIsEdit(8, 0)
                            ll_multi.visibility = View.VISIBLE
                            detail_shadow.visibility = View.VISIBLE
                            detailAdapter.notifyDataSetChanged()
                            // Collapsing the app bar moves the toolbar into its dark collapsed
                            // colors through the offset listener.
                            abl_collection_detail.setExpanded(false)
                        }
                        3 -> {
                            var dialog = ConfirmDialog(this@CollectionDetailActivity,
                                    ResourceUtil.getString(R.string.dub_pop_title),
                                    ResourceUtil.getString(R.string.collection_delete_confirm),
                                    ResourceUtil.getString(R.string.cancel),
                                    ResourceUtil.getString(R.string.sure),true,true)
                            dialog.setListener(object : ConfirmDialog.Listener {
                                override fun chooseright() {
                                    dialog.dismiss()
                                    detailPresenter.deleteCollection(collectionData.id.toString())
                                }

                                override fun chooseLeft() {
                                    dialog.dismiss()
                                }

                                override fun cancelEvent() {

                                }

                            })
                            dialog.show()
                        }
                    }

                }
            })
            morepop.show()
        }
        // Each sort button reloads only when its key differs from the current sort.
        last_collection_rb.setOnClickListener {
            if (1 != sort) {
                sort = 1
                refreshData()
            }
        }
        flower_rb.setOnClickListener {
            if (3 != sort) {
                sort = 3
                refreshData()
            }
        }
        playtime_rb.setOnClickListener {
            if (4 != sort) {
                sort = 4
                refreshData()
            }
        }
        update_time_rb.setOnClickListener {
            if (2 != sort) {
                sort = 2
                refreshData()
            }
            // Unlike the other sort buttons, this one opens SortPop on every click, even when
            // update-time sorting is already active, passing the current pubLimit.
            sortPop.show(update_time_rb,pubLimit)
        }
        // The arrow drawable follows the checked state: select icon when checked, unselect icon
        // otherwise.
        update_time_rb.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                val d = resources.getDrawable(R.mipmap.sort_down_select)
                update_time_rb.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null)
            } else {
                val d = resources.getDrawable(R.mipmap.sort_down_unselect)
                update_time_rb.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null)
            }
        }

        // Toggles select-all, then relabels the button and refreshes the action buttons to match.
        tv_select.setOnClickListener {
            isSelectAll = !isSelectAll
            if (isSelectAll) {
                tv_select.text = ResourceUtil.getString(R.string.select_all_cancel)
                detailAdapter.selectAll()
                detailAdapter.notifyDataSetChanged()
                setDeleteButtonStatus()
            } else {
                tv_select.text = ResourceUtil.getString(R.string.select_all)
                detailAdapter.clearSelection()
                detailAdapter.notifyDataSetChanged()
                setDeleteButtonStatus()
            }
        }
        tv_copy.setOnClickListener {
            showCopyRemoveDialog(COPY_MODE)
        }
        tv_remove.setOnClickListener {
            showCopyRemoveDialog(REMOVE_MODE)
        }
        // Deletes every selected game after confirmation; the message's "$" is replaced with the
        // selected count.
        tv_delete.setOnClickListener {
            var dialog = ConfirmDialog(this@CollectionDetailActivity,
                    ResourceUtil.getString(R.string.dub_pop_title),
                    ResourceUtil.getString(R.string.collection_detail_delete).replace("$", detailAdapter.getSelectedCount().toString()),
                    ResourceUtil.getString(R.string.cancel),
                    ResourceUtil.getString(R.string.sure), true, true)
            dialog.setListener(object : ConfirmDialog.Listener {
                override fun chooseright() {
                    dialog.dismiss()
                    detailPresenter.operateGames(getSelectGIndex(), collectionData.id.toString(), DELETE_MODE, "")
                }

                override fun chooseLeft() {
                    dialog.dismiss()
                }

                override fun cancelEvent() {

                }

            })
            dialog.show()
        }
    }

    private fun setToolBarStatus(tvColor: Int, ivColor: Int, alpha: Float) {
        tv_top_collection_name.setTextColor(tvColor)
        iv_back_collection.setColorFilter(ivColor)
        iv_search_collection.setColorFilter(ivColor)
        iv_more_collection.setColorFilter(ivColor)
        tv_edit_cancel.setTextColor(ivColor)
        tv_top_collection_name.alpha = alpha
        iv_back_collection.alpha = alpha
        iv_search_collection.alpha = alpha
        iv_more_collection.alpha = alpha
        tv_edit_cancel.alpha = alpha
    }

    private fun setToolBarIsEdit(ivVis: Int, tvVis: Int) {
        iv_back_collection.visibility = ivVis
        iv_search_collection.visibility = ivVis
        iv_more_collection.visibility = ivVis
        tv_edit_cancel.visibility = tvVis
    }

    /**
     * With nothing selected, copy, remove and delete are made unclickable and greyed. The
     * select-all label and isSelectAll follow whether every entry in checkedList is selected.
     */
    private fun setDeleteButtonStatus() {
        var count = detailAdapter.getSelectedCount()
        if (count > 0) {
            tv_copy.isClickable = true
            tv_remove.isClickable = true
            tv_delete.isClickable = true
            tv_copy.setTextColor(ResourceUtil.getColor(R.color.color_font_grey1_2C2C2C))
            tv_remove.setTextColor(ResourceUtil.getColor(R.color.color_font_grey1_2C2C2C))
            tv_delete.setTextColor(ResourceUtil.getColor(R.color.color_font_grey1_2C2C2C))
            // checkedList holds only real games, so blank padding cells never prevent the
            // select-all state.
            if (count == detailAdapter.checkedList.size) {
                tv_select.text = ResourceUtil.getString(R.string.select_all_cancel)
                isSelectAll = true
            } else {
                tv_select.text = ResourceUtil.getString(R.string.select_all)
                isSelectAll = false
            }
        } else {
            tv_copy.isClickable = false
            tv_remove.isClickable = false
            tv_delete.isClickable = false
            tv_copy.setTextColor(ResourceUtil.getColor(R.color.color_B0B5C3))
            tv_remove.setTextColor(ResourceUtil.getColor(R.color.color_B0B5C3))
            tv_delete.setTextColor(ResourceUtil.getColor(R.color.color_B0B5C3))
            tv_select.text = ResourceUtil.getString(R.string.select_all)
            isSelectAll = false
        }
    }

    /**
     * The same mode value is passed to CopyMoveDialog and to operateGames; DELETE_MODE is used
     * only by the confirm dialogs.
     */
    private val COPY_MODE = 1
    private val DELETE_MODE = 0
    private val REMOVE_MODE = 2
    /**
     * Copies or moves the selected games; a null result does nothing, and favId is the id of the
     * last returned item whose state is 1, or empty if none has state 1.
     */
    private fun showCopyRemoveDialog(mode: Int) {
        var dialog = CopyMoveDialog(this@CollectionDetailActivity, mode, detailAdapter.getSelectedCount(), collectionData.id.toString(), true)
        dialog.setListener(object : CopyMoveDialog.Listener {
            override fun onCopyResult(result: CopyMovefileData?) {
                var favId = ""
                if (result != null) {
                    for (item in result.items) {
                        if (item.state == 1) {
                            favId = item.id.toString()
                        }
                    }
                    detailPresenter.operateGames(getSelectGIndex(), collectionData.id.toString(), mode, favId)
                }
            }

            override fun onCopyFailed(result: DResult<*>?) {

            }

            override fun onCopyFailedWithList(result: DResult<*>?, list: List<CopyMovefileData.FileBean>?) {

            }
        })
        dialog.show()
    }

    /**
     * Reads gindex from gameList at each index checked in checkedList, relying on the two lists
     * being aligned, e.g. checks [true, false, true] over gindex 5, 6, 7 give "5,7".
     */
    private fun getSelectGIndex(): String {
        var list: MutableList<String> = ArrayList<String>()
        for (i in 0 until detailAdapter.checkedList.size) {
            if (detailAdapter.checkedList[i]) {
                list.add(detailAdapter.gameList[i].gindex.toString())
            }
        }
        return listToString(list)
    }

    private val TOCOLLECTDETAIL = 40002
    /**
     * For the detail screen, a missing "fav_game" counts as still favorited; the grid reloads when
     * the game was unfavorited or when this collection's entry in "fav_info" has a state other
     * than 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TOCOLLECTDETAIL) {
            if (data != null && detailAdapter.gameList.size > choosePos && choosePos >= 0) {
                var fav_game = data.getBooleanExtra("fav_game", true)
                var favInfo = data.getSerializableExtra("fav_info") as ArrayList<CopyMovefileData.FileBean>
                if (fav_game) {
                    for (i in 0 until favInfo.size) {
                        if (favInfo[i].id == collectionData.id && favInfo[i].state != 1) {
                            refreshData()
                            break
                        }
                    }
                } else {
                    refreshData()
                }
            }
        } else if (requestCode == 1114) {
            // Search results reload the grid only when the returned "fav_game" flag is false.
            if (data != null &&
                    !data.getBooleanExtra("fav_game", true)) {
                refreshData()
            }
        }
       // Cleared after every result so a later unrelated result cannot reuse an old position.
       choosePos = -1
    }

    /**
     * Opens the H5 player with the game's gindex, version, name, author, title and guid, plus an
     * image path built from OrgConfigPath.PathBase.
     */
    private fun showNoWmod(h5player: H5PlayerDialog, gameData: MyGameData) {
        h5player.show("",gameData.gindex, gameData.version, OrgConfigPath.PathBase + "share.png",
                gameData.name, gameData.authorName,0,gameData.title,true,
                gameData.guid)
    }

    /**
     * The "Collection" extra must hold a CollectionData, since loadHead and loadData read its id
     * right after this runs.
     */
    override fun init() {
        if (intent != null) {
            collectionData = intent.getSerializableExtra("Collection") as CollectionData
        }
    }

    override fun clickEvent(id: Int) {

    }
}
