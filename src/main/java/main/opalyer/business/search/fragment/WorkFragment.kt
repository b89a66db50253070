/*
 * Shows game search results in a RecyclerView and pages through them with the hosting
 * SearchActivity. The adapter's listener asks the activity for the next page or to open a game's
 * detail, and each result batch arrives through notifyAdapter. notifyAdapter appends the batch to
 * gameList, the list the adapter was built on, and advances page. A keyword change clears the
 * list, resets page and requests page 1. Views come from a per-view cache that is cleared in
 * onDestroyView.
 */
package main.opalyer.business.search.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import com.velnelia.opalyer.R
import com.velnelia.opalyer.business.base.view.BaseV4Fragment
import com.velnelia.opalyer.business.search.SearchActivity
import main.opalyer.business.search.data.CompositeData
import main.opalyer.business.search.fragment.adapter.WorkAdapter

class WorkFragment : BaseV4Fragment(){
    var keyWord = ""
    /**
     * Shared with WorkAdapter by reference; changes show once the adapter is notified.
     */
    var gameList : ArrayList<CompositeData.Games.Work> = ArrayList()
    var gameAdapter : WorkAdapter? = null
    /**
     * Next page to request, starting at 1 and advancing after each non-empty batch.
     */
    var page = 1

    override fun createFragment(inflater: LayoutInflater) {
        rootView = inflater.inflate(R.layout.fragment_search_work,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView(){
  gameAdapter = WorkAdapter(gameList)
        gameAdapter?.setListener(object : WorkAdapter.WorkAdapterListener {
            // Asks for the page after the last one appended, for the current keyword.
            override fun loadMore() {
                (activity as SearchActivity).loadMore(3, keyWord, page)
            }

            override fun toGameDetail(gameData: CompositeData.Games.Work) {
                (activity as SearchActivity).toGameDetail(gameData)
            }
        })

        val layoutManager = LinearLayoutManager(context)
        (getCachedView(R.id.work_rv) as RecyclerView).layoutManager = layoutManager
        (getCachedView(R.id.work_rv) as RecyclerView).adapter = gameAdapter
        ((getCachedView(R.id.work_rv) as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }


    //刷新界面
    fun notifyAdapter(games: CompositeData.Games, keyWord: String) {
        // On a new keyword the incoming games are ignored; the list is cleared and page 1 is
        // requested. The later call carrying those results under this keyword is the one appended
        // below.
        if (keyWord!= this.keyWord){
            this.keyWord = keyWord
            page = 1
            gameList.clear()
            gameAdapter?.notifyDataSetChanged()
            (activity as SearchActivity).loadMore(3, keyWord, page)
        }
        else{
            // Only the first page decides the empty view: an empty first batch shows it. An empty
            // later batch leaves the list, page and load-end flag untouched.
            if (page == 1){
                if (games.list != null && games.list.size != 0){
                    if (null != getCachedView(R.id.work_empty_rl)) getCachedView(R.id.work_empty_rl)!!.visibility = View.GONE

                    gameList.addAll(games.list)

                    // Ten games per page is assumed: a total of 10 gives 1 page, so the first
                    // batch (page 1 >= 1) ends loading at once.
                    val pages = Math.ceil(games.total / 10.0)

                    if (games.isLastPage || page >= pages) {
                        gameAdapter?.setLoadEnd(true)
                        }
                    else {
                        gameAdapter?.setLoadEnd(false)
                    }

                    // Advances so the next loadMore requests the following page.
                    page++
                    gameAdapter?.notifyDataSetChanged()
                }

                else{
                    if (null != getCachedView(R.id.work_empty_rl)) getCachedView(R.id.work_empty_rl)!!.visibility = View.VISIBLE
                }
            }
            else{
                if (games.list !=null && games.list.size > 0){
                    gameList.addAll(games.list)
                    val pages = Math.ceil(games.total / 10.0)
                    if (games.isLastPage || page >= pages){
                        //数据已经全部加载完毕
                        gameAdapter?.setLoadEnd(true)
                    }else {
                        gameAdapter?.setLoadEnd(false)
                    }

                    page ++
                    gameAdapter?.notifyDataSetChanged()

                }
            }

        }
    }

    override fun getData() {
    }


    // Views looked up by id, cached until the view is destroyed
    private var viewCache : HashMap<Int,View>? = null

    /**
     * Looks up resId in the current view once and caches the hit. A missing view or id returns
     * null and is not cached, so a later call tries again.
     */
    fun getCachedView(resId : Int) : View ?{
        if (viewCache == null) viewCache = HashMap()
        var view : View? = viewCache!![resId]
        if (view == null){
            view = getView()?.findViewById(resId) ?: return null
            viewCache!![resId] = view
            return view
        }
        return view
    }

    fun  clearViewCache(){
        viewCache?.clear()
    }

    /**
     * Drops cached views so a recreated hierarchy is not served views from the destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
