/*
 * Geometry helpers for the motion area. One extends a segment past its end point; the other tests
 * whether a point lies inside a polygon using the even-odd ray rule.
 */
package com.galtedex.player.ui.setting.motion.view;

import java.util.List;

public class DistanceUtils {

    //计算D点的坐标
    public static Point getOverLinePoint(Point A, Point B) {
        // Returns the point 40 units beyond B along the direction from A to B, truncated to int:
        // A(0,0) and B(30,40) give length 50 and the point (54,72).
        float dstAB = (float) Math.sqrt((B.getX() - A.getX()) * (B.getX() - A.getX()) + (B.getY() - A.getY()) * (B.getY() - A.getY()));

        return new Point((int) (B.getX() + 40.0f / dstAB * (B.getX() - A.getX())), (int) (B.getY() + 40.0f / dstAB * (B.getY() -
                A.getY())));
    }

    /**
     * 判断点是否在多边形内。
     *
     * @param point    检测点
     * @param polygonPoints 多边形的点
     * @return 点在多边形内返回true,否则返回false
     */
    public static boolean containsPoint(Point point, List<Point> polygonPoints) {
        boolean isInside = false;
        int pointCount = polygonPoints.size();
        // 射线法：统计检测点向右的射线与多边形各边的交点数
        for (int i = 0; i < pointCount; i++) {
            Point startPoint = polygonPoints.get(i);
            Point endPoint = polygonPoints.get((i + 1) % pointCount);
            // Horizontal edges are skipped, and the half-open range on y counts a vertex shared by
            // two edges only once. With no points the loop never runs and the result is false.
            if (startPoint.getY() == endPoint.getY()) {
                continue;
            }
            if (point.getY() < Math.min(startPoint.getY(), endPoint.getY())) {
                continue;
            }
            if (point.getY() >= Math.max(startPoint.getY(), endPoint.getY())) {
                continue;
            }

            if ((point.getY() - startPoint.getY()) * (endPoint.getX() - startPoint.getX()) / (endPoint.getY() - startPoint.getY()) + startPoint.getX() > point.getX()) {
                isInside = !isInside;
            }
        }

        return isInside;
    }
}
