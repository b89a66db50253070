/*
 * Carries a group's quality_oph and quality_opl ints, its low_size and high_size ints and its
 * seg_path string, mapped from JSON by Gson. check only delegates to DataBase.
 */
package com.velnelia.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class RecordChooseGroupSize extends DataBase {

    /**
     * Both quality values are plain ints, and this class relates them to nothing else.
     */
    @SerializedName("quality_oph")
    private int qualityOph;
    @SerializedName("quality_opl")
    private int qualityOpl;
    /**
     * Sizes are ints, so a payload value outside int range would fail to parse.
     */
    @SerializedName("low_size")
    private int lowSize;
    @SerializedName("high_size")
    private int highSize;
    /**
     * segPath is stored as received, with no validation or joining.
     */
    @SerializedName("seg_path")
    private String segPath;

    public int getQualityOph() {
        return qualityOph;
    }

    public void setQualityOph(int qualityOph) {
        this.qualityOph = qualityOph;
    }

    public int getQualityOpl() {
        return qualityOpl;
    }

    public void setQualityOpl(int qualityOpl) {
        this.qualityOpl = qualityOpl;
    }

    public int getLowSize() {
        return lowSize;
    }

    public void setLowSize(int lowSize) {
        this.lowSize = lowSize;
    }

    public int getHighSize() {
        return highSize;
    }

    public void setHighSize(int highSize) {
        this.highSize = highSize;
    }

    public String getSegPath() {
        return segPath;
    }

    public void setSegPath(String segPath) {
        this.segPath = segPath;
    }

    @Override
    public void check() {
        super.check();
    }
}
