/*
 * Decides whether two numbers of mixed types are equal, for boxed or primitive operands. The
 * Number,Number overload reads arg1's runtime class, unboxes it to int, long, float or double, and
 * passes it to the matching primitive overload. That overload reads arg2's runtime class the same
 * way and compares with ==, so Java's binary numeric promotion picks the comparison type. Only
 * Integer, Short, Byte, Long, Float and Double are accepted; any other Number subclass raises
 * UnsupportedOperationException naming its class.
 */
package numeric.compare;

public class EqualityCompare {


    /**
     * 等于比较
     */
    public static boolean equalTo(long arg1, Number arg2) {
        boolean r = false;
        if (arg2 instanceof Integer || arg2 instanceof Short || arg2 instanceof Byte) {
            r = arg1 == arg2.intValue();
        } else if (arg2 instanceof Long) {
            r = arg1 == arg2.longValue();
        } else if (arg2 instanceof Float) {
            // arg1 is converted to float here, so large longs lose precision: equalTo(16777217L,
            // 16777216f) is true, because 16777217 rounds to 16777216 as a float.
            r = arg1 == arg2.floatValue();
        } else if (arg2 instanceof Double) {
            // Converting a long to double is exact only up to 2^53, so 9007199254740993L compares
            // equal to 9007199254740992.0.
            r = arg1 == arg2.doubleValue();
        } else {
            // A null arg2 fails every instanceof test and reaches this branch, where getClass()
            // throws NullPointerException instead.
            throw new UnsupportedOperationException(arg2.getClass().getName() + "不支持该类型的加操作");
        }
        return r;
    }

    /**
     * 等于比较
     */
    public static boolean equalTo(Number arg1, Number arg2) {
        boolean r = false;
        if (arg1 instanceof Integer || arg1 instanceof Short || arg1 instanceof Byte) {
            // Short and Byte widen to int without loss, so they share the int overload.
            r = equalTo(arg1.intValue(), arg2);
        } else if (arg1 instanceof Long) {
            r = equalTo(arg1.longValue(), arg2);
        } else if (arg1 instanceof Float) {
            r = equalTo(arg1.floatValue(), arg2);
        } else if (arg1 instanceof Double) {
            r = equalTo(arg1.doubleValue(), arg2);
        } else {
            throw new UnsupportedOperationException(arg1.getClass().getName() + "不支持该类型的加操作");
        }
        return r;
    }


    /**
     * 等于比较
     */
    public static boolean equalTo(int arg1, Number arg2) {
        boolean r = false;
        if (arg2 instanceof Integer || arg2 instanceof Short || arg2 instanceof Byte) {
            r = arg1 == arg2.intValue();
        } else if (arg2 instanceof Long) {
            r = arg1 == arg2.longValue();
        } else if (arg2 instanceof Float) {
            r = arg1 == arg2.floatValue();
        } else if (arg2 instanceof Double) {
            r = arg1 == arg2.doubleValue();
        } else {
            throw new UnsupportedOperationException(arg2.getClass().getName() + "不支持该类型的加操作");
        }
        return r;
    }

    /**
     * 等于比较
     */
    public static boolean equalTo(float arg1, Number arg2) {
        boolean r = false;
        if (arg2 instanceof Integer || arg2 instanceof Short || arg2 instanceof Byte) {
            r = arg1 == arg2.intValue();
        } else if (arg2 instanceof Long) {
            r = arg1 == arg2.longValue();
        } else if (arg2 instanceof Float) {
            r = arg1 == arg2.floatValue();
        } else if (arg2 instanceof Double) {
            // The float is widened to double exactly, so equalTo(0.1f, 0.1) is false: 0.1f becomes
            // 0.100000001490116..., not 0.1.
            r = arg1 == arg2.doubleValue();
        } else {
            throw new UnsupportedOperationException(arg2.getClass().getName() + "不支持该类型的加操作");
        }
        return r;
    }


    /**
     * 等于比较
     */
    public static boolean equalTo(double arg1, Number arg2) {
        boolean r = false;
        if (arg2 instanceof Integer || arg2 instanceof Short || arg2 instanceof Byte) {
            r = arg1 == arg2.intValue();
        } else if (arg2 instanceof Long) {
            r = arg1 == arg2.longValue();
        } else if (arg2 instanceof Float) {
            r = arg1 == arg2.floatValue();
        } else if (arg2 instanceof Double) {
            // NaN is unequal to everything, itself included, so equalTo(Double.NaN, Double.NaN)
            // returns false.
            r = arg1 == arg2.doubleValue();
        } else {
            throw new UnsupportedOperationException(arg2.getClass().getName() + "不支持该类型的加操作");
        }
        return r;
    }
}
