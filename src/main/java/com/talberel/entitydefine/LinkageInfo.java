/*
 * Plain mutable holder for one linkage entry: three double values named horizontal, vertical and
 * zoom, the linked device and channel ids with a second pair of old ids beside them, a preset
 * flag, a count and an exceed flag. Each method reads or writes one field with no checks, so nulls
 * and any numbers pass through unchanged.
 */
package com.talberel.entitydefine;

public class LinkageInfo extends DataInfo{

	private double mHorizontal;
	private double mVertical;
	private double mZoom;
	private String mLinkDeviceId;
	private String mLinkChannelId;
	private boolean mHasPreset;
	private int mNum;
    /**
     * The old ids are separate fields, and nothing here copies the current ids into them, so a
     * caller that wants both pairs must set each one itself.
     */
    private String mOldLinkDeviceId;
    private String mOldLinkChannelId;
    private boolean isExceed;

	public double getHorizontal() {
		return mHorizontal;
	}

	public void setHorizontal(double horizontal) {
		mHorizontal = horizontal;
	}

	public double getVertical() {
		return mVertical;
	}

	public void setVertical(double vertical) {
		mVertical = vertical;
	}

	public double getZoom() {
		return mZoom;
	}

	public void setZoom(double zoom) {
		mZoom = zoom;
	}

	public String getLinkDeviceId() {
		return mLinkDeviceId;
	}

	public void setLinkDeviceId(String linkDeviceId) {
		mLinkDeviceId = linkDeviceId;
	}

	public String getLinkChannelId() {
		return mLinkChannelId;
	}

	public void setLinkChannelId(String linkChannelId) {
		mLinkChannelId = linkChannelId;
	}

	public boolean isHasPreset() {
		return mHasPreset;
	}

	public void setHasPreset(boolean hasPreset) {
		mHasPreset = hasPreset;
	}

	public int getNum() {
		return mNum;
	}

	public void setNum(int num) {
		mNum = num;
	}

    public String getOldLinkDeviceId() {
        return mOldLinkDeviceId;
    }

    public void setOldLinkDeviceId(String oldLinkDeviceId) {
        mOldLinkDeviceId = oldLinkDeviceId;
    }

    public String getOldLinkChannelId() {
        return mOldLinkChannelId;
    }

    public void setOldLinkChannelId(String oldLinkChannelId) {
        mOldLinkChannelId = oldLinkChannelId;
    }

    /**
     * The accessors are named setIsExceed and getIsExceed rather than isExceed, so bean-style
     * tools see a property called isExceed, not exceed.
     */
    public void setIsExceed(boolean isExceed){
        this.isExceed = isExceed;
    }

    public boolean getIsExceed() {
        return isExceed;
    }
}
