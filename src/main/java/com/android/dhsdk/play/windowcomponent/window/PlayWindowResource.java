/*
 * Reads the play window's look from XML attributes once, when the object is built, and keeps it as
 * plain values: the cell border, the window background, header and footer layouts, the failed,
 * loading and default status screens, and the pan-tilt direction images. Resource ids default to 0
 * and texts to null when an attribute is absent, so 0 or null stands for "not set". The getters
 * and setters only read and write the stored fields. setPlayWinBackground is the only method that
 * applies a value to a view, choosing the background resource over the color.
 */
package com.android.dhsdk.play.windowcomponent.window;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.android.dhsdk.play.R;

/**
 * Holds values only: changing a field through a setter does not redraw anything by itself, so a
 * caller must apply the new value to its views again.
 */
public class PlayWindowResource {

    /**
     * Corner radius in pixels, already converted from whatever unit the XML used by getDimension;
     * 0 when the attribute is missing.
     */
    private float cellWindowCornerRadius;//矩形圆角半径
    /**
     * Falls back to Color.RED, not 0, when the attribute is missing, so an unset border color is
     * still visible once a border width is given.
     */
    private int cellWindowBorderColor;//矩形边框颜色
    /**
     * Border width in pixels as a float; with the default of 0 nothing in this class gives the
     * border any size.
     */
    private float cellWindowBorderWidth;//矩形边框宽度

    /**
     * Resource id for the window background. It takes precedence over playWindowBackgroundColor in
     * setPlayWinBackground whenever it is non-zero.
     */
    private int playWindowBackground;//背景
    /**
     * Color as a packed ARGB int. 0 both means unset and equals fully transparent black, so a
     * transparent background color cannot be applied through setPlayWinBackground.
     */
    private int playWindowBackgroundColor;

    /**
     * Resource ids read from the playWindowHeaderView and playWindowFooterView attributes; 0 when
     * the XML gives none.
     */
    private int playWindowHeader;
    private int playWindowFooter;

    /**
     * Failed screen settings: background resource id, background color and icon id default to 0,
     * and the text is null when absent.
     */
    private int playFailedBackground;//播放失败界面背景
    private int playFailedBackgroundColor;
    private int playFailedIcon;//播放失败界面图标
    private String playFailedText;//播放失败文字描述

    /**
     * Loading screen settings, set up like the failed screen, plus the icon size below.
     */
    private int playLoadingBackground;//加载界面背景
    private int playLoadingBackgroundColor;
    private int playLoadingIcon;//加载界面图标
    /**
     * Icon width and height are whole pixels from getDimensionPixelSize, which rounds the
     * converted size; for example 24dp on a density 2.0 screen gives 48. Both are 0 when not set.
     */
    private int playLoadingIconWidth;//加载图标宽度
    private int playLoadingIconHeight;
    private String playLoadingText;//加载界面文字描述

    /**
     * Default status screen settings. Ids and color default to 0 and the text to null, as with the
     * failed and loading screens.
     */
    private int playDefaultStatusBackground;//默认界面背景
    private int playDefaultStatusBackgroundColor;
    private int playDefaultStatusIcon;//默认界面图标
    private String playDefaultStatusText;//默认界面文字描述

    /**
     * One resource id per pan-tilt direction (eight compass directions plus In and Out), each 0
     * when the attribute is missing.
     */
    private int playPtzDirectionLeft;
    private int playPtzDirectionLeftUp;
    private int playPtzDirectionLeftDown;
    private int playPtzDirectionRight;
    private int playPtzDirectionRightUp;
    private int playPtzDirectionRightDown;
    private int playPtzDirectionUp;
    private int playPtzDirectionDown;
    private int playPtzDirectionIn;
    private int playPtzDirectionOut;

    /**
     * The accessors below just return or replace a single field, with no checks on range or null.
     */
    public float getCellWindowCornerRadius() {
        return cellWindowCornerRadius;
    }

    public void setCellWindowCornerRadius(float cellWindowCornerRadius) {
        this.cellWindowCornerRadius = cellWindowCornerRadius;
    }

    public int getCellWindowBorderColor() {
        return cellWindowBorderColor;
    }

