/*
 * Holds one keyword search's result as Gson-mapped beans: four fields, one per result kind, each a
 * Page subclass that carries that kind's items with the total count and the last-page flag.
 * Adapters read the items through getters or public fields to draw rows. Only an author's follow
 * state and count, and a collection's collect state and count, have setters, so those are the
 * values a follow or collect change can update in place on a shown item.
 */
package main.opalyer.business.search.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the absent search answer of the other version's search tabs: one page of each
 * kind of result (authors, collections, works, game-centre games) for a keyword.
 */
public class CompositeData extends DataBase {
    /**
     * The four kind fields have no initial value, so each stays null when the response lacks its
     * key.
     */
    @SerializedName("authors")
    public Authors authors;
    @SerializedName("favourites")
    public Favourites favourites;
    @SerializedName("games")
    public Games games;
    @SerializedName("gamecenter_games")
    public GamecenterGames gamecenterGames;

    /**
     * One page of a kind: its items, the count of all, and whether it is the last page.
     */
    public static class Page<T> extends DataBase {
        /**
         * Starts empty, so a page whose JSON has no list key reads as zero items when Gson builds
         * it through the no-argument constructor.
         */
        @SerializedName("list")
        private List<T> list = new ArrayList<>();
        /**
         * Count of all matches of this kind, which can exceed getList().size() while further pages
         * exist.
         */
        @SerializedName("total")
        private int total;
        @SerializedName("is_last_page")
        private boolean lastPage;

        public List<T> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public boolean isLastPage() {
            return lastPage;
        }
    }

    /**
     * Fixing T in a named subclass lets Gson resolve the element type of the inherited list from
     * the superclass's type argument.
     */
    public static class Authors extends Page<Authors.Author> {
        public static class Author extends DataBase {
            /**
             * uid and uname start as empty strings, so rows get text rather than null when those
             * keys are missing; avatar has no default.
             */
            @SerializedName("uid")
            private String uid = "";
            @SerializedName("uname")
            private String uname = "";
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("follows")
            private int follows;
            @SerializedName("is_follow")
            private boolean isFollow;

            public String getUid() {
                return uid;
            }

            public String getUname() {
                return uname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getFollows() {
                return follows;
            }

            public void setFollows(int follows) {
                this.follows = follows;
            }

            /**
             * Doubled "Is" because the field is isFollow; the follow buttons branch on this to
             * pick unfollow or follow.
             */
            public boolean isIsFollow() {
                return isFollow;
            }

            public void setIsFollow(boolean isFollow) {
                this.isFollow = isFollow;
            }
        }
    }

    public static class Favourites extends Page<Favourites.Collection> {
        /**
         * A user's named list of games; its keys are those of the collection screens' bean.
         */
        public static class Collection extends DataBase {
            /**
             * Field names differ from the JSON keys and match CollectionData's detail-page getter
             * names (getId, getName, getCover) for the same keys; share has no getter here.
             */
            @SerializedName("collection_id")
            private String id = "";
            @SerializedName("title")
            private String name = "";
            @SerializedName("image_url")
            private String cover;
            @SerializedName("public_state")
            private int share;
            @SerializedName("fav_times")
            private int favTimes;
            @SerializedName("is_collect")
            private boolean isCollect;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public int getFavTimes() {
                return favTimes;
            }

            public void setFavTimes(int favTimes) {
                this.favTimes = favTimes;
            }

            public boolean isIsCollect() {
                return isCollect;
            }

            public void setIsCollect(boolean isCollect) {
                this.isCollect = isCollect;
            }
        }
    }

    public static class Games extends Page<Games.Work> {
        public static class Work extends DataBase {
            @SerializedName("gindex")
            public int gindex;
            @SerializedName("name")
            public String name = "";
            @SerializedName("author_name")
            public String authorName = "";
            // the cover's URL, as in the main version's search games
            @SerializedName("title")
            public String title;
        }
    }

    public static class GamecenterGames extends Page<GamecenterGames.GameBean> {
        public static class GameBean extends DataBase {
            @SerializedName("name")
            public String name = "";
            @SerializedName("icon")
            public String icon;
            @SerializedName("description")
            public String description = "";
        }
    }
}
