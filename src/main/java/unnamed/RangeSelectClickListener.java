/*
 * Confirms a choice made in a range dialog on the order submit view. It closes the dialog, stores
 * the MyRange value as the selected range in the view's range data, and writes that value into the
 * range text view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.MyRange;
import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

public final class RangeSelectClickListener
    implements android.view.View.OnClickListener
{

    public RangeSelectClickListener(WeShopOrderSubmitView weshoporderviewsubmit, Dialog dialog1, MyRange myrange)
    {
        submitView = weshoporderviewsubmit;
        dialog = dialog1;
        range = myrange;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
        // Formatting reads range.getValue() a second time. With a value of 3, the
        // order_range_label pattern receives the Integer 3 as its only argument.
        WeShopOrderSubmitView.getRangeData(submitView).selectedRange = range.getValue();
        WeShopOrderSubmitView.getRangeTextView(submitView).setText(String.format(submitView.getResources().getString(R.string.order_range_label), new Object[] {
            Integer.valueOf(range.getValue())
        }));
    }

    private Dialog dialog;
    private MyRange range;
    private WeShopOrderSubmitView submitView;
}
