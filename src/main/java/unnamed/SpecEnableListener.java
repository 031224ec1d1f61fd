/*
 * Click handler for the second-spec options on the detail page. A click either unchecks the
 * clicked option or makes it the only checked one, and records the chosen index. It then enables
 * or disables first-spec options by looking for SKU entries in the flat skus array, which holds
 * one row per first spec with one column per second spec. When both specs are chosen it shows that
 * SKU's stock, caps the quantity picker, and sets the unit price, total and SKU ID. Otherwise it
 * resets to the base price, the fixed upper limit and SKU ID -1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.MyBorderTextView;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 对规格的选择监听
 */

public final class SpecEnableListener implements View.OnClickListener
{
	/**
	 * 构造函数
	 * 
	 * @param view
	 *           商品详细界面
	 */
    public SpecEnableListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        // The cast fails with ClassCastException unless the view is a MyBorderTextView.
		//若当前组件已选中，则取消选中并将索引重置为-1，否则选中该组件
        if (((MyBorderTextView) (view)).isChecked())
        {
            ((MyBorderTextView) (view)).setChecked(false);
            // Unchecking clears only the second index and the stock text; the first index is kept.
            // The second index is now -1, so the tail below takes the no-selection branch.
            WeShopDetailPageView.setSecondSpecIndex(this.view, -1);
            WeShopDetailPageView.getStockText(this.view).setText("");
            view.invalidate();
            // Every first-spec option is enabled again, since no second spec limits them now.
            MyBorderTextView firstSpecViews[] = WeShopDetailPageView.getFirstSpecViews(this.view);
            int count = firstSpecViews.length;
            for (int i = 0; i < count;i++)
            {
                MyBorderTextView myborderview = firstSpecViews[i];
                myborderview.setEnabled(true);
            }

        } else
        {
            // The clicked view is matched by identity; every other second-spec option is
            // unchecked, so at most one stays checked.
            for (int i = 0; i < WeShopDetailPageView.getSecondSpecViews(this.view).length; i++)
                if (view == WeShopDetailPageView.getSecondSpecViews(this.view)[i])
                {
                    WeShopDetailPageView.getSecondSpecViews(this.view)[i].setChecked(true);
                    WeShopDetailPageView.setSecondSpecIndex(this.view, i);
                    WeShopDetailPageView.getSecondSpecViews(this.view)[i].invalidate();
                } else
                {
                    WeShopDetailPageView.getSecondSpecViews(this.view)[i].setChecked(false);
                    WeShopDetailPageView.getSecondSpecViews(this.view)[i].invalidate();
                }

        }
    //若有一个规格栏被点选中,则走此分支
        if (WeShopDetailPageView.getSecondSpecIndex(this.view) != -1)
        {
            // First spec j is disabled when no SKU exists at row j, column secondIndex. For
            // example, with 3 second specs and second index 1, first spec 2 is checked at
            // skus[2*3+1] = skus[7].
            for (int j = 0; j < WeShopDetailPageView.getDetail(this.view).sku.firstSpecs.size(); j++)
                if (WeShopDetailPageView.getDetail(this.view).sku.skus[j * WeShopDetailPageView.getDetail(this.view).sku.secondSpecs.size() + WeShopDetailPageView.getSecondSpecIndex(this.view)] == null)
                    WeShopDetailPageView.getFirstSpecViews(this.view)[j].setEnabled(false);
                else
                    WeShopDetailPageView.getFirstSpecViews(this.view)[j].setEnabled(true);

            //当前点选有两个规格栏被点中,则走此分支
            if (WeShopDetailPageView.getFirstSpecIndex(this.view) != -1)
            {
                SkuItem skuItems[] = WeShopDetailPageView.getDetail(this.view).sku.skus;
                // offset is the start of the chosen first spec's row. First index 2 with 3 second
                // specs gives offset 6, and column 1 then picks skus[7].
                int offset = WeShopDetailPageView.getFirstSpecIndex(this.view) * WeShopDetailPageView.getDetail(this.view).sku.secondSpecs.size();
                int column = WeShopDetailPageView.getSecondSpecIndex(this.view);
				//从对应的规格选择列中取出对应的库存,更新控件状态，并且显示出商品库存的最大值
                int stock = skuItems[offset + column].stock;
                WeShopDetailPageView.getStockText(this.view).setText(WeShopDetailPageView.getActivity(this.view).getString(R.string.weshop_stock).replace("#", String.valueOf(stock)));
                // The quantity picker is capped at this SKU's stock.
                WeShopDetailPageView.getNumberPicker(this.view).setMax(stock);
                // The price string is parsed as a double; a value that is not numeric throws
                // NumberFormatException out of the click.
                WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(WeShopDetailPageView.getDetail(this.view).sku.skus[WeShopDetailPageView.getFirstSpecIndex(this.view) * WeShopDetailPageView.getDetail(this.view).sku.secondSpecs.size() + WeShopDetailPageView.getSecondSpecIndex(this.view)].price));
                // Total is the unit price times the picked number, shown after the currency symbol
                // to two decimals: 12.5 times 3 prints the symbol followed by 37.50.
                WeShopDetailPageView.getTotalPriceText(this.view).setText((new StringBuilder()).append(WeShopDetailPageView.getDetail(this.view).sku.price.symbol).append(String.format("%.2f", new Object[] {
                    Double.valueOf(WeShopDetailPageView.getUnitPrice(this.view) * (double)WeShopDetailPageView.getNumberPicker(this.view).getNumber())
                })).toString());
                WeShopDetailPageView.setSkuId(this.view, WeShopDetailPageView.getDetail(this.view).sku.skus[WeShopDetailPageView.getFirstSpecIndex(this.view) * WeShopDetailPageView.getDetail(this.view).sku.secondSpecs.size() + WeShopDetailPageView.getSecondSpecIndex(this.view)].id);
            }
        } else
        {
            // With no second spec chosen, the picker's cap goes back to the fixed upper limit and
            // the item's base price is used.
            WeShopDetailPageView.getNumberPicker(this.view).setMax(0x1869f);
            WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(WeShopDetailPageView.getDetail(this.view).sku.price.value));
            WeShopDetailPageView.getTotalPriceText(this.view).setText((new StringBuilder()).append(WeShopDetailPageView.getDetail(this.view).sku.price.symbol).append(String.format("%.2f", new Object[] {
                Double.valueOf(WeShopDetailPageView.getUnitPrice(this.view) * (double)WeShopDetailPageView.getNumberPicker(this.view).getNumber())
            })).toString());
            // -1 marks that no SKU is chosen.
            WeShopDetailPageView.setSkuId(this.view, -1L);
        }
    }

    /**
     * 控件
     */
    private WeShopDetailPageView view;
}
