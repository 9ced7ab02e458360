// Stand-in for the mediation ad SDK's request settings: the position id and, for template
// ads, the container the creative renders into.
package com.xiaomi.ad.mediation;

import android.view.ViewGroup;

public class MMAdConfig {
    public String adPositionId;
    public ViewGroup container;

    public MMAdConfig(String adPositionId, ViewGroup container) {
        this.adPositionId = adPositionId;
        this.container = container;
    }
}
