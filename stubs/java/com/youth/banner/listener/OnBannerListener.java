// Stand-in for youth banner 1.x (not served by any registry): click callback of a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
