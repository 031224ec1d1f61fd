/*
 * Chooses how a module page's loaded data is shown. With empty HTML it hides the web view and
 * renders native content into the content layout, applying an optional background colour and
 * image. With HTML it hides the layout and loads the markup into the web view against the server's
 * base URL. Both branches end by refreshing the page view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.ModulePageView;

public final class ModulePageContentUpdater implements Runnable {
    private ModulePageView view;

    public ModulePageContentUpdater(ModulePageView view) {
        this.view = view;
    }

    public final void run() {
        if (ModulePageView.getPageData(this.view).html.equals("")) {
            ModulePageView.getWebView(this.view).setVisibility(View.GONE);
            ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);
            // A colour of 0 counts as unset, so a zero colour value is never applied.
            if (ModulePageView.getPageData(this.view).backgroundColor != 0) {
                ModulePageView.getContentLayout(this.view).setBackgroundColor(ModulePageView.getPageData(this.view).backgroundColor);
            }
            // Null and empty image strings both skip the background task.
            if (!(ModulePageView.getPageData(this.view).backgroundImage == null || ModulePageView.getPageData(this.view).backgroundImage.equals(""))) {
                new BackgroundImageTask(ModulePageView.getActivity(this.view), ModulePageView.getContentLayout(this.view), ModulePageView.getPageData(this.view).backgroundImage).execute();
            }
            ModulePageView.getRenderer(this.view).render(ModulePageView.getPageData(this.view), ModulePageView.getActivity(this.view));
            // Loading is cleared here only for native rendering; on the HTML path the web view
            // client's onPageFinished clears it.
            ModulePageView.setLoading(this.view, false);
        } else {
            ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
            ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
            // The server base URL lets relative links and resources in the HTML resolve against
            // the server.
            ModulePageView.getWebView(this.view).loadDataWithBaseURL(ServerConfig.getServerUrl(ModulePageView.getActivity(this.view), ""), ModulePageView.getPageData(this.view).html, "text/html", "utf-8", "");
        }
        ModulePageView.refresh(this.view);
    }
}
