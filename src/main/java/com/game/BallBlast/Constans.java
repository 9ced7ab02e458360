package com.game.BallBlast;

import com.gamers.zyxhn.mi.StringFog;

public class Constans {
    public final static String MI_FLOAT_ICON_ID= StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String DEFAULT_BANNER_POSITION_ID= StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String DEFAULT_INTERSTIAL_POSITION_ID= StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String SUPPLY_BANNER_POSITION_ID= StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String SUPPLY_INTERSTIAL_POSITION_ID= StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String DEFAULT_RewardVideo_POSITION_ID=StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String AppId=StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String AppKey=StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String APP_ID="";
    public static String SPLASH_POSITION_ID= StringFog.decrypt(new byte[]{}, new byte[]{});

}
