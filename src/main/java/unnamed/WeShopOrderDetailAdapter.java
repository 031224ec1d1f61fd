/*
 * Binds the rows of an order detail list from OrderDetailData. For each position, getView picks
 * one of two layouts. Goods rows use shop_orderdetail_goodsitem with an OrderItemHolder and wire
 * up to two action buttons plus a row click, each listener bound to that row's OrderItem. The
 * remaining rows use shop_orderdetail_receiveritem with an OrderSummaryHolder. Count, item lookup
 * and ids all follow detail.items by position.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopOrderDetailPage;

/**
 * Adapter for the order detail list. Rows come from detail.items; a row whose item has no
 * orderInfo shows the shared summary and footer from detail.
 */
public final class WeShopOrderDetailAdapter extends BaseAdapter {

    /**
     * Obtained once in the constructor and used for every inflation in getView.
     */
    private LayoutInflater inflater;
    /**
     * Supplies the rows and the shared summary and footer texts. It is held as passed in.
     */
    private OrderDetailData detail;
    /**
     * Package-visible. It provides strings, colors and the imageLoader, and is the context passed
     * to ApiClient.resolveImageUrl.
     */
    BaseActivity activity;

    public WeShopOrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity baseactivity, OrderDetailData data)
    {
        activity = baseactivity;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this is the
        // activity's inflater.
        inflater = (LayoutInflater)baseactivity.getSystemService("layout_inflater");
        detail = data;
    }

    @Override
    public final int getCount()
    {
        // One row for every entry in detail.items, including null entries and summary entries.
        return detail.items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return detail.items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The position doubles as the id, so ids stay stable only while detail.items keeps its order.
        return i;
    }

    @Override
    public final View getView(int i, View view1, ViewGroup viewgroup)
    {
        OrderItem orderitem = (OrderItem)detail.items.get(i);
        if (orderitem == null)
        {
            // A null entry returns the convert view as given, which may itself be null.
            return view1;
        }
        // A non-null orderInfo selects the goods row, and everything else falls through to the
        // summary row.
        if (orderitem.orderInfo != null)
        {
            OrderItemHolder orderitemholder;
            // A convert view is reused only when it carries a tag. Otherwise a goods row is
            // inflated and its widgets are looked up into a new holder.
            if (view1 != null && view1.getTag() != null)
            {
                orderitemholder = (OrderItemHolder)view1.getTag();
            } else
            {
                orderitemholder = new OrderItemHolder(this);
                view1 = inflater.inflate(R.layout.shop_orderdetail_goodsitem, null);
                orderitemholder.image = (ImageView)view1.findViewById(R.id.od_image);
                orderitemholder.statusLabel = (TextView)view1.findViewById(R.id.od_status);
                orderitemholder.title = (TextView)view1.findViewById(R.id.od_title);
                orderitemholder.subtitle = (TextView)view1.findViewById(R.id.od_subtitle);
                orderitemholder.priceText = (TextView)view1.findViewById(R.id.od_price);
                orderitemholder.quantityText = (TextView)view1.findViewById(R.id.od_quantity);
                orderitemholder.actionButton1 = (TextView)view1.findViewById(R.id.od_action1);
                orderitemholder.actionButton2 = (TextView)view1.findViewById(R.id.od_action2);
            }
            // The item image is loaded on every bind, so a reused row shows the current item's
            // picture.
            activity.imageLoader.loadImage(activity, ApiClient.resolveImageUrl(activity, orderitem.image, 0, 0), orderitemholder.image, 0, 0, null, 0);
            // The label is shown only for non-null, non-empty text. Otherwise it is set to GONE,
            // so a reused row does not keep a previous item's label.
            if (orderitem.statusText != null && !orderitem.statusText.equals(""))
            {
                orderitemholder.statusLabel.setVisibility(View.VISIBLE);
                orderitemholder.statusLabel.setText(orderitem.statusText);
            } else
            {
                orderitemholder.statusLabel.setVisibility(View.GONE);
            }
            orderitemholder.title.setText(orderitem.title);
            orderitemholder.subtitle.setText(orderitem.subtitle);
            // priceInfo is dereferenced without a check, so every goods item needs one.
            orderitemholder.priceText.setText(orderitem.priceInfo.getText());
            // Example: a quantity of 2 shows the orderdetail_quantity string immediately followed
            // by 2, with no separator added.
            orderitemholder.quantityText.setText(activity.getString(R.string.orderdetail_quantity) + orderitem.quantity);
            // A null actions list hides both buttons, as the else branch below does.
            if (orderitem.actions != null) {
                if (orderitem.actions.size() > 0 && orderitem.actions.get(0) != null) {
                    orderitemholder.actionButton1.setVisibility(View.VISIBLE);
                    orderitemholder.actionButton1.setText(((ActionItem)orderitem.actions.get(0)).title);
                    // Action types 244 and 245 get the alternate background with listsummarycolor
                    // text. Every other type gets order_action_bg with white text.
                    if (((ActionItem)orderitem.actions.get(0)).actionType != 244 && ((ActionItem)orderitem.actions.get(0)).actionType != 245)
                    {
                        orderitemholder.actionButton1.setBackgroundResource(R.drawable.order_action_bg);
                        orderitemholder.actionButton1.setTextColor(Color.WHITE);
                    } else
                    {
                        orderitemholder.actionButton1.setBackgroundResource(R.drawable.order_action_alt_bg);
                        orderitemholder.actionButton1.setTextColor(activity.getResources().getColor(R.color.listsummarycolor));
                    }
                    // A new listener is set on every bind and captures this row's item, so a
                    // reused button acts on the item now shown.
                    orderitemholder.actionButton1.setOnClickListener(new OrderItemFirstActionClickListener(this, orderitem));
                } else
                {
                    orderitemholder.actionButton1.setVisibility(View.GONE);
                }
                // The second button follows the same rules on index 1. A one-action list hides
                // this button.
                if (orderitem.actions.size() > 1 && orderitem.actions.get(1) != null) {
                    orderitemholder.actionButton2.setVisibility(View.VISIBLE);
                    orderitemholder.actionButton2.setText(((ActionItem)orderitem.actions.get(1)).title);
                    if (((ActionItem)orderitem.actions.get(1)).actionType != 244 && ((ActionItem)orderitem.actions.get(1)).actionType != 245)
                    {
                        orderitemholder.actionButton2.setBackgroundResource(R.drawable.order_action_bg);
                        orderitemholder.actionButton2.setTextColor(Color.WHITE);
                    } else
                    {
                        orderitemholder.actionButton2.setBackgroundResource(R.drawable.order_action_alt_bg);
                        orderitemholder.actionButton2.setTextColor(activity.getResources().getColor(R.color.listsummarycolor));
                    }
                    orderitemholder.actionButton2.setOnClickListener(new OrderItemSecondActionClickListener(this, orderitem));
                } else
                {
                    orderitemholder.actionButton2.setVisibility(View.GONE);
                }
            } else
            {
                orderitemholder.actionButton1.setVisibility(View.GONE);
                orderitemholder.actionButton2.setVisibility(View.GONE);
            }
            // The whole row gets a click listener bound to the current item, replacing any
            // listener left from reuse.
            view1.setOnClickListener(new OrderItemClickListener(this, orderitem));
        } else
        {
            // Items without order info are shown as the summary row
            OrderSummaryHolder ordersummaryholder;
            if (view1 != null && view1.getTag() != null)
            {
                ordersummaryholder = (OrderSummaryHolder)view1.getTag();
            } else
            {
                // Summary rows are built the same way as goods rows but with the receiver item
                // layout and their own holder type.
                ordersummaryholder = new OrderSummaryHolder(this);
                view1 = inflater.inflate(R.layout.shop_orderdetail_receiveritem, null);
                ordersummaryholder.summaryFirst = (TextView)view1.findViewById(R.id.od_summary1);
                ordersummaryholder.summarySecond = (TextView)view1.findViewById(R.id.od_summary2);
                ordersummaryholder.summaryThird = (TextView)view1.findViewById(R.id.od_summary3);
                ordersummaryholder.footerFirst = (TextView)view1.findViewById(R.id.od_footer1);
                ordersummaryholder.footerSecond = (TextView)view1.findViewById(R.id.od_footer2);
            }
            // Summary rows ignore their own item and show detail.summary and detail.footer, so every
            // row shows the same text.
            ordersummaryholder.summaryFirst.setText(detail.summary.first);
            ordersummaryholder.summarySecond.setText(detail.summary.second);
            ordersummaryholder.summaryThird.setText(detail.summary.third);
            ordersummaryholder.footerFirst.setText(detail.footer.first);
            // Only the first and second footer texts are taken from detail.footer.
            ordersummaryholder.footerSecond.setText(detail.footer.second);
        }
        return view1;
    }
}
