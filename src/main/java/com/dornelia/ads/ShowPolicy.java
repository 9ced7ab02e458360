package com.dornelia.ads;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** A percentage rule from the config: the current key's percentage is the chance it applies. */
public class ShowPolicy {
    private final Random random = new Random();

    public String configId = "";
    public String currentKey = "";
    public final Map<String, Integer> percentages = new HashMap<>();

    /** True with the given chance, in percent. */
    public boolean roll(int percent) {
        return random.nextInt(100) < percent;
    }
}