    public void setCellWindowBorderColor(int cellWindowBorderColor) {
        this.cellWindowBorderColor = cellWindowBorderColor;
    }

    public float getCellWindowBorderWidth() {
        return cellWindowBorderWidth;
    }

    public void setCellWindowBorderWidth(float cellWindowBorderWidth) {
        this.cellWindowBorderWidth = cellWindowBorderWidth;
    }

    public int getPlayWindowBackground() {
        return playWindowBackground;
    }

    /**
     * Setting a new background id here does not change a view until setPlayWinBackground is called
     * again.
     */
    public void setPlayWindowBackground(int playWindowBackground) {
        this.playWindowBackground = playWindowBackground;
    }

    public int getPlayWindowBackgroundColor() {
        return playWindowBackgroundColor;
    }

    public void setPlayWindowBackgroundColor(int playWindowBackgroundColor) {
        this.playWindowBackgroundColor = playWindowBackgroundColor;
    }

    public int getPlayWindowHeader() {
        return playWindowHeader;
    }

    public void setPlayWindowHeader(int playWindowHeader) {
        this.playWindowHeader = playWindowHeader;
    }

    public int getPlayWindowFooter() {
        return playWindowFooter;
    }

    public void setPlayWindowFooter(int playWindowFooter) {
        this.playWindowFooter = playWindowFooter;
    }

    public int getPlayFailedBackground() {
        return playFailedBackground;
    }

    public void setPlayFailedBackground(int playFailedBackground) {
        this.playFailedBackground = playFailedBackground;
    }

    public int getPlayFailedBackgroundColor() {
        return playFailedBackgroundColor;
    }

    public void setPlayFailedBackgroundColor(int playFailedBackgroundColor) {
        this.playFailedBackgroundColor = playFailedBackgroundColor;
    }

    public int getPlayFailedIcon() {
        return playFailedIcon;
    }

    public void setPlayFailedIcon(int playFailedIcon) {
        this.playFailedIcon = playFailedIcon;
    }

    public String getPlayFailedText() {
        return playFailedText;
    }

    public void setPlayFailedText(String playFailedText) {
        this.playFailedText = playFailedText;
    }

    public int getPlayLoadingBackground() {
        return playLoadingBackground;
    }

    public void setPlayLoadingBackground(int playLoadingBackground) {
        this.playLoadingBackground = playLoadingBackground;
    }

    public int getPlayLoadingBackgroundColor() {
        return playLoadingBackgroundColor;
    }

    public void setPlayLoadingBackgroundColor(int playLoadingBackgroundColor) {
        this.playLoadingBackgroundColor = playLoadingBackgroundColor;
    }

    public int getPlayLoadingIcon() {
        return playLoadingIcon;
    }

    public void setPlayLoadingIcon(int playLoadingIcon) {
        this.playLoadingIcon = playLoadingIcon;
    }

    public int getPlayLoadingIconWidth() {
        return playLoadingIconWidth;
    }

    public void setPlayLoadingIconWidth(int playLoadingIconWidth) {
        this.playLoadingIconWidth = playLoadingIconWidth;
    }

    public int getPlayLoadingIconHeight() {
        return playLoadingIconHeight;
    }

    public void setPlayLoadingIconHeight(int playLoadingIconHeight) {
        this.playLoadingIconHeight = playLoadingIconHeight;
    }

    public String getPlayLoadingText() {
        return playLoadingText;
    }

    public void setPlayLoadingText(String playLoadingText) {
        this.playLoadingText = playLoadingText;
    }

    public int getPlayDefaultStatusBackground() {
        return playDefaultStatusBackground;
    }

    public void setPlayDefaultStatusBackground(int playDefaultStatusBackground) {
        this.playDefaultStatusBackground = playDefaultStatusBackground;
    }

    public int getPlayDefaultStatusBackgroundColor() {
        return playDefaultStatusBackgroundColor;
    }

    public void setPlayDefaultStatusBackgroundColor(int playDefaultStatusBackgroundColor) {
        this.playDefaultStatusBackgroundColor = playDefaultStatusBackgroundColor;
    }

    public int getPlayDefaultStatusIcon() {
        return playDefaultStatusIcon;
    }

