/*
 * Immutable description of one OSD text overlay: position, RGBA color, content string,
 * per-character font size and rotation angle. Instances are made only through Builder, which
 * starts from defaults and lets chained setters overwrite them. Builder then copies every value
 * into a new OSDData in build(). The object itself exposes getters only.
 */
package com.android.dhsdk.play.windowcomponent.entity;

import android.graphics.Color;

public class OSDData {
    // OSD叠加数据描述 x 位置信息（即位于窗口上的哪个位置 X 轴方向）
    private int x;
    // OSD叠加数据描述 y 位置信息（即位于窗口上的哪个位置 Y 轴方向）
    private int y;
    // OSD 叠加文字颜色值之R值
    private int r;
    // OSD 叠加文字颜色值之G值
    private int g;
    // OSD 叠加文字颜色值之B值
    private int b;
    // OSD 叠加文字颜色值透明度；
    private int alpha;
    // OSD 叠加数据的内容；
    private String content;
    // OSD 单个字符的宽度；
    private int fontX;
    // OSD 单个字符的高度；
    private int fontY;
    // OSD 叠加字符的旋转角度；
    private int rotateAngle;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }

    public int getAlpha() { return alpha; }

    public String getContent() {
        return content;
    }

    public int getFontX() {
        return fontX;
    }

    public int getFontY() {
        return fontY;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    /**
     * Private, so build() is the only way to create one; it copies each builder field once, so
     * later builder changes do not reach this object.
     */
    private OSDData(Builder builder) {
        this.x = builder.x;
        this.y = builder.y;
        this.r = builder.r;
        this.g = builder.g;
        this.b = builder.b;
        this.alpha = builder.alpha;
        this.content = builder.content;
        this.fontX = builder.fontX;
        this.fontY = builder.fontY;
        this.rotateAngle = builder.rotateAngle;
    }

    public static class Builder {
        /**
         * The only required value, fixed by the constructor; null is stored as given.
         */
        private final String content;
        /**
         * Defaults are position (20, 20), color white (255, 255, 255) at alpha 128, font 80 by 80,
         * and rotation 0 from the int default.
         */
        private int x = 20;
        private int y = 20;
        private int r = 255;
        private int g = 255;
        private int b = 255;
        private int alpha = 128;
        private int fontX = 80;
        private int fontY = 80;
        private int rotateAngle;

        public Builder(String content) {
            this.content = content;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        /**
         * Changes the color channels only; alpha keeps its current value.
         */
        public Builder setRGB(int r, int g, int b) {
            this.r = r;
            this.g = g;
            this.b = b;
            return this;
        }

        /**
         * Alpha comes first in the argument order, matching the method name.
         */
        public Builder setARGB(int alpha, int r, int g, int b) {
            this.alpha = alpha;
            this.r = r;
            this.g = g;
            this.b = b;
            return this;
        }

        /**
         * Splits a packed ARGB int with Color; for 0x80FF0000 this gives alpha 128, red 255, green
         * 0, blue 0.
         */
        public Builder setColor (int color) {
            this.r = Color.red(color);
            this.b = Color.blue(color);
            this.g = Color.green(color);
            this.alpha = Color.alpha(color);
            return this;
        }

        public Builder setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setFontX(int fontX) {
            this.fontX = fontX;
            return this;
        }

        public Builder setFontY(int fontY) {
            this.fontY = fontY;
            return this;
        }

        public Builder setRotateAngle(int rotateAngle) {
            this.rotateAngle = rotateAngle;
            return this;
        }

        /**
         * A builder can build several times; each call returns a separate OSDData holding the
         * current values.
         */
        public OSDData build() {
            return new OSDData(this);
        }
    }
}
