package com.velnelia.opalyer.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Missing app helper: the app's binary file format. Writers append to a List<Byte>, which is then
 * saved; a reader loads the file and reads the values back in the same order. Big-endian: int =
 * 4 bytes, boolean = 1 byte, string = int byte length (-1 for null) then UTF-8 bytes.
 */
public class BinaryCodec {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ByteBuffer buffer;

    public BinaryCodec(String path) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "r");
        try {
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            buffer = ByteBuffer.wrap(data);
        } finally {
            file.close();
        }
    }

    public int readInt() {
        return buffer.getInt();
    }

    public boolean readBoolean() {
        return buffer.get() != 0;
    }

    public String readString() {
        int length = buffer.getInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, UTF8);
    }

    /** The rest of the file as UTF-8 text (what stringToBytes and writeBytes stored). */
    public String readText() {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new String(bytes, UTF8);
    }

    public void close() {
        buffer = null;
    }

    public static void writeInt(int value, List<Byte> out) {
        out.add((byte) (value >>> 24));
        out.add((byte) (value >>> 16));
        out.add((byte) (value >>> 8));
        out.add((byte) value);
    }

    public static void writeBoolean(boolean value, List<Byte> out) {
        out.add((byte) (value ? 1 : 0));
    }

    public static void writeString(String value, List<Byte> out) {
        if (value == null) {
            writeInt(-1, out);
            return;
        }
        byte[] bytes = value.getBytes(UTF8);
        writeInt(bytes.length, out);
        for (byte b : bytes) {
            out.add(b);
        }
    }

    /** A trailing key string, stored like any string. */
    public static void writeKey(String key, List<Byte> out) {
        writeString(key, out);
    }

    /** The raw UTF-8 bytes of text, with no length in front. */
    public static void stringToBytes(String text, List<Byte> out) {
        for (byte b : text.getBytes(UTF8)) {
            out.add(b);
        }
    }

    /** Writes the bytes to path, replacing the file. Returns false if writing failed. */
    public static boolean saveToFile(String path, List<Byte> bytes) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        byte[] data = new byte[bytes.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = bytes.get(i);
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            os.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    // Nothing left to do.
                }
            }
        }
    }

    public static boolean save(String path, List<Byte> bytes) {
        return saveToFile(path, bytes);
    }

    public static boolean writeFile(String path, List<Byte> bytes) {
        return saveToFile(path, bytes);
    }

    public static boolean writeBytes(String path, List<Byte> bytes) {
        return saveToFile(path, bytes);
    }

    public static String formatSize(long bytes) {
        return FileUtil.formatSize(bytes);
    }

    public static String formatFileSize(long bytes) {
        return FileUtil.formatSize(bytes);
    }
}
