package com.dornelia.ads;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

/** A feed ad load listener; its tag carries the position id it loads for. */
public abstract class FeedAdListenerBase implements MMAdFeed.FeedAdListener {
    public String tag;
}
