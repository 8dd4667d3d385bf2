package com.galtedex.player.ui.setting.motion.view;

/**
 * Edge number of a motion area as a segment between two points.
 */
public class PointLine {
    private int number;
    private Point start;
    private Point end;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Point getStart() {
        return start;
    }

    public void setStart(Point start) {
        this.start = start;
    }

    public Point getEnd() {
        return end;
    }

    public void setEnd(Point end) {
        this.end = end;
    }
}
