/*
 * Holds the text, image and layout views of one shopping cart row; the constructor takes the cart
 * view but stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.view.WeShopCartView;

public final class ShopCartItemHolder
{
	ImageView image;

	TextView name;

	TextView remark;

	TextView price;

	TextView originalPrice;

	TextView count;

	TextView unit;

	TextView subtotal;

	LinearLayout layoutTop;

	LinearLayout layoutBottom;

	ImageView imageSide;

	ShopCartItemHolder(WeShopCartView view)
	{
		
	}
}
