/*
 * Writes an animated GIF89a: start opens the output (a stream or a file path), setRepeat and
 * setDelay set the loop count and the frame time, addFrame appends a Bitmap and finish writes the
 * trailer. The logical screen takes the first frame's size. Colours are mapped onto one global
 * 6x6x6 colour cube, and each frame is packed with GIF's variable-length LZW.
 */
package com.velmetia.kyauto.Method.Gif;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class AnimatedGifEncoder {
    private static final int MAX_CODES = 4096;
    private static final int HASH_SIZE = 5003;

    private OutputStream mOut;
    private boolean mCloseStream;
    private boolean mFirstFrame = true;
    private int mRepeat = -1;
    private int mDelay = 0;

    // LZW output state.
    private int mBitBuffer;
    private int mBitCount;
    private final byte[] mBlock = new byte[255];
    private int mBlockSize;

    /**
     * Loop count: 0 plays for ever, -1 (the default) plays once.
     */
    public void setRepeat(int repeat) {
        mRepeat = repeat;
    }

    /**
     * Time each following frame is shown, in milliseconds.
     */
    public void setDelay(int ms) {
        mDelay = Math.round(ms / 10.0f);
    }

    public boolean start(OutputStream os) {
        mOut = os;
        mCloseStream = false;
        mFirstFrame = true;
        try {
            writeString("GIF89a");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean start(String file) {
        try {
            boolean ok = start(new FileOutputStream(file));
            mCloseStream = true;
            return ok;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean addFrame(Bitmap bitmap) {
        if (mOut == null || bitmap == null) {
            return false;
        }
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (mFirstFrame) {
                writeScreen(w, h);
                mFirstFrame = false;
            }
            int[] argb = new int[w * h];
            bitmap.getPixels(argb, 0, w, 0, 0, w, h);
            byte[] indexed = new byte[argb.length];
            for (int i = 0; i < argb.length; i++) {
                int c = argb[i];
                indexed[i] = (byte) (level(c >> 16) * 36 + level(c >> 8) * 6 + level(c));
            }
            // Graphic control extension: no disposal, no transparency, the frame delay.
            mOut.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
            writeShort(mDelay);
            mOut.write(0);
            mOut.write(0);
            // Image descriptor at 0,0 using the global colour table.
            mOut.write(0x2C);
            writeShort(0);
            writeShort(0);
            writeShort(w);
            writeShort(h);
            mOut.write(0);
            writePixels(indexed);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (mOut == null) {
            return false;
        }
        try {
            if (mFirstFrame) {
                writeScreen(1, 1);
            }
            mOut.write(0x3B);
            mOut.flush();
            if (mCloseStream) {
                mOut.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            mOut = null;
        }
    }

    /**
     * Header after the signature: screen size, the 256-entry colour cube and the loop block.
     */
    private void writeScreen(int w, int h) throws IOException {
        writeShort(w);
        writeShort(h);
        mOut.write(0xF7);  // global table, 8-bit colour, 256 entries
        mOut.write(0);
        mOut.write(0);
        byte[] table = new byte[256 * 3];
        for (int i = 0; i < 216; i++) {
            table[i * 3] = (byte) (i / 36 * 51);
            table[i * 3 + 1] = (byte) (i / 6 % 6 * 51);
            table[i * 3 + 2] = (byte) (i % 6 * 51);
        }
        mOut.write(table);
        if (mRepeat >= 0) {
            mOut.write(new byte[]{0x21, (byte) 0xFF, 11});
            writeString("NETSCAPE2.0");
            mOut.write(new byte[]{3, 1});
            writeShort(mRepeat);
            mOut.write(0);
        }
    }

    private static int level(int channel) {
        return ((channel & 0xFF) * 5 + 127) / 255;
    }

    /**
     * LZW with 8-bit roots: the code size grows up to 12 bits, and a clear code restarts the
     * table once it is full.
     */
    private void writePixels(byte[] pixels) throws IOException {
        final int clear = 256;
        final int end = 257;
        int[] hashKeys = new int[HASH_SIZE];
        int[] hashCodes = new int[HASH_SIZE];
        Arrays.fill(hashKeys, -1);
        int codeSize = 9;
        int next = 258;
        mBitBuffer = 0;
        mBitCount = 0;
        mBlockSize = 0;
        mOut.write(8);
        writeCode(clear, codeSize);
        int prefix = pixels.length > 0 ? pixels[0] & 0xFF : 0;
        for (int i = 1; i < pixels.length; i++) {
            int c = pixels[i] & 0xFF;
            int key = (c << 12) | prefix;
            int h = (c << 4) ^ prefix;
            int step = h == 0 ? 1 : HASH_SIZE - h;
            while (hashKeys[h] != -1 && hashKeys[h] != key) {
                h -= step;
                if (h < 0) {
                    h += HASH_SIZE;
                }
            }
            if (hashKeys[h] == key) {
                prefix = hashCodes[h];
                continue;
            }
            writeCode(prefix, codeSize);
            if (next >= (1 << codeSize) && codeSize < 12) {
                codeSize++;
            }
            if (next < MAX_CODES) {
                hashKeys[h] = key;
                hashCodes[h] = next++;
            } else {
                writeCode(clear, codeSize);
                Arrays.fill(hashKeys, -1);
                codeSize = 9;
                next = 258;
            }
            prefix = c;
        }
        writeCode(prefix, codeSize);
        if (next >= (1 << codeSize) && codeSize < 12) {
            codeSize++;
        }
        writeCode(end, codeSize);
        if (mBitCount > 0) {
            addByte(mBitBuffer & 0xFF);
        }
        flushBlock();
        mOut.write(0);
    }

    private void writeCode(int code, int size) throws IOException {
        mBitBuffer |= code << mBitCount;
        mBitCount += size;
        while (mBitCount >= 8) {
            addByte(mBitBuffer & 0xFF);
            mBitBuffer >>>= 8;
            mBitCount -= 8;
        }
    }

    private void addByte(int b) throws IOException {
        mBlock[mBlockSize++] = (byte) b;
        if (mBlockSize == 255) {
            flushBlock();
        }
    }

    private void flushBlock() throws IOException {
        if (mBlockSize > 0) {
            mOut.write(mBlockSize);
            mOut.write(mBlock, 0, mBlockSize);
            mBlockSize = 0;
        }
    }

    private void writeShort(int value) throws IOException {
        mOut.write(value & 0xFF);
        mOut.write((value >> 8) & 0xFF);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            mOut.write((byte) s.charAt(i));
        }
    }
}
