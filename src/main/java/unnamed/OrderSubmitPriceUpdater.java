/*
 * Applies one reprice result to the submit view. On success it marks the view priced and updates
 * its promotion. It then swaps each stored discount in the total, promotion and coupon in turn,
 * when the result carries a price for it. On failure it marks the view not priced and shows the
 * status message.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

final class OrderSubmitPriceUpdater implements Runnable {
	private OrderRepriceTask parent; 
	private OrderSubmitResult result;
	
	OrderSubmitPriceUpdater(OrderRepriceTask parent, OrderSubmitResult result) {
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run() {
        if (this.result.status.success) {
        	WeShopOrderSubmitView.showPriced(parent.owner.view, parent.owner, true);
        	// update promotion info 
        	
        	WeShopOrderSubmitView.updatePromotion(parent.owner.view, this.result);
        	
        	// The null and empty checks keep Double.parseDouble from receiving a missing value; a
        	// string that is not a number would still throw NumberFormatException.
        	if (this.result.promotion.count > 0 
        			&& this.result.promotion.price != null 
        			&& this.result.promotion.price.value != null && !this.result.promotion.price.value.equals("")) {
        		// swap the old promotion discount in the total for the new one
        		WeShopOrderSubmitView.revertDiscount(parent.owner.view, WeShopOrderSubmitView.getPromotionDiscount(parent.owner.view));
        		// revertDiscount has already received the old stored value, so the new value may
        		// only be stored afterwards; storing it first would revert the new value instead
        		// of the old one.
        		double price = Double.parseDouble(this.result.promotion.price.value);
        		WeShopOrderSubmitView.setPromotionDiscount(parent.owner.view, price);
        		WeShopOrderSubmitView.applyDiscount(parent.owner.view, WeShopOrderSubmitView.getPromotionDiscount(parent.owner.view));
        		// The total is redrawn to two decimals, so 85.5 shows as the symbol followed by
        		// 85.50.
        		WeShopOrderSubmitView.getTotalView(parent.owner.view).setText(WeShopOrderSubmitView.getCurrencySymbol(parent.owner.view) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(parent.owner.view)));
        	}
        	
        	// This check is independent of the promotion block, so one result can update both
        	// discounts, each one redrawing the total.
        	if (this.result.coupon != null 
        			&& this.result.coupon.price != null
        			&& this.result.coupon.price.value != null
        			&& !this.result.coupon.price.value.equals("")) {
        		// swap the old coupon discount in the total for the new one
        		WeShopOrderSubmitView.revertDiscount(parent.owner.view, WeShopOrderSubmitView.getCouponDiscount(parent.owner.view));
        		double price = Double.parseDouble(this.result.coupon.price.value);
        		WeShopOrderSubmitView.setCouponDiscount(parent.owner.view, price);
        		WeShopOrderSubmitView.applyDiscount(parent.owner.view, WeShopOrderSubmitView.getCouponDiscount(parent.owner.view));
        		WeShopOrderSubmitView.getTotalView(parent.owner.view).setText(WeShopOrderSubmitView.getCurrencySymbol(parent.owner.view) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(parent.owner.view)));
        	}
        } else {
        	// a refused choice gives way to the one the server last accepted
        	WeShopOrderSubmitView.showPriced(parent.owner.view, parent.owner, false);
        	// Shows the server's status message through the view's activity.
        	WeShopOrderSubmitView.showError(parent.owner.view, WeShopOrderSubmitView.getActivity(parent.owner.view), 
        			this.result.status.message);
        }
	}
}
