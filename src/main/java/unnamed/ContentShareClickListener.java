/*
 * Click handler that opens ShareActivity for one content item. It passes the ActionItem under
 * "ActionItem" and the share title under "Title". The item and ShareInfo are fixed when the
 * listener is built, while the title is read at click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.ShareActivity;
import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentShareClickListener
  implements View.OnClickListener
{
  private ContentShowView view;
  private ActionItem item;
  private ShareInfo share;

  public ContentShareClickListener(ContentShowView contentShowView, ActionItem actionItem, ShareInfo shareInfo)
  {
    this.view = contentShowView;
    this.item = actionItem;
    this.share = shareInfo;
  }

  @Override
  public final void onClick(View clickedView)
  {
    Intent intent = new Intent(this.view.context, ShareActivity.class);
    intent.putExtra("ActionItem", this.item);
    intent.putExtra("Title", this.share.title);
    this.view.context.startActivity(intent);
  }
}
