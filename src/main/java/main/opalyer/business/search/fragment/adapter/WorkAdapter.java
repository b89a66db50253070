/*
 * Binds work results as rows of cover, name and author name with no button. A row tap passes the
 * work to toGameDetail and the footer's loadMore is forwarded, both only once setListener has set
 * a listener.
 */
package main.opalyer.business.search.fragment.adapter;

import android.view.View;

import com.velnelia.opalyer.ResLoad.ImageLoad;

import java.util.List;

import main.opalyer.business.search.data.CompositeData;

/**
 * Stands in for the absent list of the works found by a search; a tap opens the work's page.
 */
public class WorkAdapter extends SearchPageAdapter<CompositeData.Games.Work> {
    private WorkAdapterListener listener;

    public WorkAdapter(List<CompositeData.Games.Work> list) {
        super(list);
    }

    public void setListener(WorkAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(View row, CompositeData.Games.Work work) {
        // A null action hides the button.
        show(row, ImageLoad.GAME_COVER, work.title, work.name, work.authorName, null);
        // work is effectively final, so the lambda captures the item bound to this row.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.toGameDetail(work);
            }
        });
    }

    @Override
    protected void loadMore() {
        if (listener != null) {
            listener.loadMore();
        }
    }

    public interface WorkAdapterListener {
        void loadMore();

        void toGameDetail(CompositeData.Games.Work gameData);
    }
}
