/*
 * Holds photo-picking options. Defaults are one image, no editing, original size and no thumbnail,
 * with sourceType left unset.
 */
package com.landatix.plugin;

class PhotoData{
    private boolean allowEdit = false;
    private int count = 1;
    private String sourceType;
    private String sizeType = "original";
    private boolean needThumbnail;

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    /**
     * Only the exact text "original" counts, so "compressed::0.5" is not original.
     */
    public boolean isOriginal(){

        return sizeType != null && sizeType.equals("original");
    }

    /**
     * "compressed::0.5" splits into an empty part and "0.5", giving 0.5. Any value without the
     * marker returns 0.1. Non-numeric text after the marker makes parseDouble throw
     * NumberFormatException.
     */
    public double compressed(){
        double sample = 0.1;
        if (sizeType != null && sizeType.contains("compressed::")){
            String[] content = sizeType.split("compressed::");

           sample =  Double.parseDouble(content[1]);
        }
        return sample;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSizeType() {
        return sizeType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public boolean isNeedThumbnail() {
        return needThumbnail;
    }

    public void setNeedThumbnail(boolean needThumbnail) {
        this.needThumbnail = needThumbnail;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
