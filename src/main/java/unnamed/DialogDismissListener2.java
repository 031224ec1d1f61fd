package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopAroundView;

/**
 * Dialog button that only closes the dialog. The view argument is ignored.
 */
public final class DialogDismissListener2
  implements DialogInterface.OnClickListener
{
  public DialogDismissListener2(WeShopAroundView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
