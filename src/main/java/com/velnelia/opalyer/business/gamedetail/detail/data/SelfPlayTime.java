/*
 * Play-time response (status, msg, and the time string from data) that can be cached per game as a
 * binary file. writeCache makes sure the timecache folder exists, serializes the fields in a fixed
 * order with write, and saves them through BinaryCodec. ReadCache reads the same file back through
 * read in that same order and reports whether it succeeded.
 */
package com.velnelia.opalyer.business.gamedetail.detail.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.util.BinaryCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelfPlayTime extends DataBase {
	@SerializedName("status")
	public int             status;
	@SerializedName("msg")
	public String          msg;
	@SerializedName("data")
	public String          runTime = "";

	/**
	 * 写入缓存
	 */
	public void writeCache(int gindex) {
		// For gindex 5 this is PathBase + "/timecache/5.ownplaytime", the same path ReadCache
		// builds.
		String path = OrgConfigPath.PathBase + "/timecache/"+gindex+".ownplaytime";
		File file = new File(OrgConfigPath.PathBase + "/timecache/");
		//目录不存在就创建
		if (!file.exists()) {
			// mkdir creates only the last folder. If it fails, the check below skips the write.
			file.mkdir();
		}
		if (file.exists()) {
			List<Byte> bytes = new ArrayList<>();
			write(bytes);
			BinaryCodec.save(path, bytes);
		}
	}

	/**
	 * 读取缓存
	 */
	public Boolean ReadCache(int gindex) {
		// Returns false when the file is missing or decoding throws, and true only after all three
		// fields have been read.
		Boolean flag = false;
		String path = OrgConfigPath.PathBase + "/timecache/"+gindex+".ownplaytime";
		File f = new File(path);
		if (!f.exists()) {
			flag = false;
		} else {
			try {
				BinaryCodec codec = new BinaryCodec(path);
				read(codec);
				codec.close();
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * 封装数据
	 * @param bytes
	 */
	private void write(List<Byte> bytes) {
		// The order is int, string, string, and read must use the same order.
		BinaryCodec.writeInt(status, bytes);
		BinaryCodec.writeString(msg, bytes);
		BinaryCodec.writeString(runTime, bytes);
	}

	/**
	 * 解析数据
	 * @param codec
	 */
	private void read(BinaryCodec codec) {
		status = codec.readInt();
		msg = codec.readString();
		runTime = codec.readString();
	}

	/**
	 * 检测数据
	 */
	@Override
	public void check() {
		super.check();
	}
}
