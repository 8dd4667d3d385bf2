package com.galtedex.player.ui.setting.motion.view;

/**
 * Whether two edges of a motion area cross (touching ends count as crossing).
 */
public class SegmentsIntersect {
    private final PointLine first;
    private final PointLine second;

    public SegmentsIntersect(PointLine first, PointLine second) {
        this.first = first;
        this.second = second;
    }

    public boolean isSegmentsIntersect() {
        Point a = first.getStart(), b = first.getEnd(), c = second.getStart(), d = second.getEnd();
        float d1 = cross(c, d, a), d2 = cross(c, d, b), d3 = cross(a, b, c), d4 = cross(a, b, d);
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true;
        }
        return (d1 == 0 && onSegment(c, d, a)) || (d2 == 0 && onSegment(c, d, b))
                || (d3 == 0 && onSegment(a, b, c)) || (d4 == 0 && onSegment(a, b, d));
    }

    // Cross product of (q - p) and (r - p): its sign tells on which side of p-q the point r lies.
    private static float cross(Point p, Point q, Point r) {
        return (q.getX() - p.getX()) * (r.getY() - p.getY()) - (q.getY() - p.getY()) * (r.getX() - p.getX());
    }

    private static boolean onSegment(Point p, Point q, Point r) {
        return Math.min(p.getX(), q.getX()) <= r.getX() && r.getX() <= Math.max(p.getX(), q.getX())
                && Math.min(p.getY(), q.getY()) <= r.getY() && r.getY() <= Math.max(p.getY(), q.getY());
    }
}
