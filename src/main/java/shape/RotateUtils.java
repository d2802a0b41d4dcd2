package shape;

import android.graphics.Point;

public class RotateUtils {

    /**
     * Rotates the point in place by angle degrees around (centerX, centerY).
     */
    public static void rotatePoint(Point point, float centerX, float centerY, float angle) {
        double radians = Math.toRadians(angle);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        float dx = point.x - centerX;
        float dy = point.y - centerY;
        point.x = (int) Math.round(centerX + dx * cos - dy * sin);
        point.y = (int) Math.round(centerY + dx * sin + dy * cos);
    }
}
