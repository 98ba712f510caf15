/*
 * Turns a Bitmap held in a ResourceHolder into compressed bytes. compress2 writes the bitmap into
 * an in-memory stream with the stored format and quality, recycles the source resource, and
 * returns the bytes in a ByteArrayHolder. The constructor mode sets the fields, and compress2
 * needs format to be a Bitmap.CompressFormat, as mode 4 sets it (JPEG at quality 100).
 */
package com.unity3d.scar.adapter.common;

import android.graphics.Bitmap;

import options.TranscodeOptions;

import java.io.ByteArrayOutputStream;

import resource.ResourceHolder;

import bytes.ByteArrayHolder;

import fragment.HomeViewModel;

import transcode.InterstitialLoadCallback;

public final class BitmapCompressor implements InterstitialLoadCallback, HomeViewModel {
    public Object format;
    public int quality;

    @Override
    public ResourceHolder compress2(ResourceHolder resource, TranscodeOptions options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.format, this.quality, byteArrayOutputStream);
        // The resource is recycled only after compression has copied its pixels into the stream,
        // so the returned bytes stay usable.
        resource.recycle();
        return new ByteArrayHolder(byteArrayOutputStream.toByteArray());
    }

    public synchronized void increment() {
        this.quality++;
    }

    // Mode 2 keeps a counter with a text buffer, mode 4 compresses to JPEG at full quality.
    public BitmapCompressor(int i) {
        switch (i) {
            case 2:
                this.quality = 0;
                this.format = new StringBuilder();
                return;
            case 4:
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                this.format = compressFormat;
                this.quality = 100;
                return;
            default:
                this.quality = 0;
                return;
        }
    }

    public BitmapCompressor() {
    }
}
