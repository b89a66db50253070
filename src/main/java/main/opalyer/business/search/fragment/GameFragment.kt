/*
 * Shows game search results as a paged vertical list backed by gameList. SearchActivity delivers
 * each page through notifyAdapter. The adapter's loadMore callback asks the activity for more
 * results, passing 2 with the fragment's keyWord and page, so page always names the next page to
 * fetch. The list views are looked up from the fragment's view, so initView runs only from
 * onViewCreated.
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
import main.opalyer.business.search.fragment.adapter.GameAdapter

class GameFragment : BaseV4Fragment() {

    /**
     * Looked up on every access, and it throws when the fragment has no view, so it is only usable
     * while the view exists.
     */
    private val game_rv: RecyclerView get() = getView()!!.findViewById<RecyclerView>(R.id.game_rv)!!
    private val game_empty_rl: View? get() = getView()?.findViewById<View>(R.id.game_empty_rl)

    var gameAdapter: GameAdapter? = null
    /**
     * Next page to request: it starts at 1 and advances only after a non-empty page is appended.
     */
    var page = 1
    var keyWord = ""
    var gameList = ArrayList<CompositeData.GamecenterGames.GameBean>()

    override fun createFragment(inflater: LayoutInflater) {
        rootView = inflater.inflate(R.layout.fragment_search_game, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The adapter gets this same list instance, so the clear and addAll calls on gameList
        // below only need a notify to show up.
        gameAdapter = GameAdapter(gameList)
        gameAdapter?.listener = object : GameAdapter.GameAdapterListener {
            override fun toGameCenter() {
                (activity as SearchActivity).toGameCenter()
            }

            override fun loadMore() {
                (activity as SearchActivity).loadMore(2, keyWord, page)
            }
        }
        val manager = LinearLayoutManager(context)
        game_rv.layoutManager = manager
        game_rv.adapter = gameAdapter
        (game_rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun getData() {

    }

    /**
     * A keyword that differs from the stored one discards the given data, clears the list and
     * requests page 1 again. The reply carries the same keyword and takes the page-1 branch.
     */
    fun notifyAdapter(gameCenterGames: CompositeData.GamecenterGames, keyWord: String) {
        // A new keyword resets paging and requests the first page again
        if (keyWord != this.keyWord) {
            this.keyWord = keyWord
            this.page = 1
            this.gameList.clear()
            gameAdapter?.notifyDataSetChanged()
            (activity as SearchActivity).loadMore(2, keyWord, page)
        } else if (page == 1) {
            // An empty first page shows the empty layout and leaves page at 1.
            if (gameCenterGames.list == null || gameCenterGames.list.size == 0) {
                val layout = game_empty_rl
                layout?.visibility = View.VISIBLE
            } else {
                val layout = game_empty_rl
                layout?.visibility = View.GONE
                this.gameList.addAll(gameCenterGames.list)
                // Pages hold ten items. With total 25, maxPage is 3: after page 1, isLoadEnd stays
                // false and page becomes 2, and once page 3 is added, 3 >= 3 sets isLoadEnd.
                val maxPage = Math.ceil(gameCenterGames.total.toDouble() / 10.0)

                if (gameCenterGames.isLastPage || this.page >= maxPage) {
                    gameAdapter?.isLoadEnd = true
                } else {
                    gameAdapter?.isLoadEnd = false
                }
                this.page++
                gameAdapter?.notifyDataSetChanged()
            }
        } else if (gameCenterGames.list != null && gameCenterGames.list.size > 0) {
            // Later pages are appended only when non-empty. An empty later page leaves page and
            // isLoadEnd unchanged.
            this.gameList.addAll(gameCenterGames.list)
            val maxPage = Math.ceil(gameCenterGames.total.toDouble() / 10.0)

            if (gameCenterGames.isLastPage || this.page >= maxPage) {
                gameAdapter?.isLoadEnd = true
            } else {
                gameAdapter?.isLoadEnd = false
            }
            this.page++
            gameAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
