package common.math;

/**
 * Angle and number helpers shared by the scene, the sensor code and the texture tables.
 */
public final class AngleUtil {

    private AngleUtil() {
    }

    /**
     * Wraps a value into [0, modulus), so -90 with modulus 360 gives 270.
     */
    public static float wrap(float value, float modulus) {
        // Java's % keeps the sign of the value, so -90 % 360 is -90, and adding 360 gives 270. A
        // value of 730 gives 10.
        float wrapped = value % modulus;
        return wrapped < 0.0f ? wrapped + modulus : wrapped;
    }

    public static float toDegrees(float radians) {
        return (float) Math.toDegrees(radians);
    }

    /**
     * Spaces at either end are dropped. Any other bad text throws NumberFormatException.
     */
    public static int parseInt(String text) {
        return Integer.parseInt(text.trim());
    }

    public static float parseFloat(String text) {
        return Float.parseFloat(text.trim());
    }
}
