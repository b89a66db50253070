/*
 * Shows collection search results with the same paging flow as the game list, but passes 4 to
 * SearchActivity.loadMore. Collections can also be opened or toggled. Each click records the item
 * in selectCollection and hands it to the activity. The activity then reports the new state
 * through notifyCollectStatus, which patches matching entries in collectionList, the list the
 * adapter shares.
 */
package main.opalyer.business.search.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.velnelia.opalyer.R
import com.velnelia.opalyer.business.base.view.BaseV4Fragment
import com.velnelia.opalyer.business.search.SearchActivity
import main.opalyer.business.search.data.CompositeData
import main.opalyer.business.search.fragment.CollectionAdapter

class SearchCollectionFragment : BaseV4Fragment() {

    /**
     * Looked up on every access, and it throws when the fragment has no view.
     */
    private val collection_rv: RecyclerView get() = getView()!!.findViewById<RecyclerView>(R.id.collection_rv)!!
    private val collection_empty_rl: View? get() = getView()?.findViewById<View>(R.id.collection_empty_rl)

    var collectionAdapter: CollectionAdapter? = null
    var collectionList = ArrayList<CompositeData.Favourites.Collection>()
    var page = 1
    var keyWord = ""
    /**
     * The item most recently clicked or toggled, set before the activity is called.
     */
    var selectCollection: CompositeData.Favourites.Collection? = null

    override fun createFragment(inflater: LayoutInflater) {
        rootView = inflater.inflate(R.layout.fragment_search_collection, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        collectionAdapter = CollectionAdapter(collectionList)
        collectionAdapter?.listener = object : CollectionAdapter.CollectionAdapterListener {
            override fun loadMore() {
                (activity as SearchActivity).loadMore(4, keyWord, page)
            }

            // Only the item is passed on. The resulting state arrives later through
            // notifyCollectStatus.
            override fun onCollectClick(collectionData: CompositeData.Favourites.Collection, status: Boolean) {
                selectCollection = collectionData
                (activity as SearchActivity).changeCollectionStatus(collectionData)
            }

            override fun onItemClick(collection: CompositeData.Favourites.Collection) {
                selectCollection = collection
                (activity as SearchActivity).toCollectionDetail(collection)
            }
        }
        val manager = LinearLayoutManager(context)
        collection_rv.layoutManager = manager
        collection_rv.adapter = collectionAdapter
        (collection_rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun getData() {

    }

    /**
     * The Favourites parameter shadows the field, so a bare collectionList means the incoming page
     * and this.collectionList means the displayed list.
     */
    fun notifyAdapter(collectionList: CompositeData.Favourites, keyWord: String) {
        // A new keyword resets paging and requests the first page again
        if (keyWord != this.keyWord) {
            this.keyWord = keyWord
            this.page = 1
            this.collectionList.clear()
            collectionAdapter?.notifyDataSetChanged()
            (activity as SearchActivity).loadMore(4, keyWord, page)
        } else if (page == 1) {
            // An empty first page shows the empty layout and leaves page at 1.
            if (collectionList.list == null || collectionList.list.size == 0) {
                val layout = collection_empty_rl
                layout?.visibility = View.VISIBLE
            } else {
                val layout = collection_empty_rl
                layout?.visibility = View.GONE
                this.collectionList.addAll(collectionList.list)
                // Pages hold ten items, so total 10 gives maxPage 1 and the first page sets
                // isLoadEnd at once.
                val maxPage = Math.ceil(collectionList.total.toDouble() / 10.0)

                if (collectionList.isLastPage || this.page >= maxPage) {
                    collectionAdapter?.isLoadEnd = true
                } else {
                    collectionAdapter?.isLoadEnd = false
                }
                this.page++
                collectionAdapter?.notifyDataSetChanged()
            }
        } else if (collectionList.list != null && collectionList.list.size > 0) {
            // An empty later page changes nothing.
            this.collectionList.addAll(collectionList.list)
            val maxPage = Math.ceil(collectionList.total.toDouble() / 10.0)

            if (collectionList.isLastPage || this.page >= maxPage) {
                collectionAdapter?.isLoadEnd = true
            } else {
                collectionAdapter?.isLoadEnd = false
            }
            this.page++
            collectionAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Every entry with the same id is updated, but favTimes changes only when isIsCollect differs
     * from status, so a repeated report is not counted twice. For example, favTimes 5 with
     * isIsCollect false becomes 6 on status true, and a second true leaves it at 6.
     */
    fun notifyCollectStatus(collection: CompositeData.Favourites.Collection, status : Boolean) {
        LogUtils.e(status)
        for (i in 0 until collectionList.size) {
            if (collectionList[i] != null && collectionList[i].id == collection?.id) {
                if (collectionList[i].isIsCollect != status) {
                    if (status) {
                        collectionList[i].favTimes += 1
                    } else {
                        collectionList[i].favTimes -= 1
                    }
                    collectionList[i].isIsCollect = status
                }
            }
        }
        // The adapter is refreshed even when no entry matched.
        collectionAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
