/*
 * Shows the collection tab as one swipe-refreshable list whose adapter rows hold, by position, a
 * download count (0), a header and try games (1–2), owned games (3) and the user's collections
 * (from 5). The presenter is attached in createFragment, and initData then asks it for each kind
 * of data. Results come back through the ICollectionView callbacks, which copy them into the
 * adapter's lists and notify only the rows they affect. Row clicks open other screens for a
 * result, and onActivityResult picks what to reload from the request code. Actions that need a
 * login open the login screen first.
 */
package main.opalyer.homepager.collection

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.velnelia.opalyer.R

import java.io.Serializable

import com.velnelia.opalyer.CustomControl.InnerRecyclerView
import main.opalyer.CustomControl.VpSwipeRefreshLayout
import com.velnelia.opalyer.MyApplication
import com.velnelia.opalyer.NetWork.Data.DResult
import com.velnelia.opalyer.Root.ResourceUtil
import com.velnelia.opalyer.business.base.view.BaseV4Fragment
import main.opalyer.business.celdialog.edit.CollectionEditDialog
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager
import com.velnelia.opalyer.business.detailspager.detailnewinfo.DetailTextUtil
import com.velnelia.opalyer.business.downningQueue.DownningQueueActivity
import com.velnelia.opalyer.business.loginnew.LoginNewActivity
import main.opalyer.homepager.collection.adapter.CollectionAdapter
import main.opalyer.homepager.collection.data.CollectionData
import main.opalyer.homepager.collection.data.CollectionsData
import main.opalyer.homepager.collection.mvp.CollectionPresenter
import main.opalyer.homepager.collection.mvp.ICollectionView
import main.opalyer.homepager.collection.detail.CollectionDetailActivity
import main.opalyer.homepager.collection.manage.CollectionManageActivity
import main.opalyer.homepager.first.nicechioce.data.TempFirstData
import main.opalyer.homepager.first.nicechioce.data.FirstPageHeader
import com.velnelia.opalyer.homepager.mygame.browsegame.MyBrowseGamePager
import com.velnelia.opalyer.homepager.mygame.hadgame.data.HadGameListResult
import com.velnelia.opalyer.homepager.mygame.hadgame.MyHadGamePager
import com.velnelia.opalyer.homepager.mygame.trygame.data.TryGameList
import com.velnelia.opalyer.homepager.mygame.trygame.TryGamePager
import main.opalyer.protocol.dialog.ProtocolDialog
import com.velnelia.opalyer.splash.data.SplashState

/**
 * 收藏
 */
