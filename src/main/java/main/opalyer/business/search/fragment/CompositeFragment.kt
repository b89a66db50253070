/*
 * Shows combined search results in a RecyclerView and passes every item action to the hosting
 * SearchActivity. initView builds the adapter over the shared compositeDataList and wires a
 * listener whose callbacks record the chosen author or collection and then call the activity.
 * notifyAdapter refills that same list in place. notifyAuthorStatus and notifyCollectStatus patch
 * flags and counters on matching rows before redrawing. Every callback casts the host to
 * SearchActivity, so the fragment only works inside that activity.
 */
package main.opalyer.business.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.velnelia.opalyer.R
import com.velnelia.opalyer.business.base.view.BaseV4Fragment
import com.velnelia.opalyer.business.search.SearchActivity
import main.opalyer.business.search.data.CompositeBean
import main.opalyer.business.search.data.CompositeData
import main.opalyer.business.search.fragment.adapter.CompositeAdapter

class CompositeFragment : BaseV4Fragment() {

    /**
     * The adapter is built over this exact list object, so it must be changed in place with clear
     * and addAll. Reassigning it would leave the adapter showing the old rows.
     */
    var compositeDataList: ArrayList<CompositeBean> = ArrayList()
    var compositeAdapter: CompositeAdapter? = null
    /**
     * Set on author clicks and on follow or unfollow, just before the activity is called.
     */
    var selectAuthor: CompositeData.Authors.Author? = null
    var selectCollection: CompositeData.Favourites.Collection? = null
    /**
     * Handed to openMore. It changes only when notifyAdapter receives a non-empty result.
     */
    var keyWord: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The empty placeholder starts hidden and appears only when notifyAdapter gets an empty
        // list.
        val emptyView = getView()!!.findViewById<LinearLayout>(R.id.composite_empty_rl)
        emptyView!!.visibility = View.GONE
        compositeAdapter = CompositeAdapter(compositeDataList)
        compositeAdapter?.setItemActionListener(object : CompositeAdapter.ItemActionListener {
            // A host other than SearchActivity would make each of these casts throw
            // ClassCastException.
            override fun onGameCenterClick() {
                (activity as SearchActivity).toGameCenter()
            }

            override fun onCollectionClick(collectionData: CompositeData.Favourites.Collection) {
                selectCollection = collectionData
                (activity as SearchActivity).toCollectionDetail(collectionData)
            }

            override fun onMoreClick(type: Int) {
                (activity as SearchActivity).openMore(type,keyWord)
            }

            override fun onAuthorClick(author: CompositeData.Authors.Author) {
                selectAuthor = author
                (activity as SearchActivity).toFriendly(author)
            }

            override fun onWorkClick(word: CompositeData.Games.Work) {
                (activity as SearchActivity).toGameDetail(word)
            }

            override fun onDeleteFollow(author: CompositeData.Authors.Author) {
                selectAuthor = author;
                (activity as SearchActivity).deleteFollow(author)
            }

            override fun onCreateFollow(author: CompositeData.Authors.Author) {
                selectAuthor = author;
                (activity as SearchActivity).createFollow(author)
            }


            override fun onCollectionStatusChange(collectionData: CompositeData.Favourites.Collection, isContent: Boolean) {
                selectCollection = collectionData
                (activity as SearchActivity).changeCollectionStatus(collectionData)
            }
        })

        val linearLayoutManager = LinearLayoutManager(context)
        getView()!!.findViewById<RecyclerView>(R.id.composite_rv)!!.layoutManager = linearLayoutManager
        getView()!!.findViewById<RecyclerView>(R.id.composite_rv)!!.adapter = compositeAdapter
        // Turning off change animations stops rows from cross-fading when they are rebound after a
        // status update. The cast holds for the default animator, DefaultItemAnimator, which
        // extends SimpleItemAnimator.
        val animator = getView()!!.findViewById<RecyclerView>(R.id.composite_rv)!!.itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false
    }


    override fun getData() {
    }

    override fun createFragment(inflater: LayoutInflater) {
        // No parent is passed, so the layout root gets no container layout params at inflate time.
        rootView = inflater.inflate(R.layout.fragment_search_composite, null)
    }


    fun notifyAdapter(compositeDataList: ArrayList<CompositeBean> , keyWord : String) {
        // On an empty result only the placeholder is shown. The old rows and keyWord are kept, so
        // previous items stay in the adapter behind it.
        if (compositeDataList.size == 0) {
            val emptyView = getView()?.findViewById<LinearLayout>(R.id.composite_empty_rl)
            emptyView?.visibility = View.VISIBLE
        } else {
            val emptyView = getView()?.findViewById<LinearLayout>(R.id.composite_empty_rl)
            emptyView?.visibility = View.GONE
            this.keyWord = keyWord;
            this.compositeDataList.clear()
            this.compositeDataList.addAll(compositeDataList)
            compositeAdapter?.notifyDataSetChanged()
        }
    }

    fun notifyAuthorStatus(author: CompositeData.Authors.Author, status: Boolean) {
        val compositeDataListSize = compositeDataList.size
        // The loop does not stop at the first match, so every row for the same uid is updated.
        for (index in 0 until compositeDataListSize) {
            if (compositeDataList[index].author != null) {
                val id = compositeDataList[index].author.uid;
                if (author != null && id == author.uid) {
                    // Counts change only when the flag actually flips. For example, follows 10
                    // with the flag false and status true gives 11 and true, and a repeated true
                    // then leaves 11 unchanged.
                    if (compositeDataList[index].author.isIsFollow != status) {
                        if (status) {
                            compositeDataList[index].author.follows += 1;
                        } else {
                            compositeDataList[index].author.follows -= 1;
                        }
                        compositeDataList[index].author.isIsFollow = status;
                    }
                }
            }
        }
        // Every row is rebound, not only the changed ones.
        compositeAdapter?.notifyDataSetChanged()
    }

    fun notifyCollectStatus(collection: CompositeData.Favourites.Collection, status: Boolean) {
        // Logs the incoming status at error level.
        LogUtils.e(status)
        val compositeDataListSize = compositeDataList.size
        for (index in 0 until compositeDataListSize) {
            if (compositeDataList[index].collection != null) {
                val id = compositeDataList[index].collection.id;
                if (collection != null && id == collection.id) {
                    // This uses the same flip guard as for authors. For example, favTimes 5 with
                    // the flag true and status false gives 4 and false.
                    if (compositeDataList[index].collection.isIsCollect != status) {
                        if (status) {
                            compositeDataList[index].collection.favTimes += 1;
                        } else {
                            compositeDataList[index].collection.favTimes -= 1;
                        }
                        compositeDataList[index].collection.isIsCollect = status;
                    }
                }
            }
        }
        compositeAdapter?.notifyDataSetChanged()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
