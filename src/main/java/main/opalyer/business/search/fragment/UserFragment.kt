/*
 * Shows author search results in a RecyclerView and pages through them with the hosting
 * SearchActivity. The adapter's listener forwards load-more and follow actions to the activity,
 * and each result batch arrives through notifyAdapter. notifyAdapter appends the batch to
 * authorList, the same list the adapter was built on, and advances page. A keyword change clears
 * the list, resets page and asks for page 1 again, while notifyAuthorStatus patches follow state
 * in place. Views are looked up through a per-view cache that onDestroyView clears.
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
import main.opalyer.business.search.fragment.adapter.UserAdapter

class UserFragment : BaseV4Fragment(){

    var keyWord = ""
    /**
     * Shared with UserAdapter by reference, so adding to or clearing it changes what the adapter
     * shows once it is notified.
     */
    var authorList : ArrayList<CompositeData.Authors.Author> = ArrayList()
    var authorAdapter : UserAdapter? = null
    /**
     * Next page to request; starts at 1 and rises by one after each non-empty batch.
     */
    var page = 1
    /**
     * Records the author of the latest follow action forwarded to the activity.
     */
    var  selectAuthor : CompositeData.Authors.Author? = null

    override fun createFragment(inflater: LayoutInflater) {
        rootView = inflater.inflate(R.layout.fragment_search_user,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        authorAdapter = UserAdapter(authorList)
        authorAdapter?.setListener(object : UserAdapter.UserAdapterListener {
            // Requests the page after the last one appended, using the current keyword.
            override fun loadMore() {
                (activity as SearchActivity).loadMore(5, keyWord, page)
            }

            override fun toFriendly(author: CompositeData.Authors.Author) {
                selectAuthor = author
                (activity as SearchActivity).toFriendly(author)
            }

            override fun deleteFollow(author: CompositeData.Authors.Author) {
                selectAuthor = author
                (activity as SearchActivity).deleteFollow(author)
            }

            override fun createFollow(author: CompositeData.Authors.Author) {
                selectAuthor = author
                (activity as SearchActivity).createFollow(author)
            }
        })

        val layoutManager = LinearLayoutManager(context)
        (getCachedView(R.id.user_rv) as RecyclerView).layoutManager = layoutManager
        (getCachedView(R.id.user_rv) as RecyclerView).adapter = authorAdapter
        ((getCachedView(R.id.user_rv) as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    //刷新界面
    fun notifyAdapter(authors: CompositeData.Authors, keyWord: String) {
        // A new keyword only clears the list and requests page 1, and the authors passed in with
        // it are ignored. The next call carrying this same keyword goes to the else branch and is
        // appended.
        if (keyWord != this.keyWord){
            this.keyWord = keyWord
            page = 1
            authorList.clear()
            authorAdapter?.notifyDataSetChanged()
            (activity as SearchActivity).loadMore(5, keyWord, page)
        }else{
            // On the first page an empty batch shows the empty view. On later pages an empty batch
            // changes nothing, so the load-end flag stays as the previous batch set it.
            if (page == 1 ){
                if (authors.list != null && authors.list.size != 0){
                    if (null != getCachedView(R.id.user_empty_rl)) getCachedView(R.id.user_empty_rl)!!.visibility = View.GONE

                    authorList.addAll(authors.list)

                    // Assumes ten authors per page: a total of 25 gives ceil(2.5) = 3, so the
                    // batch for page 3 marks the end even if isLastPage is false.
                    val pages = Math.ceil((authors.total / 10.0))
                    if (authors.isLastPage || page >= pages){
                        //数据全部加载完毕
                        authorAdapter?.setLoadEnd(true)
                    }else {
                        authorAdapter?.setLoadEnd(false)
                    }
                    // Moves on so the next loadMore asks for the following page.
                    page ++
                    authorAdapter?.notifyDataSetChanged()
                }else{
                    if (null != getCachedView(R.id.user_empty_rl)) getCachedView(R.id.user_empty_rl)!!.visibility = View.VISIBLE
                }
            }else {
                if (authors.list !=null && authors.list.size > 0){
                    authorList.addAll(authors.list)

                    val pages = Math.ceil((authors.total / 10.0))
                    if (authors.isLastPage || page >= pages){
                        //数据全部加载完毕
                        authorAdapter?.setLoadEnd(true)
                    }else {
                        authorAdapter?.setLoadEnd(false)
                    }
                    page ++
                    authorAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Updates every author with the same uid, and only when the follow flag actually changes. In
     * that case follows moves by one, so repeated calls with the same status do not count twice.
     */
    fun notifyAuthorStatus(author: CompositeData.Authors.Author,status:Boolean){
        if (authorList.size > 0){
            val size = authorList.size
            for (i in 0 until size){
                if (authorList[i] != null  && authorList[i].uid== author.uid){
                    if (authorList[i].isIsFollow != status){
                        if (status){
                            authorList[i].follows++
                        }else{
                            authorList[i].follows--
                        }

                        authorList[i].isIsFollow = status
                    }
                }
            }

            // Refreshes the whole list whenever it is non-empty, even when no author matched.
            authorAdapter?.notifyDataSetChanged()
        }
    }
    override fun getData() {
    }


    // Views looked up by id, cached until the view is destroyed
    private var viewCache : HashMap<Int,View>? = null
    /**
     * Returns the cached view for resId, or looks it up in the current view and caches it. When
     * there is no view or no such id it returns null without caching, so a later call tries again.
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
     * Clears cached views so a recreated view hierarchy is looked up afresh rather than reusing
     * views from the destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
