package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * Paging state of one horizontal game list: page is the next page to ask for once a load is
 * complete; lastPage and finished stop further loads.
 */
public class EditorEntry extends DataBase {
    @SerializedName("page")
    public int page = 1;
    @SerializedName("sort_type")
    public int sortType;
    @SerializedName("last_page")
    public boolean lastPage;
    public transient boolean finished;
    private transient boolean loading;

    public boolean isLoading() {
        return loading;
    }

    /**
     * Claims the next page: true (and loading) when no load runs and more pages remain.
     */
    public boolean canLoad() {
        if (loading || lastPage || finished) {
            return false;
        }
        loading = true;
        return true;
    }

    /**
     * Claims a reload from page 1: true (and loading) when no load runs.
     */
    public boolean startLoad() {
        if (loading) {
            return false;
        }
        loading = true;
        return true;
    }

    public void loadComplete() {
        loading = false;
        page++;
    }

    public void setAllLoaded(boolean allLoaded) {
        finished = allLoaded;
    }
}
