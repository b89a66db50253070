package main.opalyer.business.search.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the absent row of the composite search list: a kind's title row (with its
 * "more") or one result of a kind. The kinds are the search types of SearchActivity.loadMore.
 */
public class CompositeBean {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_GAME = 2;
    public static final int TYPE_WORK = 3;
    public static final int TYPE_COLLECTION = 4;
    public static final int TYPE_AUTHOR = 5;

    public int type;
    // for a title row: the kind it heads
    public int moreType;
    public CompositeData.GamecenterGames.GameBean game;
    public CompositeData.Games.Work work;
    public CompositeData.Favourites.Collection collection;
    public CompositeData.Authors.Author author;

    private CompositeBean(int type) {
        this.type = type;
    }

    /**
     * The rows of an answer: each kind that has results, as its title row and then its results.
     */
    public static ArrayList<CompositeBean> rows(CompositeData data) {
        ArrayList<CompositeBean> rows = new ArrayList<>();
        if (data.gamecenterGames != null) {
            for (CompositeData.GamecenterGames.GameBean game : section(rows, TYPE_GAME, data.gamecenterGames.getList())) {
                new CompositeBean(TYPE_GAME).add(rows).game = game;
            }
        }
        if (data.games != null) {
            for (CompositeData.Games.Work work : section(rows, TYPE_WORK, data.games.getList())) {
                new CompositeBean(TYPE_WORK).add(rows).work = work;
            }
        }
        if (data.favourites != null) {
            for (CompositeData.Favourites.Collection collection : section(rows, TYPE_COLLECTION, data.favourites.getList())) {
                new CompositeBean(TYPE_COLLECTION).add(rows).collection = collection;
            }
        }
        if (data.authors != null) {
            for (CompositeData.Authors.Author author : section(rows, TYPE_AUTHOR, data.authors.getList())) {
                new CompositeBean(TYPE_AUTHOR).add(rows).author = author;
            }
        }
        return rows;
    }

    private static <T> List<T> section(List<CompositeBean> rows, int kind, List<T> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        new CompositeBean(TYPE_TITLE).add(rows).moreType = kind;
        return list;
    }

    private CompositeBean add(List<CompositeBean> rows) {
        rows.add(this);
        return this;
    }
}
