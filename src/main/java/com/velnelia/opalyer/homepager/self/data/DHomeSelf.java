package com.velnelia.opalyer.homepager.self.data;

/**
 * One row of the me page's list: its name and icon.
 */
public class DHomeSelf {
    private String name;
    private int imgId;

    public DHomeSelf(String name, int imgId) {
        this.name = name;
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }
}
