/*
 * Starts a reply to one comment. It styles and focuses the page's input field, fills it with an
 * "@nickname:" prefix and opens the soft keyboard. It then records the replied-to user and comment
 * ids on the page view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

final class ReplyClickListener2 implements View.OnClickListener {

    private int            position;
    private WeShopDetailCommentAdapter adapter;
    private Comment        item;

    ReplyClickListener2(WeShopDetailCommentAdapter adapter, Comment item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    public final void onClick(View view) {
        WeShopDetailPageView.getInputView(adapter.pageView).setBackgroundResource(R.drawable.weshop_input_reply);
        WeShopDetailPageView.getInputView(adapter.pageView).requestFocus();
        WeShopDetailPageView.setReplyPrefix(adapter.pageView, "@" + this.item.nickname + ":");
        WeShopDetailPageView.getInputView(adapter.pageView).setText(WeShopDetailPageView.getReplyPrefix(adapter.pageView));
        // The cursor goes just after the prefix, whose length is the nickname plus two for "@" and
        // ":"; for example, nickname "abc" gives "@abc:" with the cursor at 5.
        WeShopDetailPageView.getInputView(adapter.pageView).setSelection(this.item.nickname.length() + 2);
        ((InputMethodManager) WeShopDetailPageView.getInputView(adapter.pageView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
            WeShopDetailPageView.getInputView(adapter.pageView),
            0);
        // Both ids are read from the adapter's list at the stored position, not from the comment
        // object held by this listener.
        WeShopDetailPageView.setReplyUserId(adapter.pageView, ((Comment) adapter.items.get(this.position)).userId);
        WeShopDetailPageView.setReplyCommentId(adapter.pageView, ((Comment) adapter.items.get(this.position)).commentId);
    }
}
