/*
 * Returns true with the given probability by testing a fresh uniform draw in [0, 1) against it;
 * 0.05 gives true about 5% of the time.
 */
package voiceapp.commands.tv.lg.utils;

import java.util.Random;

public class RandomUtils {

    private static double getRandomDouble(){
        return new Random().nextDouble();
    }

    public static boolean trueWithPercentage(double percentage) {
        double rand = getRandomDouble();
        return rand < percentage;
    }

}
