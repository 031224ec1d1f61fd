/*
 * Opens a single-choice dialog of small, medium and large text sizes with the current size
 * checked. The stored txtSize holds a TextAppearance style id and defaults to Small.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentTextSizeMenuListener
  implements MenuItem.OnMenuItemClickListener
{
  final ContentShowView view;

  public ContentTextSizeMenuListener(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem)
  {
    int textSize = this.view.context.getSharedPreferences("htmlshow", 0).getInt("txtSize", android.R.style.TextAppearance_Small);
    // Small maps to index 0 and Medium to 1. Large, or any other stored value, maps to 2.
    int checkedItem = textSize == android.R.style.TextAppearance_Small ? 0 : textSize == android.R.style.TextAppearance_Medium ? 1 : 2;
    // The dialog is kept in view.dialog, and a pick goes to TextSizeChoiceListener, which is given
    // this listener and so its view.
    this.view.dialog = new AlertDialog.Builder(this.view.context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.content_text_size).setSingleChoiceItems(new CharSequence[] { this.view.context.getString(R.string.text_small), this.view.context.getString(R.string.text_medium), this.view.context.getString(R.string.text_large) }, checkedItem, new TextSizeChoiceListener(this)).show();
    return false;
  }
}
