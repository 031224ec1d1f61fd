/*
 * Hands a menu to a ContentShowView and has the view rebuild it.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3218557.view.ContentShowView;

public class ContentMenuBinder {
    public final ContentShowView contentView;

    public ContentMenuBinder(final ContentShowView contentView) {
        this.contentView = contentView;
    }

    public void updateMenu(final Menu menu) {
        contentView.mMenu = menu;
        // The menu is stored first so that reloadMenu works on it; the flag is true when OrgURL is
        // non-empty.
        contentView.reloadMenu(!contentView.OrgURL.equals(""));
    }
}
