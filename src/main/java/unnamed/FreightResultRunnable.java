/*
 * Applies a freight reply on the view's handler. On success it writes freight text into the first
 * entry of each shop group and refreshes the cart list. It then recomputes the extra cost as the
 * sum of the paid freight fees and shows total minus discount plus that cost. On failure it shows
 * the server message.
 */
package unnamed;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopOrderCartView;

final class FreightResultRunnable implements Runnable {
	private FreightCalcRunnable task;
	private FreightResult result;
	
	FreightResultRunnable(FreightCalcRunnable task, FreightResult result)
	{
	  this.task = task;
	  this.result = result;
	}

	public final void run() {
		if (this.result.status.success)
	    {
	      for (int i = 0; i < this.task.task.view.shopGroups.size(); i++)
	      {
	        // Only the first CartEntry of a group gets freight text. Its shopId is matched against
	        // each entry's shopId.
	        CartEntry item = this.task.task.view.shopGroups.get(i).get(0);
	        int j = 0;
	        while (j < this.result.entries.size())
	        {
	          // Every reply entry is compared, so when several entries share the group's shop id,
	          // the last one's text wins.
	          if (item.shopId == ((FreightEntry)this.result.entries.get(j)).shopId)
	            switch (((FreightEntry)this.result.entries.get(j)).freight.type)
	            {
	            // Types -1 and 0 put the free-freight string in code and the server text in
	            // displayName. Type 1 puts the server text in code and the formatted fee in
	            // displayName. Any other type leaves the entry unchanged.
	            case -1:
	            case 0:
	              item.code = WeShopOrderCartView.getActivity(this.task.task.view).getResources().getString(R.string.weshop_freight_free);
	              item.displayName = ((FreightEntry)this.result.entries.get(j)).freight.text;
	              break;
	            case 1:
	              item.code = ((FreightEntry)this.result.entries.get(j)).freight.text;
	              item.displayName = ((FreightEntry)this.result.entries.get(j)).freight.fee.getDisplayText();
	            }
	          j++;
	        }
	      }
	      WeShopOrderCartView.getCartAdapter(this.task.task.view).notifyDataSetChanged();

	      // The extra cost is reset before summing, so a later reply replaces the earlier freight
	      // instead of adding to it.
	      WeShopOrderCartView.setExtraCost(this.task.task.view, 0);
	      for (int i = 0; i < this.result.entries.size(); i++) {
	        FreightInfo yunfei = ((FreightEntry)this.result.entries.get(i)).freight;
	        // Only positive types with a non-empty amount count; for example, fees "5.00" and
	        // "3.5" give an extra cost of 8.5.
	        if ((yunfei.type > 0) && (yunfei.fee != null) && (yunfei.fee.amount != null) && (!yunfei.fee.amount.equals("")))
	        {
	        	WeShopOrderCartView.setExtraCost(this.task.task.view, WeShopOrderCartView.getExtraCost(this.task.task.view) + Double.parseDouble(yunfei.fee.amount));
	        }

	      }
	      // With total 100, discount 10 and extra cost 8.5, the price view shows the currency
	      // symbol followed by "98.50".
	      WeShopOrderCartView.getPriceView(this.task.task.view).setText(WeShopOrderCartView.getCurrencySymbol(this.task.task.view) + String.format("%.2f", Double.valueOf(WeShopOrderCartView.getTotalPrice(this.task.task.view) - WeShopOrderCartView.getDiscount(this.task.task.view) + WeShopOrderCartView.getExtraCost(this.task.task.view))));

	      return;
	    }
	    WeShopOrderCartView.showMessage(this.task.task.view, WeShopOrderCartView.getActivity(this.task.task.view), this.result.status.message);	
	}
}
