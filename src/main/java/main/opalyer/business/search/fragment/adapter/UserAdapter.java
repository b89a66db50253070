/*
 * Binds author results as rows of avatar, name, follower count, and a button whose text follows
 * isIsFollow. A row tap calls toFriendly; the button calls deleteFollow for a followed author and
 * createFollow otherwise, and leaves the author unchanged, so the row changes only once the
 * listener updates the author and the list is notified. The static show is package-visible so
 * CompositeAdapter draws author rows the same way.
 */
package main.opalyer.business.search.fragment.adapter;

import android.view.View;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;

import java.util.List;

import main.opalyer.business.search.data.CompositeData;

/**
 * Stands in for the absent list of the users found by a search: a tap opens the user's page, the
 * button follows or unfollows.
 */
public class UserAdapter extends SearchPageAdapter<CompositeData.Authors.Author> {
    private UserAdapterListener listener;

    public UserAdapter(List<CompositeData.Authors.Author> list) {
        super(list);
    }

    public void setListener(UserAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(View row, final CompositeData.Authors.Author author) {
        show(row, author);
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.toFriendly(author);
            }
        });
        // Set after show, which clears this button's listener.
        row.findViewById(R.id.search_item_action).setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (author.isIsFollow()) {
                listener.deleteFollow(author);
            } else {
                listener.createFollow(author);
            }
        });
    }

    /**
     * An author's row: avatar, name, follower count and the follow button's state.
     */
    static void show(View row, CompositeData.Authors.Author author) {
        // The count is joined with a suffix string, e.g. 12 followers give "12" followed by that
        // text.
        show(row, ImageLoad.USER_HEAD_COVER, author.getAvatar(), author.getUname(),
                author.getFollows() + row.getContext().getString(R.string.focuslist_title_focusontitle3),
                row.getContext().getString(author.isIsFollow() ? R.string.focuslist_item_focused : R.string.focuslist_item_focuson));
    }

    @Override
    protected void loadMore() {
        if (listener != null) {
            listener.loadMore();
        }
    }

    public interface UserAdapterListener {
        void loadMore();

        void toFriendly(CompositeData.Authors.Author author);

        void deleteFollow(CompositeData.Authors.Author author);

        void createFollow(CompositeData.Authors.Author author);
    }
}
