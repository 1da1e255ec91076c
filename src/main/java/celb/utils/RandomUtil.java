package celb.utils;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    public static int random(int bound) {
        return RANDOM.nextInt(bound);
    }
}
