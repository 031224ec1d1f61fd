/*
 * Parses the edited text after each change, and updates the cart view only when the number
 * actually changes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** A quantity typed for goods of the cart: a whole number above 0 changes the sums. */
final class QuantityTextWatcher implements TextWatcher {
	private OrderCartAdapter adapter;
	private CartItem item;

	QuantityTextWatcher(OrderCartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void afterTextChanged(Editable s) {
		try {
			// Empty or non-numeric text throws NumberFormatException, which is ignored, so partial
			// input causes no update.
			int quantity = Integer.parseInt(s.toString().trim());
			// For example, with a current quantity of 3, typing 5 updates the sums, while 3, 0 or
			// -2 do not.
			if (quantity > 0 && quantity != item.quantity)
				adapter.cartView.updateQuantity(item, quantity);
		} catch (NumberFormatException e) {
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
