/*
 * Holds one game's metadata and carries it in two forms: a binary record through BinaryCodec and
 * an Android Parcel. saveData and getData write and read the same fields in the same fixed order.
 * writeToParcel and the Parcel constructor do the same for the Parcel form, so each pair has to
 * change together. Fields are public and are filled by assignment, by one of the readers, or by
 * Gson. The SerializedName annotation ties complete_flag to that JSON key.
 */
package com.velnelia.opalyer.business.localgame.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.util.BinaryCodec;

import java.util.List;

public class DGameDataRe implements Parcelable {

    public int gindex;//游戏id
    public String guid;//资源文件的MD5
    public String name;//游戏名字
    public int price;//游戏价钱
    public String author_name;//游戏作者名
    public String description;//游戏说明
    public int entergame;//是否已进入游戏
    public int version;//游戏版本
    public int size;//游戏大小
    public int update_time;//游戏更新时间
    public String title;
    @SerializedName("complete_flag")
    public int complete_flag;//是否完结 1. 完结 0.连载
    public int word_num;//游戏字数
    public int flower;//是否花 0：免费 1花
    public int flower_unlock;//是否已购买
    public int flower_unlock_num;//解锁需要的花

    /**
     * Size fields are strings that default to "0" rather than null, so a record built without them
     * still writes a value.
     */
    public String qualityOph = "0";// qualityOph : 顶部高品质大小
    public String qualityOpl = "0";// qualityOpl : 顶部低品质大小
    public String highSize = "0";// highSize : 全部高品质大小
    public String lowSize = "0";// lowSize : 全部低品质大小


    /**
     * Sets only the fields it is given; update_time, complete_flag and the flower fields keep
     * their defaults.
     */
    public DGameDataRe(String author_name, String name, String description, String guid, int version, String title, String updated_at, int gindex, int price, int entergame, int word_num, int size) {
        this.author_name = author_name;
        this.name = name;
        this.description = description;
        this.guid = guid;
        this.version = version;
        this.title = title;
        this.gindex = gindex;
        this.price = price;
        this.entergame = entergame;
        this.word_num = word_num;
        this.size = size;
    }

    /**
     * Used where fields are filled afterwards, for example by getData.
     */
    public DGameDataRe() { }

    /**
     * Writes into listByte in a fixed order, ints and strings interleaved, ending with the four
     * size strings; complete_flag is not part of this record.
     */
    public void saveData(List<Byte> listByte) {
        BinaryCodec.writeInt(gindex, listByte);
        BinaryCodec.writeString(guid, listByte);
        BinaryCodec.writeString(name, listByte);
        BinaryCodec.writeInt(price, listByte);
        BinaryCodec.writeString(author_name, listByte);
        BinaryCodec.writeString(description, listByte);
        BinaryCodec.writeInt(entergame, listByte);
        BinaryCodec.writeInt(version, listByte);
        BinaryCodec.writeInt(size, listByte);
        BinaryCodec.writeInt(update_time, listByte);
        BinaryCodec.writeString(title, listByte);
        BinaryCodec.writeInt(word_num, listByte);
        BinaryCodec.writeInt(flower, listByte);
        BinaryCodec.writeInt(flower_unlock, listByte);
        BinaryCodec.writeInt(flower_unlock_num, listByte);

        BinaryCodec.writeString(qualityOph, listByte);
        BinaryCodec.writeString(qualityOpl, listByte);
        BinaryCodec.writeString(highSize, listByte);
        BinaryCodec.writeString(lowSize, listByte);
    }

    /**
     * readInt and readString take no field name, so values are matched by position: reordering or
     * adding a field on one side shifts every later value. complete_flag is not read and keeps
     * whatever value it had.
     */
    public void getData(BinaryCodec binaryCodec) {
        gindex = binaryCodec.readInt();
        guid = binaryCodec.readString();
        name = binaryCodec.readString();
        price = binaryCodec.readInt();
        author_name = binaryCodec.readString();
        description = binaryCodec.readString();
        entergame = binaryCodec.readInt();
        version = binaryCodec.readInt();
        size = binaryCodec.readInt();
        update_time = binaryCodec.readInt();
        title = binaryCodec.readString();
        word_num = binaryCodec.readInt();
        flower = binaryCodec.readInt();
        flower_unlock = binaryCodec.readInt();
        flower_unlock_num = binaryCodec.readInt();

        qualityOph = binaryCodec.readString();
        qualityOpl = binaryCodec.readString();
        highSize = binaryCodec.readString();
        lowSize = binaryCodec.readString();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike saveData, this includes complete_flag, placed between title and word_num.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gindex);
        dest.writeString(this.guid);
        dest.writeString(this.name);
        dest.writeInt(this.price);
        dest.writeString(this.author_name);
        dest.writeString(this.description);
        dest.writeInt(this.entergame);
        dest.writeInt(this.version);
        dest.writeInt(this.size);
        dest.writeInt(this.update_time);
        dest.writeString(this.title);
        dest.writeInt(this.complete_flag);
        dest.writeInt(this.word_num);
        dest.writeInt(this.flower);
        dest.writeInt(this.flower_unlock);
        dest.writeInt(this.flower_unlock_num);

        dest.writeString(this.qualityOph);
        dest.writeString(this.qualityOpl);
        dest.writeString(this.highSize);
        dest.writeString(this.lowSize);
    }

    /**
     * Mirrors writeToParcel field for field; Parcel reads are positional, so this order must stay
     * identical.
     */
    protected DGameDataRe(Parcel in) {
        this.gindex = in.readInt();
        this.guid = in.readString();
        this.name = in.readString();
        this.price = in.readInt();
        this.author_name = in.readString();
        this.description = in.readString();
        this.entergame = in.readInt();
        this.version = in.readInt();
        this.size = in.readInt();
        this.update_time = in.readInt();
        this.title = in.readString();
        this.complete_flag = in.readInt();
        this.word_num = in.readInt();
        this.flower = in.readInt();
        this.flower_unlock = in.readInt();
        this.flower_unlock_num = in.readInt();
        this.qualityOph = in.readString();
        this.qualityOpl = in.readString();
        this.highSize = in.readString();
        this.lowSize = in.readString();

    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate arrays
     * of them.
     */
    public static final Creator<DGameDataRe> CREATOR = new Creator<DGameDataRe>() {
        @Override
        public DGameDataRe createFromParcel(Parcel in) {
            return new DGameDataRe(in);
        }

        @Override
        public DGameDataRe[] newArray(int size) {
            return new DGameDataRe[size];
        }
    };
}
