/*
 * Cycles the detail page's picture gallery back and forth on its own thread. Every three seconds
 * it reads the selected position, clears the page's manual-scroll flag and scrolls one step in the
 * current direction. Once an end is reached, it flips the direction flag stored on the page.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class WeShopDetailAutoScroller implements Runnable {
    private WeShopDetailPageView pageView;

    public WeShopDetailAutoScroller(WeShopDetailPageView detailView) {
        this.pageView = detailView;
    }

    // advances the gallery every 3 seconds, reversing direction at either end
    public final void run() {
        // Runs until the thread is interrupted.
        while (true) {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException localInterruptedException) {
                // Interruption is the only way out of the loop, so the thread running this must be
                // interrupted to stop the scrolling.
                return;
            }
            int i = WeShopDetailPageView.getGallery(this.pageView).getSelectedItemPosition();
            WeShopDetailPageView.setManualScroll(this.pageView, false);
            if(WeShopDetailPageView.isScrollingBackward(this.pageView)){
                WeShopDetailPageView.getGallery(this.pageView).scrollBackward();
                // The position i is read before scrolling, so with four pictures the backward run
                // still scrolls at index 0 and only the next tick goes forward; the forward check
                // works the same way against index 3.
                if(i<=0){
                    WeShopDetailPageView.setScrollingBackward(this.pageView, !WeShopDetailPageView.isScrollingBackward(this.pageView));
                }
            }else {
                WeShopDetailPageView.getGallery(this.pageView).scrollForward();
                if(i>=WeShopDetailPageView.getDetail(this.pageView).goods.pictures.size()-1){
                    WeShopDetailPageView.setScrollingBackward(this.pageView, !WeShopDetailPageView.isScrollingBackward(this.pageView));
                }
            }
        }
    }
}
