package com.velnelia.opalyer.business.about.data;

/**
 * One row of the about page: its title and icon.
 */
public class DAbout {
    private String title;
    private int imgId;

    public DAbout(String title, int imgId) {
        this.title = title;
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public int getImgId() {
        return imgId;
    }
}
