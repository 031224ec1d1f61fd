package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

final class ReplyClickListener2 implements View.OnClickListener {

    private int            position;
    private CommentAdapter2 adapter;
    private Comment        item;

    ReplyClickListener2(CommentAdapter2 adapter, Comment item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    public final void onClick(View view) {
        WeShopDetailPageView.A(adapter.pageView).setBackgroundResource(2130837580);
        WeShopDetailPageView.A(adapter.pageView).requestFocus();
        // The prefix is "@" + name + ":", two characters longer than the name. "Amy" gives
        // "@Amy:", and selection 5 puts the cursor at its end.
        WeShopDetailPageView.a(adapter.pageView, "@" + this.item.d + ":");
        WeShopDetailPageView.A(adapter.pageView).setText(WeShopDetailPageView.z(adapter.pageView));
        WeShopDetailPageView.A(adapter.pageView).setSelection(this.item.d.length() + 2);
        ((InputMethodManager) WeShopDetailPageView.A(adapter.pageView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
            WeShopDetailPageView.A(adapter.pageView),
            0);
        // These values are read again by the stored position rather than from item, so they rely
        // on the list not having shifted since the row was bound.
        WeShopDetailPageView.b(adapter.pageView, ((Comment) adapter.items.get(this.position)).a);
        WeShopDetailPageView.a(adapter.pageView, ((Comment) adapter.items.get(this.position)).b);
    }
}
