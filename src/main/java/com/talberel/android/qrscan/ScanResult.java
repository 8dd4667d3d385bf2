package com.talberel.android.qrscan;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Arrays;

/**
 * Plain holder for one decoded barcode together with the size of the image it was found in, so
 * positions can be scaled to another surface.
 */
public class ScanResult {

    /**
     * <p>
     * Format of this barcode, such as QR_CODE, EAN_13, etc. See the list of
     * possible formats in the {@code Barcode} class
     */
    private int formatType = -1;

    /**
     * <p>
     * Bounding box of this barcode, or {@code null} if not available (usually
     * only available when the source is an image).
     * <p>
     * The unit of the {@link Rect} is pixels.
     */
    private Rect boundingBox;

    /**
     * <p>
     * Four corner points in clockwise direction starting with top-left, or {@code
     * null} if not available (usually only available when the source is an
     * image).
     */
    private Point[] cornerPoints;

    /**
     * Barcode value as it was encoded in the barcode. May be empty.
     */
    private String rawValue;

    /**
     * <p>
     * Raw bytes as it was encoded in the barcode, or {@code null} if
     * not applicable. May be empty.
     */
    private byte[] rawBytes;

    /**
     * Barcode value, for formats like URI/URL, it's already cleaned up like
     * "mailto:someone@example.com" is cleaned up as
     * "someone@example.com".
     */
    private String displayValue;

    /**
     * The width of the image，{@code fromFilePath},{@code fromBitmap},
     * {@code fromMediaImage}
     */
    private int imgWidth;

    /**
     * The height of the image，{@code fromFilePath},{@code fromBitmap},
     * {@code fromMediaImage}
     */
    private int imgHeight;

    public int getFormatType() {
        return formatType;
    }

    public void setFormatType(int formatType) {
        this.formatType = formatType;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }

    public void setCornerPoints(Point[] cornerPoints) {
        this.cornerPoints = cornerPoints;
    }

    public String getRawValue() {
        return rawValue;
    }

    public void setRawValue(String rawValue) {
        this.rawValue = rawValue;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public void setRawBytes(byte[] rawBytes) {
        this.rawBytes = rawBytes;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    /**
     * Prints raw bytes in full, so long payloads make long output.
     */
    @Override
    public String toString() {
        return "ScanResult{" +
               "formatType=" + formatType +
               ", boundingBox=" + boundingBox +
               ", cornerPoints=" + Arrays.toString(cornerPoints) +
               ", rawValue='" + rawValue + '\'' +
               ", rawBytes=" + Arrays.toString(rawBytes) +
               ", displayValue='" + displayValue + '\'' +
               ", imgWidth=" + imgWidth +
               ", imgHeight=" + imgHeight +
               '}';
    }
}
