package com.dornelia.ads;

public final class TextBuilder {
    public static StringBuilder joinFields(String prefix, int value1, String separator, int value2, String suffix) {
        return new StringBuilder().append(prefix).append(value1).append(separator).append(value2).append(suffix);
    }
}