    public void setPlayDefaultStatusIcon(int playDefaultStatusIcon) {
        this.playDefaultStatusIcon = playDefaultStatusIcon;
    }

    public String getPlayDefaultStatusText() {
        return playDefaultStatusText;
    }

    public void setPlayDefaultStatusText(String playDefaultStatusText) {
        this.playDefaultStatusText = playDefaultStatusText;
    }

    public int getPlayPtzDirectionLeft() {
        return playPtzDirectionLeft;
    }

    public void setPlayPtzDirectionLeft(int playPtzDirectionLeft) {
        this.playPtzDirectionLeft = playPtzDirectionLeft;
    }

    public int getPlayPtzDirectionLeftUp() {
        return playPtzDirectionLeftUp;
    }

    public void setPlayPtzDirectionLeftUp(int playPtzDirectionLeftUp) {
        this.playPtzDirectionLeftUp = playPtzDirectionLeftUp;
    }

    public int getPlayPtzDirectionLeftDown() {
        return playPtzDirectionLeftDown;
    }

    public void setPlayPtzDirectionLeftDown(int playPtzDirectionLeftDown) {
        this.playPtzDirectionLeftDown = playPtzDirectionLeftDown;
    }

    public int getPlayPtzDirectionRight() {
        return playPtzDirectionRight;
    }

    public void setPlayPtzDirectionRight(int playPtzDirectionRight) {
        this.playPtzDirectionRight = playPtzDirectionRight;
    }

    public int getPlayPtzDirectionRightUp() {
        return playPtzDirectionRightUp;
    }

    public void setPlayPtzDirectionRightUp(int playPtzDirectionRightUp) {
        this.playPtzDirectionRightUp = playPtzDirectionRightUp;
    }

    public int getPlayPtzDirectionRightDown() {
        return playPtzDirectionRightDown;
    }

    public void setPlayPtzDirectionRightDown(int playPtzDirectionRightDown) {
        this.playPtzDirectionRightDown = playPtzDirectionRightDown;
    }

    public int getPlayPtzDirectionUp() {
        return playPtzDirectionUp;
    }

    public void setPlayPtzDirectionUp(int playPtzDirectionUp) {
        this.playPtzDirectionUp = playPtzDirectionUp;
    }

    public int getPlayPtzDirectionDown() {
        return playPtzDirectionDown;
    }

    public void setPlayPtzDirectionDown(int playPtzDirectionDown) {
        this.playPtzDirectionDown = playPtzDirectionDown;
    }

    public int getPlayPtzDirectionIn() {
        return playPtzDirectionIn;
    }

    public void setPlayPtzDirectionIn(int playPtzDirectionIn) {
        this.playPtzDirectionIn = playPtzDirectionIn;
    }

    public int getPlayPtzDirectionOut() {
        return playPtzDirectionOut;
    }

    public void setPlayPtzDirectionOut(int playPtzDirectionOut) {
        this.playPtzDirectionOut = playPtzDirectionOut;
    }

