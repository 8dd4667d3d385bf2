/*
 * Immutable set of text-overlay settings for a video render window: position, RGBA colour, text,
 * font X/Y values and rotation. Instances are made only through the nested Builder. The Builder
 * starts from defaults, lets chained setters override them, and copies its values into a new
 * object on build(). The getters then expose those values read-only.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

import android.graphics.Color;

/**
 * The type Osd data.
 * OSDData控制视频渲染窗口的OSD信息
 *
 */
public class OSDData {

    private int x;
    private int y;
    private int r;
    private int g;
    private int b;
    private int alpha;

    private String content;

    private int fontX;
    private int fontY;
    private int rotateAngle;

    /**
     * Gets x.
     *
     * @return the x
     */
    public int getX() {
        return x;
    }

    /**
     * Gets y.
     *
     * @return the y
     */
    public int getY() {
        return y;
    }

    /**
     * Gets r.
     *
     * @return the r
     */
    public int getR() {
        return r;
    }

    /**
     * Gets g.
     *
     * @return the g
     */
    public int getG() {
        return g;
    }

    /**
     * Gets b.
     *
     * @return the b
     */
    public int getB() {
        return b;
    }

    /**
     * Gets alpha.
     *
     * @return the alpha
     */
    public int getAlpha() {
        return alpha;
    }

    /**
     * Gets content.
     *
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * Gets font x.
     *
     * @return the font x
     */
    public int getFontX() {
        return fontX;
    }

    /**
     * Gets font y.
     *
     * @return the font y
     */
    public int getFontY() {
        return fontY;
    }

    /**
     * Gets rotate angle.
     *
     * @return the rotate angle
     */
    public int getRotateAngle() {
        return rotateAngle;
    }

    /**
     * Private, so Builder.build() is the only way to create an instance. Copies every field from
     * the builder without range checks, so later builder changes do not affect the built object.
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


    /**
     * Defaults are position (20, 20), white at alpha 128, font values 80 and 80, and rotation 0.
     * Only the text is required, through the constructor.
     */
    public static class Builder {
        private int x = 20;
        private int y = 20;
        private int r = 255;
        private int g = 255;
        private int b = 255;
        /**
         * Evaluates to 128: 1.0 × 256 × 0.5 = 128.0, truncated to int.
         */
        private int alpha = (int)(1.0f * 256 * 0.5f);

        /**
         * Final and set only by the constructor, so every OSDData carries the text its builder was
         * created with.
         */
        private final String content;
        private int fontX = 80;
        private int fontY = 80;
        private int rotateAngle;

        public Builder(String content){
            super();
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
         * Leaves alpha as it was, unlike setARGB and setColor.
         */
        public Builder setRGB(int r, int g, int b) {
            this.r = r;
            this.g = g;
            this.b = b;
            return this;
        }

        public Builder setARGB(int alpha, int r, int g, int b) {
            this.alpha = alpha;
            this.r = r;
            this.g = g;
            this.b = b;
            return this;
        }

        /**
         * Splits a packed ARGB int with Android's Color helpers; for example, 0x80FF0000 gives
         * alpha 128, red 255, green 0 and blue 0. Overwrites any earlier setRGB or setAlpha
         * values.
         */
        public Builder setColor(int color) {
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
         * Each call returns a new object, so one builder can produce several instances with
         * settings changed in between.
         */
        public OSDData build() {
            return  new OSDData(this);
        }
    }

}
