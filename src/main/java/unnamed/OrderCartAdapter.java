/*
 * Binds the cart list rows. An item with a null or empty name gets the recommend layout: specs,
 * quantity, hint, subtotal, tags, and a promotion and coupon area. A named item gets a layout with
 * name, price and an editable quantity field. The promotion text and the cart view's selected
 * coupon id come from its entries and coupons maps, both keyed by the item's group id. Each rebind
 * of a named row moves the row's text watcher from the earlier item to the new one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartAdapter extends BaseAdapter {
	/**
	 * CartItemClickListener reads this field through the adapter, so it has package access.
	 */
	final WeShopOrderCartView cartView;
	@SuppressWarnings("rawtypes")
	private ArrayList items = new ArrayList();
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Position of the row whose quantity field takes focus when it is bound; -1 means no row.
	 */
	int selectedPosition = -1;
	
	@SuppressWarnings("rawtypes")
	public OrderCartAdapter(WeShopOrderCartView cartView, ArrayList items, BaseActivity activity) {
		super();
		this.cartView = cartView;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(this.activity);
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CartItemHolder holder;
		// For a fresh row the item picks the layout, and only that layout's holder fields are set,
		// leaving the others null.
		if (convertView == null) {
			if (((CartItem) this.items.get(position)).name == null || "".equals(((CartItem) this.items.get(position)).name)) {
				holder = new CartItemHolder(this.cartView);
				convertView = this.inflater.inflate(R.layout.ordercart_recommend_item, null);
				holder.specText = ((TextView) convertView.findViewById(R.id.ti_cart_productspecs));
				holder.quantityText = ((TextView) convertView.findViewById(R.id.ti_cart_quantity));
				holder.hintText = ((TextView) convertView.findViewById(R.id.ti_cart_hint));
				holder.subtotalText = ((TextView) convertView.findViewById(R.id.ti_cart_counttotal));
				convertView.findViewById(R.id.ti_dealmessage);
				convertView.findViewById(R.id.v_discountdetails);
				holder.discountText = ((TextView) convertView.findViewById(R.id.ti_cart_discount));
				holder.tagText = ((TextView) convertView.findViewById(R.id.ti_cart_tag));
				holder.promoLayout = ((LinearLayout) convertView.findViewById(R.id.ll_promomessage));
				holder.discountLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_promdetails));
				holder.extraLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_moreproductmessage));
				holder.promoText = ((TextView) convertView.findViewById(R.id.ti_promo));
				holder.extraText = ((TextView) convertView.findViewById(R.id.ti_addpromo));
			} else {
				holder = new CartItemHolder(this.cartView);
				convertView = this.inflater.inflate(R.layout.ordercart_finialgood_item, null);
				holder.nameText = ((TextView) convertView.findViewById(R.id.ti_codename));
				holder.priceText = ((TextView) convertView.findViewById(R.id.ti_cart_price));
				holder.quantityEdit = ((EditText) convertView.findViewById(R.id.et_goodcount));
			}
			
			convertView.setTag(holder);
		} else {
			// Which of nameText or specText is null shows which layout this recycled row holds.
			holder = (CartItemHolder) convertView.getTag();
			// the recycled row may have the other layout; inflate the matching one
			if (((CartItem) this.items.get(position)).name != null && holder.nameText == null) {
				// A named item on a recommend row has no nameText there, so a new row of the named
				// layout is inflated instead.
				holder = new CartItemHolder(this.cartView);
				convertView = this.inflater.inflate(R.layout.ordercart_finialgood_item, null);
				holder.nameText = ((TextView) convertView.findViewById(R.id.ti_codename));
				holder.priceText = ((TextView) convertView.findViewById(R.id.ti_cart_price));
				holder.quantityEdit = ((EditText) convertView.findViewById(R.id.et_goodcount));
				convertView.setTag(holder);
			} else if (((CartItem) this.items.get(position)).name == null && holder.specText == null) {
				// An unnamed item on a named row has no specText there, so the recommend layout is
				// inflated instead.
				holder = new CartItemHolder(this.cartView);
				convertView = this.inflater.inflate(R.layout.ordercart_recommend_item, null);
				holder.specText = ((TextView) convertView.findViewById(R.id.ti_cart_productspecs));
				holder.quantityText = ((TextView) convertView.findViewById(R.id.ti_cart_quantity));
				holder.hintText = ((TextView) convertView.findViewById(R.id.ti_cart_hint));
				holder.subtotalText = ((TextView) convertView.findViewById(R.id.ti_cart_counttotal));
				convertView.findViewById(R.id.ti_dealmessage);
				convertView.findViewById(R.id.v_discountdetails);
				holder.discountText = ((TextView) convertView.findViewById(R.id.ti_cart_discount));
				holder.tagText = ((TextView) convertView.findViewById(R.id.ti_cart_tag));
				holder.promoLayout = ((LinearLayout) convertView.findViewById(R.id.ll_promomessage));
				holder.discountLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_promdetails));
				holder.extraLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_moreproductmessage));
				holder.promoText = ((TextView) convertView.findViewById(R.id.ti_promo));
				holder.extraText = ((TextView) convertView.findViewById(R.id.ti_addpromo));
				convertView.setTag(holder);
			}
			
		}
		
		CartItem item = (CartItem) this.items.get(position);

		if (((CartItem) this.items.get(position)).name == null || "".equals(((CartItem) this.items.get(position)).name)) {
			holder.specText.setText(item.specs);
			// Shows the quantity, then the unit string, then two spaces: quantity 3 shows as 3
			// followed by the unit.
			holder.quantityText.setText(item.quantity + this.activity.getResources().getString(R.string.current_item_unit) + "  ");
			holder.hintText.setText(item.hint);
			holder.subtotalText.setText(item.subtotal.format());
			// Set to true when a selected coupon is found for the group, whatever that coupon's
			// type.
			boolean promoSet = false;

			if (item.hasPromotion) {
				holder.extraLayout.setVisibility(View.VISIBLE);
				// Shows the displayName of the first entry in the group's list, so that list needs
				// at least one element whenever hasPromotion is set.
				holder.extraText.setText(this.cartView.entries.get(Integer.valueOf(item.groupId)).get(0).displayName);
				holder.promoLayout.setVisibility(View.VISIBLE);
				// The discount area is shown, and the coupons scanned, only when the group has at
				// least one coupon.
				if (this.cartView.coupons.get(item.groupId).size() > 0) {
					holder.discountLayout.setVisibility(View.VISIBLE);

					// Each selected coupon rewrites the text and the selected coupon id, so when
					// two coupons are selected the later one in the list wins.
					for (int i = 0; i < this.cartView.coupons.get(item.groupId).size(); ++i) {
						CouponInfo coupon = this.cartView.coupons.get(item.groupId).get(i);

						if (coupon.selected) {
							switch (coupon.type) {
							// A selected type 0 coupon shows the no-promotion notice, fills the
							// entry choices into the promotion layout and resets the selected
							// coupon id to -1.
							case 0:
								holder.promoText.setText(this.activity.getResources().getString(R.string.no_promotion_notice));
								holder.promoLayout.setVisibility(View.VISIBLE);
								this.cartView.fillPromotionLayout(this.cartView.entries.get(Integer.valueOf(item.groupId)), holder.promoLayout);
								WeShopOrderCartView.setSelectedCouponId(this.cartView, -1);
								promoSet = true;
								break;
							// Types 1 and 3 hide the entry choices. They show the discount value
							// followed by the matching notice and record this coupon's id as the
							// selected one.
							case 1:
								holder.promoLayout.setVisibility(View.GONE);
								holder.promoText.setText(coupon.discount.value + this.activity.getResources().getString(R.string.partdiscount_notice));
								WeShopOrderCartView.setSelectedCouponId(this.cartView, coupon.id);
								promoSet = true;
								break;
							case 3:
								holder.promoLayout.setVisibility(View.GONE);
								holder.promoText.setText(coupon.discount.value + this.activity.getResources().getString(R.string.fulldiscount_notice));
								WeShopOrderCartView.setSelectedCouponId(this.cartView, coupon.id);
								promoSet = true;
							default:
								promoSet = true;
								break;
							}
						}
					}
				} else {
					holder.discountLayout.setVisibility(View.GONE);
				}
				
				// With no selected coupon, the entry count decides the text. More than one entry
				// fills the choices layout and shows the first notice. One entry or none shows the
				// second notice.
				if (!promoSet) {
					if (this.cartView.entries.get(item.groupId).size() > 1) {
						holder.promoText.setText(this.activity.getResources().getString(R.string.no_promotion_notice));
						this.cartView.fillPromotionLayout(this.cartView.entries.get(Integer.valueOf(item.groupId)), holder.promoLayout);
					} else {
						holder.promoText.setText(this.activity.getResources().getString(R.string.no_promotion_notice_two));
					}
				}
			} else {
				// Without a promotion all three promotion areas are hidden, so a recycled row
				// shows none of the earlier item's promotion.
				holder.promoLayout.setVisibility(View.GONE);
				holder.extraLayout.setVisibility(View.GONE);
				holder.discountLayout.setVisibility(View.GONE);
			}
			
			// A new listener is set on every bind, so a recycled row opens the dialog for its
			// current item's group.
			holder.discountLayout.setOnClickListener(new CartItemClickListener(this,item));

			// The tag and discount labels show only when their type is nonzero.
			if (item.tagType == 0) {
				holder.tagText.setVisibility(View.GONE);
			} else {
				holder.tagText.setVisibility(View.VISIBLE);
				holder.tagText.setText(item.tag);
			}

			if (item.discountType == 0) {
				holder.discountText.setVisibility(View.GONE);
			} else {
				holder.discountText.setVisibility(View.VISIBLE);
				holder.discountText.setText(item.discount);
			}

		} else {
			holder.nameText.setText(item.name);
			// Shows the currency symbol, then the price to two decimals: 12.5 shows as the symbol
			// followed by 12.50.
			holder.priceText.setText(WeShopOrderCartView.getCurrencySymbol(this.cartView) + String.format("%.2f", item.price));
			// A new touch listener on each bind carries this row's current position.
			holder.quantityEdit.setOnTouchListener(new QuantityTouchListener(this, position));
			// The watcher of the row's earlier item goes before the new one comes.
			if (holder.quantityEdit.getTag() != null)
				holder.quantityEdit.removeTextChangedListener((QuantityTextWatcher) holder.quantityEdit.getTag());
			// The text is set after the old watcher is removed and before the new one is added, so
			// setting the item's own quantity reaches neither watcher.
			holder.quantityEdit.setText(String.valueOf(item.quantity));
			// The tag keeps this row's watcher so the next bind can find and remove it.
			holder.quantityEdit.setTag(new QuantityTextWatcher(this, item));
			holder.quantityEdit.addTextChangedListener((QuantityTextWatcher) holder.quantityEdit.getTag());
			// Focus is cleared on every bind and is given back only to the row at
			// selectedPosition, so a recycled field does not keep focus meant for another item.
			holder.quantityEdit.clearFocus();
			if (this.selectedPosition != -1 && this.selectedPosition == position)
				holder.quantityEdit.requestFocus();
		}
		
		return convertView;
	}
}