    /**
     * Package-private, so objects are created from within this package, with the Context and
     * AttributeSet of the view being inflated. All fields are filled here in one pass.
     */
    PlayWindowResource(Context context, AttributeSet attrs){
        // Resolves the attributes declared in the PlayWindow styleable against this AttributeSet;
        // any attribute it does not supply yields the default passed to each getter below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.PlayWindow);

        cellWindowCornerRadius = typedArray.getDimension(R.styleable.PlayWindow_cellWindowCornerRadius,0f);
        // getColor with Color.RED as fallback; every other color read uses 0 instead.
        cellWindowBorderColor = typedArray.getColor(R.styleable.PlayWindow_cellWindowBorderColor,Color.RED);
        cellWindowBorderWidth = typedArray.getDimension(R.styleable.PlayWindow_cellWindowBorderWidth,0f);

        playWindowBackground = typedArray.getResourceId(R.styleable.PlayWindow_playWindowBackground,0);
        // A color of 0 here is both "absent" and transparent; see setPlayWinBackground for how
        // that is handled.
        playWindowBackgroundColor = typedArray.getColor(R.styleable.PlayWindow_playWindowBackgroundColor,0);

        playWindowHeader = typedArray.getResourceId(R.styleable.PlayWindow_playWindowHeaderView,0);
        playWindowFooter = typedArray.getResourceId(R.styleable.PlayWindow_playWindowFooterView,0);

        playFailedBackground = typedArray.getResourceId(R.styleable.PlayWindow_playFailedBackground,0);
        playFailedBackgroundColor = typedArray.getColor(R.styleable.PlayWindow_playFailedBackgroundColor,0);
        playFailedIcon = typedArray.getResourceId(R.styleable.PlayWindow_playFailedIcon,0);
        // getString returns null rather than an empty string when the attribute is absent, so
        // callers must handle null texts.
        playFailedText = typedArray.getString(R.styleable.PlayWindow_playFailedText);

        playLoadingBackground = typedArray.getResourceId(R.styleable.PlayWindow_playLoadingBackground,0);
        playLoadingBackgroundColor = typedArray.getColor(R.styleable.PlayWindow_playLoadingBackgroundColor,0);
        playLoadingIcon = typedArray.getResourceId(R.styleable.PlayWindow_playLoadingIcon,0);
        // Pixel sizes, not raw dp values; the conversion uses the display metrics of this context.
        playLoadingIconWidth = typedArray.getDimensionPixelSize(R.styleable.PlayWindow_playLoadingIconWidth,0);
        playLoadingIconHeight = typedArray.getDimensionPixelSize(R.styleable.PlayWindow_playLoadingIconHeight,0);
        playLoadingText = typedArray.getString(R.styleable.PlayWindow_playLoadingText);

        playDefaultStatusBackground = typedArray.getResourceId(R.styleable.PlayWindow_playDefaultStatusBackground,0);
        playDefaultStatusBackgroundColor = typedArray.getColor(R.styleable.PlayWindow_playDefaultStatusBackgroundColor,0);
        playDefaultStatusIcon = typedArray.getResourceId(R.styleable.PlayWindow_playDefaultStatusIcon,0);
        playDefaultStatusText = typedArray.getString(R.styleable.PlayWindow_playDefaultStatusText);

        // Direction image ids for pan-tilt control; each is read independently, so some directions
        // may be 0 while others are set.
        playPtzDirectionLeft = typedArray.getResourceId(R.styleable.PlayWindow_playPtzDirectionLeft,0);
        playPtzDirectionLeftUp = typedArray.getResourceId(R.styleable.PlayWindow_playPtzDirectionLeftUp,0);
        playPtzDirectionLeftDown = typedArray.getResourceId(R.styleable.PlayWindow_playPtzDirectionLeftDown,0);
        playPtzDirectionRight = typedArray.getResourceId(R.styleable.PlayWindow_playPtzDirectionRight,0);
        playPtzDirectionRightUp = typedArray.getResourceId(R.styleable.PlayWindow_playPtzDirectionRightUp,0);
        playPtzDirectionRightDown = typedArray.getResourceId(R.styleable.PlayWindow_playPtzDirectionRightDown,0);
        playPtzDirectionUp = typedArray.getResourceId(R.styleable.PlayWindow_playPtzDirectionUp,0);
        playPtzDirectionDown = typedArray.getResourceId(R.styleable.PlayWindow_playPtzDirectionDown,0);
        playPtzDirectionIn = typedArray.getResourceId(R.styleable.PlayWindow_playPtzDirectionIn,0);
        playPtzDirectionOut = typedArray.getResourceId(R.styleable.PlayWindow_playPtzDirectionOut,0);

        // Must come after every read: the TypedArray is handed back to the system and must not be
        // used again. Any new attribute read has to be placed above this call.
        typedArray.recycle();
    }

    /**
     * Applies the window background to the given view, choosing the drawable resource first, then
     * the color, and otherwise leaving the view's current background untouched. For example, with
     * both a resource and a color set, only the resource is applied.
     */
    public void setPlayWinBackground(View windowBackground){
        // A non-zero id wins even when a color is also configured.
        if(playWindowBackground != 0){
            windowBackground.setBackgroundResource(playWindowBackground);
        }else if(playWindowBackgroundColor != 0){
            windowBackground.setBackgroundColor(playWindowBackgroundColor);
        }
    }
}
