package com.galmedor.ads;

import android.view.View;

/** Closes the floating ad: dismisses it, tells the callback and reports it. */
public class CloseClickListener implements View.OnClickListener {
    private final FeedAdLoadHandler handler;

    public CloseClickListener(FeedAdLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        AdController controller = handler.controller;
        controller.dismissPopup();
        controller.resetState();
        controller.notifyCallback(handler.callback, 2);
        controller.reportEvent(handler.activity, handler.positionId, handler.adTitle, handler.adKey, "", handler.sceneId, 2, "");
    }
}
