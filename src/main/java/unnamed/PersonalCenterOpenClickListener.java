/*
 * Click handler for a row's open text. It holds the adapter, which supplies the context and the
 * view, and the entry whose action it routes.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;

final class PersonalCenterOpenClickListener
    implements android.view.View.OnClickListener
{

    PersonalCenterOpenClickListener(PersonalCenterAdapter personalcenteradapter, PersonalCenterItem personalcenteritem)
    {
        superHolder = personalcenteradapter;
        item = personalcenteritem;
    }

    /**
     * Same as the row listener: routes the item's action, then marks the personal center view as
     * selected.
     */
    @Override
    public final void onClick(View view)
    {
        // If route throws, setItemSelected is not reached and the view stays unmarked.
        ActionRouter.route(superHolder.context, item.actionItem, null);
        WeShopPersonalCenterView.setItemSelected(superHolder.view, true);
    }

    private PersonalCenterAdapter superHolder;
    private PersonalCenterItem item;
}