class CollectionFragment : BaseV4Fragment(),
    SwipeRefreshLayout.OnRefreshListener, ICollectionView {
    /**
     * Set by refreshData and by returns from the manage, collection detail, game detail and login
     * screens. While true, onGetCollectionsSuccess redraws the whole list instead of a row range.
     */
    private var isBack = false

    /**
     * Built and attached in createFragment. initData and every callback below reach the presenter
     * through this field.
     */
    private lateinit var collectionPresenter: CollectionPresenter
    lateinit var collectionAdapter: CollectionAdapter
    /**
     * Page number handed to loadCollections. Nothing in this class changes it from 1.
     */
    private var page=1
    /**
     * These codes must stay distinct from 100, 39 and DetailTextUtil.REQUEST_LOGIN, which
     * onActivityResult handles differently.
     */
    private val TOMANAGE=40001
    private val TOCOLLECTDETAIL=40002
    private val TOGAMEDETAIL=40003

    /**
     * Inflates the layout into rootView and attaches the presenter. The view lookups happen later,
     * in onViewCreated.
     */
    override fun createFragment(inflater: LayoutInflater) {
        rootView = inflater.inflate(R.layout.fragment_collection, null)
        initPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Passing true makes the first load also call reloadData, which a pull-to-refresh skips.
        initData(true)
    }

    /**
     * Reads everything through view!!, so it only works once the view exists, as it does from
     * onViewCreated. It sets the title, builds the adapter with its click listener, and wires the
     * list and the swipe-refresh control.
     */
    private fun initView() {
        initLoadingPd()
        val textView=view!!.findViewById<TextView>(R.id.title_head_comment_title)!!
        textView.text=ResourceUtil.getString(R.string.firstpagetitle_fine)

        collectionAdapter= CollectionAdapter()
        collectionAdapter.setListener(object :CollectionAdapter.CollectionAdapterListener {

            override fun onDownloadQueueClick() {
                // Without the storage permission, an explanation dialog is shown first. Only its
                // right-hand button goes on to request the permission or open the settings.
                if (!PermissionUtils.isGranted(*arrayOf<String>("STORAGE"))) {
                    val dialog = ProtocolDialog(context, ResourceUtil.getString(R.string.storage_title), ResourceUtil.getString(R.string.storage_explain), ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.agree_info), true, true)
                    dialog.setListener(object : ProtocolDialog.ProtocolDialogListener {
                        override fun chooseLeft() {
                            dialog.dismiss()
                        }

                        override fun chooseright() {
                            dialog.dismiss()
                            // Once the permission was denied permanently, it is not requested
                            // again; PermissionUtils.launchAppDetailsSettings() is called instead.
                            if (SplashState.storagePermissionDenied) {
                                PermissionUtils.launchAppDetailsSettings()
                            } else {
                                // On a grant the download queue opens with request code 100. A
                                // permanent denial sets storagePermissionDenied, so the next tap
                                // on the right-hand button opens the app settings instead of
                                // asking again.
                                PermissionUtils.permission("STORAGE").callback(object : PermissionUtils.FullCallback {
                                    override fun onGranted(permissionsGranted: List<String>) {
                                        LogUtils.e(permissionsGranted)
                                        val intent = Intent(context, DownningQueueActivity::class.java)
                                        // Request code 100 makes onActivityResult call reloadData
                                        // when this screen closes.
                                        startActivityForResult(intent, 100)
                                    }

                                    override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                                        LogUtils.e(permissionsDeniedForever, permissionsDenied)
                                        if (!permissionsDeniedForever.isEmpty()) {
                                            //是否具有拒绝过且禁止提醒的权限，-- 建议打开提示弹窗
                                            SplashState.storagePermissionDenied = true
                                        }
                                    }
                                }).request()
                            }
                        }

                        override fun cancelEvent() {}
                    })
                    dialog.show()
                } else {
                    val intent = Intent(context, DownningQueueActivity::class.java)
                    startActivityForResult(intent, 100)
                }
            }

            override fun onBrowseClick() {
                val intent =Intent(context,MyBrowseGamePager::class.java)
                startActivity(intent)
            }

            override fun onTryClick() {
                val intent =Intent(context,TryGamePager::class.java)
                startActivity(intent)
            }

            override fun onHadClick() {
                val intent =Intent(context,MyHadGamePager::class.java)
                startActivity(intent)
            }

            override fun onCollectionClick(collectionData: CollectionData) {
                // Logged-out users go to LoginNewActivity with REQUEST_LOGIN. Its result reruns
                // initData(true) with isBack set.
                if(MyApplication.utilityData.login.isLogin){
                    val intent =Intent(context,CollectionDetailActivity::class.java)
                    val bundle=Bundle()
                    // The detail screen receives the whole collection object as a Serializable
                    // extra under the key "Collection".
                    bundle.putSerializable("Collection",collectionData as Serializable)
                    intent.putExtras(bundle)
                    startActivityForResult(intent,TOCOLLECTDETAIL)
                }else{
                    val intent = Intent(context, LoginNewActivity::class.java)
                    startActivityForResult(intent, DetailTextUtil.REQUEST_LOGIN)
                }

            }

            override fun onEditClick() {
                if(MyApplication.utilityData.login.isLogin){
                    // After a successful edit, only the collection list is fetched again. The
                    // other rows keep their data.
                    val dialog =CollectionEditDialog(context,1,"","",false)
                    dialog.setListener(object : CollectionEditDialog.ConfirmDialogListener {
                        override fun onResult(result: DResult<Any>?, TypeName: String?, TypeID: String?) {
                            // A null result or a failed one leaves the list as it is.
                            if(result!=null){
                                if(result.isSuccess){
                                    getCollectionsData()
                                }
                            }
                        }
                    })
                    dialog.show()
                }else{
                    val intent = Intent(context, LoginNewActivity::class.java)
                    startActivityForResult(intent, DetailTextUtil.REQUEST_LOGIN)
                }
            }

            override fun onManageClick() {
                if(MyApplication.utilityData.login.isLogin){
                    val intent =Intent(context,CollectionManageActivity::class.java)
                    startActivityForResult(intent,TOMANAGE)
                }else{
                    val intent = Intent(context, LoginNewActivity::class.java)
                    startActivityForResult(intent, DetailTextUtil.REQUEST_LOGIN)
                }
            }

            override fun onGameClick(gIndex: Int, gName: String, source: String) {
                // An index of 0 is ignored and opens nothing.
                if (gIndex != 0) {
                    val intent = Intent(context, DetailRevisionNewPager::class.java)
                    val bundle = Bundle()
                    // The index is passed as a string, so 42 becomes "42".
                    bundle.putString("gindex", "" + gIndex)
                    bundle.putString("gName", gName)
                    bundle.putString("source", source)
                    intent.putExtras(bundle)
                    startActivityForResult(intent,TOGAMEDETAIL)
                }
            }

        })

        val linearLayoutManager = LinearLayoutManager(context)
        view!!.findViewById<InnerRecyclerView>(R.id.rv_collection)!!.layoutManager = linearLayoutManager
        // After the adapter is set, change animations are turned off. The notifyItemChanged calls
        // on single rows then update those rows in place without an animated change.
        view!!.findViewById<InnerRecyclerView>(R.id.rv_collection)!!.adapter = collectionAdapter
        (view!!.findViewById<InnerRecyclerView>(R.id.rv_collection)!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // This fragment gets the pull gesture, and onRefresh runs initData(false).
        view!!.findViewById<VpSwipeRefreshLayout>(R.id.srl_collection)!!.setOnRefreshListener(this)
        view!!.findViewById<VpSwipeRefreshLayout>(R.id.srl_collection)!!
            .setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3)
    }

    private fun initPresenter(){
        collectionPresenter=CollectionPresenter()
        collectionPresenter.attachView(this)
    }

    /**
     * Sends the loads in order: reloadData only when isRefreshDown is true, then free data,
     * collections for the current page, and requestCollections. Each result comes back through its
     * own callback.
     */
    private fun initData(isRefreshDown:Boolean){
        if(isRefreshDown){
            collectionPresenter.reloadData()
        }
        collectionPresenter.loadFreeData()
        collectionPresenter.loadCollections(page)
        getCollectionsData()
    }

    private fun getCollectionsData(){
        collectionPresenter.requestCollections()
    }

    /**
     * Public entry that sets isBack and reloads everything. Any exception thrown along the way is
     * printed and goes no further.
     */
    fun refreshData(){
        try {
            if(collectionPresenter==null){
                initPresenter()
            }
            isBack=true
            initData(true)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Pull-to-refresh reloads without calling reloadData.
     */
    override fun onRefresh() {
        initData(false)
    }

    /**
     * A non-empty list replaces tryGames, gives the adapter a new empty FirstPageHeader, and
     * redraws rows 1 and 2. A null or empty list clears tryGames without notifying the adapter and
     * asks the presenter for loadTryGames.
     */
    override fun onGetTryDataSuccess(myTryGameData: TryGameList) {
        if(myTryGameData.games!=null&&myTryGameData.games.size>0){
            collectionAdapter.tryGames.clear()
            collectionAdapter.tryGames.addAll(myTryGameData.games)
            collectionAdapter.header= FirstPageHeader()
            collectionAdapter.notifyItemChanged(1)
            collectionAdapter.notifyItemChanged(2)
        }else{
            collectionAdapter.tryGames.clear()
            collectionPresenter.loadTryGames()
        }

    }

    /**
     * Row 3 is redrawn either way. A null or empty list simply empties hadGames.
     */
    override fun onGetHadDataSuccess(myHadGameData: HadGameListResult) {
        if(myHadGameData.games!=null&&myHadGameData.games.size>0){
            collectionAdapter.hadGames.clear()
            collectionAdapter.hadGames.addAll(myHadGameData.games)
            collectionAdapter.notifyItemChanged(3)
        }else{
            collectionAdapter.hadGames.clear()
            collectionAdapter.notifyItemChanged(3)
        }
    }

    /**
     * An empty result keeps the old collections and touches no rows. Collection rows start at
     * adapter position 5.
     */
    override fun onGetCollectionsSuccess(collectionsData: CollectionsData) {
        if(collectionsData.collections.size>0){
            // The old count is read before clearing, so the range update below is used only when
            // the count is unchanged.
            val oldSize=collectionAdapter.collections.size
            collectionAdapter.collections.clear()
            collectionAdapter.collections.addAll(collectionsData.collections)
            if(isBack){
                collectionAdapter.notifyDataSetChanged()
            }else if(oldSize==collectionsData.collections.size){
                // A range change only redraws rows 5 to 5+size-1 (3 collections update rows 5, 6
                // and 7) and does not announce inserted or removed rows, so after isBack is set
                // or when the count differs the whole list is refreshed instead.
                collectionAdapter.notifyItemRangeChanged(5,collectionsData.collections.size)
            }else{
                collectionAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * The header is applied only when it has at least one item. It shares rows 1 and 2 with the
     * try games, and onGetTryDataSuccess can replace it with an empty FirstPageHeader.
     */
    override fun onShowFreeData(tempFirstData: TempFirstData) {
        if(tempFirstData.header!=null&& tempFirstData.header.items!=null&&tempFirstData.header.items.size>0 ){
            collectionAdapter.header=tempFirstData.header
            collectionAdapter.notifyItemChanged(1)
            collectionAdapter.notifyItemChanged(2)
        }
    }

    /**
     * Gives the loading spinner its custom animated drawable.
     */
    private fun initLoadingPd() {
        val indeterminateDrawable = resources.getDrawable(R.drawable.org_girl_loading)
        view!!.findViewById<ProgressBar>(R.id.org_girl_loading__progressbar)!!.indeterminateDrawable =
            indeterminateDrawable
    }

    override fun showLoadingDialog() {
        view!!.findViewById<View>(R.id.loading_collection)!!.visibility = View.VISIBLE
    }

    /**
     * Hides the loading overlay, then re-enables the swipe control and stops its spinner, so a
     * pending pull-to-refresh ends here.
     */
    override fun cancelLoadingDialog() {
        view!!.findViewById<View>(R.id.loading_collection)!!.visibility = View.GONE
        if (view!!.findViewById<VpSwipeRefreshLayout>(R.id.srl_collection) != null) {
            view!!.findViewById<VpSwipeRefreshLayout>(R.id.srl_collection)!!.isEnabled = true
            view!!.findViewById<VpSwipeRefreshLayout>(R.id.srl_collection)!!.setRefreshing(false)
        }
    }

    override fun showMsg(msg: String?) {

    }

    /**
     * The adapter is released when the fragment is destroyed, after the base class's cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        collectionAdapter.release()
    }

    /**
     * The resultCode is not checked, so reloads happen even when the user backs out. Code 39
     * reloads free data only. The three codes starting at 40001 set isBack and refetch collections
     * plus reloadData. Code 100 calls reloadData, and a login return reruns initData(true).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 39) {
            collectionPresenter.loadFreeData()
        } else if (requestCode == TOMANAGE || requestCode == TOCOLLECTDETAIL || requestCode == TOGAMEDETAIL) {
            isBack = true
            getCollectionsData()
            collectionPresenter.reloadData()
        } else if (requestCode == 100) {
            collectionPresenter.reloadData()
        }else if(requestCode==DetailTextUtil.REQUEST_LOGIN){
            isBack=true
            initData(true)
        }
    }

    /**
     * The download count lives in row 0, so only that row is redrawn.
     */
    override fun onGetDownFinishSuccess(count: Int) {
        collectionAdapter.setDownCount(count)
        collectionAdapter.notifyItemChanged(0)
    }

    override fun getData() {

    }
}
