/*
 * Random numbers.
 */
package com.velmetia.kyauto.Util;

import java.util.Random;

public class RandomUtil {

    private static final Random sRandom = new Random();

    //返回 [min, max) 之间的整数
    public static int getRandomNum(int min, int max) {
        return min + sRandom.nextInt(max - min);
    }
}
