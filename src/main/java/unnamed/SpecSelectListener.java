/*
 * Click handler for the first-spec options on the detail page, the counterpart of
 * SpecEnableListener. It unchecks the clicked option or makes it the only checked one. When the
 * item has a second spec, it lets the detail view refresh the second-spec options. Once the choice
 * is complete, it reads that SKU's stock, price and ID from the flat skus array. An item without a
 * second spec counts as complete with a first spec alone, using one entry per first spec.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.MyBorderTextView;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 对规格选择监听器
 */
public final class SpecSelectListener implements View.OnClickListener
{
    public SpecSelectListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        // The cast fails with ClassCastException if this listener is attached to anything other
        // than a MyBorderTextView.
        // Clicking the option that is already checked clears the choice: the first index and SKU
        // id both become -1 and the stock text is emptied.
        if (((MyBorderTextView) (view)).isChecked())
        {
            ((MyBorderTextView) (view)).setChecked(false);
            WeShopDetailPageView.setFirstSpecIndex(this.view, -1);
            WeShopDetailPageView.setSkuId(this.view, -1L);
            WeShopDetailPageView.getStockText(this.view).setText("");
            view.invalidate();
            // Second-spec options are enabled again only when the item has a second spec;
            // otherwise that array is left alone.
            if (WeShopDetailPageView.getDetail(this.view).sku.hasSecondSpec)
            {
                MyBorderTextView secondSpecViews[] = WeShopDetailPageView.getSecondSpecViews(this.view);
                int count = secondSpecViews.length;
                for (int i = 0; i < count;i++)
                {
                    MyBorderTextView myborderview = secondSpecViews[i];
                    myborderview.setEnabled(true);
                }

            }
        } else
        {
            // The clicked view is matched by identity; all other first-spec options are unchecked,
            // so at most one stays checked.
            for (int i = 0; i < WeShopDetailPageView.getFirstSpecViews(this.view).length; i++)
                if (view == WeShopDetailPageView.getFirstSpecViews(this.view)[i])
                {
                    WeShopDetailPageView.getFirstSpecViews(this.view)[i].setChecked(true);
                    WeShopDetailPageView.setFirstSpecIndex(this.view, i);
                    WeShopDetailPageView.getFirstSpecViews(this.view)[i].invalidate();
                } else
                {
                    WeShopDetailPageView.getFirstSpecViews(this.view)[i].setChecked(false);
                    WeShopDetailPageView.getFirstSpecViews(this.view)[i].invalidate();
                }

        }
        if (WeShopDetailPageView.getFirstSpecIndex(this.view) != -1)
        {
            if (WeShopDetailPageView.getDetail(this.view).sku.hasSecondSpec)
            {
                // Runs whenever a first spec is chosen on an item with a second spec, whether or
                // not a second spec is chosen yet.
                WeShopDetailPageView.refreshSecondSpecViews(this.view);
            }
            // A choice is complete when a second spec is chosen or the item has none. A first spec
            // alone on an item with a pending second spec skips the rest, so the stock, price and
            // SKU ID from earlier stay in place.
            if (WeShopDetailPageView.getSecondSpecIndex(this.view) != -1 || !WeShopDetailPageView.getDetail(this.view).sku.hasSecondSpec)
            {
                SkuItem skuItems[] = WeShopDetailPageView.getDetail(this.view).sku.skus;
                int factor;
                int index;
                int part;
                if (WeShopDetailPageView.getDetail(this.view).sku.hasSecondSpec)
                    factor = WeShopDetailPageView.getDetail(this.view).sku.secondSpecs.size();
                else
                    factor = 1;
                // index = factor*firstIndex + secondIndex. With 4 second specs, first 1 and second
                // 2 this gives 4*1+2 = 6. Without a second spec, first 2 gives 1*2+0 = 2.
                index = factor * WeShopDetailPageView.getFirstSpecIndex(this.view) + (WeShopDetailPageView.getDetail(this.view).sku.hasSecondSpec ? WeShopDetailPageView.getSecondSpecIndex(this.view) : 0);
                int stock = skuItems[index].stock;
                WeShopDetailPageView.getStockText(this.view).setText(WeShopDetailPageView.getActivity(this.view).getString(R.string.weshop_stock).replace("#", String.valueOf(stock)));
                // The quantity picker is capped at this SKU's stock.
                WeShopDetailPageView.getNumberPicker(this.view).setMax(stock);
                skuItems = WeShopDetailPageView.getDetail(this.view).sku.skus;
                if (WeShopDetailPageView.getDetail(this.view).sku.hasSecondSpec)
                    part = WeShopDetailPageView.getDetail(this.view).sku.secondSpecs.size();
                else
                    part = 1;
                // The index is computed the same way again, so the price comes from the same entry
                // as the stock.
                index = part * WeShopDetailPageView.getFirstSpecIndex(this.view) + (WeShopDetailPageView.getDetail(this.view).sku.hasSecondSpec ? WeShopDetailPageView.getSecondSpecIndex(this.view) : 0);
                WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(skuItems[index].price));
                // Total is the unit price times the picked number, shown after the currency symbol
                // to two decimals.
                WeShopDetailPageView.getTotalPriceText(this.view).setText((new StringBuilder()).append(WeShopDetailPageView.getDetail(this.view).sku.price.symbol).append(String.format("%.2f", new Object[] {
                    Double.valueOf(WeShopDetailPageView.getUnitPrice(this.view) * (double)WeShopDetailPageView.getNumberPicker(this.view).getNumber())
                })).toString());
                skuItems = WeShopDetailPageView.getDetail(this.view).sku.skus;
                // The same slot is computed again, split into the row start (index) and the column
                // (part), and the sum selects the SKU ID.
                factor = WeShopDetailPageView.getFirstSpecIndex(this.view);
                if (WeShopDetailPageView.getDetail(this.view).sku.hasSecondSpec)
                    index = WeShopDetailPageView.getDetail(this.view).sku.secondSpecs.size();
                else
                    index = 1;
                index *= factor;
                part =
                    (!WeShopDetailPageView.getDetail(this.view).sku.hasSecondSpec) ? 0 : WeShopDetailPageView.getSecondSpecIndex(this.view);
                WeShopDetailPageView.setSkuId(this.view, skuItems[index + part].id);
            }
        } else
        {
            // With no first spec, the picker goes back to the fixed upper limit, the unit price to
            // the item's base price, and the SKU ID to -1.
            WeShopDetailPageView.getNumberPicker(this.view).setMax(0x1869f);
            WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(WeShopDetailPageView.getDetail(this.view).sku.price.value));
            WeShopDetailPageView.getTotalPriceText(this.view).setText((new StringBuilder()).append(WeShopDetailPageView.getDetail(this.view).sku.price.symbol).append(String.format("%.2f", new Object[] {
                Double.valueOf(WeShopDetailPageView.getUnitPrice(this.view) * (double)WeShopDetailPageView.getNumberPicker(this.view).getNumber())
            })).toString());
            WeShopDetailPageView.setSkuId(this.view, -1L);
        }
    }

    private WeShopDetailPageView view;
}
