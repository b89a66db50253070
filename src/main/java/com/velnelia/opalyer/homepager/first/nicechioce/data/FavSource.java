package com.velnelia.opalyer.homepager.first.nicechioce.data;

/**
 * The web page a free-gallery game opens (link + "#" + gindex), its title and where it was
 * opened from.
 */
public class FavSource {
    public String title;
    public String link;
    public String from;

    public FavSource(String title, String link, String from) {
        this.title = title;
        this.link = link;
        this.from = from;
    }
}
