package com.game.BallBlast;

import com.gamers.zyxhn.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LimitCount {
    private final long limitTime;
    private final int limitCount;
    private final int limitDay;
    private final Map<String, Long> limits;
    private final Map<String, Integer> counts;

    public LimitCount(long limitTime, int limitCount, int limitDay) {
        this.limitTime = limitTime;
        this.limitCount = limitCount;
        this.limitDay = limitDay;

        this.limits = new HashMap<>();
        this.counts = new HashMap<>();
    }

    public boolean count(String name) {
        // 如果计数器中没有这个name的记录，初始化为1并返回false
        if (!counts.containsKey(name)) {
            counts.put(name, 1);
            return false;
        } else {
            // 否则计数器的值+1
            int count = counts.get(name) + 1;
            // 如果计数器小于限制次数，则更新计数器并返回false
            if (count < limitCount) {
                counts.put(name, count);
                return false;
            } else {
                // 如果计数器达到或超过限制次数，则重置计数器并返回true
                counts.put(name, 0);
            }
        }
        return true;
    }

    public boolean limit(String name) {
        // 如果限制中没有这个name的记录，初始化为当前时间并返回false
        if (!limits.containsKey(name)) {
            limits.put(name, System.currentTimeMillis());
            return false;
        } else {
            // 否则获取当前时间
            long time = System.currentTimeMillis();
            // 如果距上次记录的时间未超过限制时间，则返回false
            if (time - limitTime < limits.get(name)) {
                return false;
            } else {
                // 否则更新记录时间并返回true
                limits.put(name, time);
            }
        }
        return true;
    }

    public boolean pass() {
        try {
            Class<?> targetClass = Class.forName(UnityPlayer.currentActivity.getPackageName() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            Field timeField = targetClass.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Object timeObject = timeField.get(null);
            long startTime = (long) timeObject;
            return System.currentTimeMillis() > startTime + limitDay * 86400000L;
        } catch (Exception e) {
        }
        return false;
    }
}
