/*
 * Supplies a stateless dialog button listener. which is never read, so any button it is set on
 * simply closes its dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopAroundView;

/**
 * Dialog button that only closes the dialog. The view argument is ignored.
 */
public final class AroundDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public AroundDialogDismissListener(WeShopAroundView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
