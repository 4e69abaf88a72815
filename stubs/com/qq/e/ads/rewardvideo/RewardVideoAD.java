// Stand-in for the GDT ad service: every load answers that there is no ad, and nothing is shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        listener.onError(new AdError(5004, "no ad"));
    }

    public boolean hasShown() {
        return false;
    }

    public long getExpireTimestamp() {
        // Fixed at 0, though the real one gives the ad's expiry.
        return 0;
    }

    public void showAD() {
    }
}
