/*
 * Click handler for a whole row layout. It holds the adapter, which supplies the context and the
 * view, and the entry whose action it routes.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;

final class PersonalCenterRowClickListener
    implements android.view.View.OnClickListener
{

    PersonalCenterRowClickListener(PersonalCenterAdapter personalcenteradapter, PersonalCenterItem personalcenteritem)
    {
        superHolder = personalcenteradapter;
        item = personalcenteritem;
    }

    /**
     * Routes the item's action first, then marks the personal center view as having a selected
     * item.
     */
    @Override
    public final void onClick(View view)
    {
        // An exception from route skips the selection flag, so the view is marked only after
        // routing returns.
        ActionRouter.route(superHolder.context, item.actionItem, null);
        WeShopPersonalCenterView.setItemSelected(superHolder.view, true);
    }

    private PersonalCenterAdapter superHolder;
    private PersonalCenterItem item;
}
