package com.galtedex.player.ui.setting.motion.view;

/**
 * Edge number of a motion area, joining the corner at index start to the corner at index end.
 */
public class Line {
    private int number;
    private int start;
    private int end;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
