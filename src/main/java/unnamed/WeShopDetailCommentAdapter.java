/*
 * Binds comments to the rows of the shop detail page's comment list. Each row is inflated once,
 * its child views are stored in a CommentViewHolder, and the row is reused through the view tag.
 * Every field is shown only when it has content and hidden otherwise. The delete, reply and
 * profile listeners are rebuilt on each bind with the current comment and position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.LayoutImageView;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Adapter for the comment list. Rows reuse a CommentViewHolder kept in the view tag, so each bind
 * must set every field again.
 */
public final class WeShopDetailCommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    ArrayList              items;
    private int            iconSize;

    final WeShopDetailPageView pageView;

    public WeShopDetailCommentAdapter(WeShopDetailPageView pageView, ArrayList<Comment> items) {
        this.pageView = pageView;
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
        this.items = items;
        // Computed once per adapter; the same value serves as both width and height for every
        // avatar.
        this.iconSize = Md5Util.dipToPx(WeShopDetailPageView.getActivity(pageView), 40f);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    public final int getCount() {
        return this.items.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    public final long getItemId(int i) {
        // The position doubles as the id, so ids shift once a comment is removed.
        return i;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Comment comment = (Comment) items.get(position);
        // A null comment leaves the row unbound, and convertView is returned as it came in.
        if (comment != null) {
            CommentViewHolder holder = null;
            // Inflate and look up children only for a new row; a recycled row brings its holder in
            // the tag.
            if (v == null) {
                // Inflated with a null parent, so the root layout parameters in the layout file
                // are not applied.
                v = inflater.inflate(R.layout.shop_detailpage_comment_item, null);
                holder = new CommentViewHolder(this);
                holder.avatar = (ImageView) v.findViewById(R.id.item_weshop_detail_comment_avatar);
                holder.nameText = (TextView) v.findViewById(R.id.item_weshop_detail_comment_name);
                holder.badgeIcon = (ImageView) v.findViewById(R.id.item_weshop_detail_comment_badge);
                holder.timeText = (TextView) v.findViewById(R.id.item_weshop_detail_comment_time);
                holder.contentText = (TextView) v.findViewById(R.id.item_weshop_detail_comment_content);
                holder.actionIcon = (ImageView) v.findViewById(R.id.item_weshop_detail_comment_action);
                holder.replyText = (TextView) v.findViewById(R.id.item_weshop_detail_comment_reply);
                holder.imageGrid = (LayoutImageView) v.findViewById(R.id.item_weshop_detail_comment_image_grid);
                v.setTag(holder);
            }
            else {
                holder = (CommentViewHolder) v.getTag();
            }

            // 评论图片
            if (comment.pictures != null && comment.pictures.size() > 0) {
                // The grid is hidden when pictures is null or empty, so a recycled row never keeps
                // another comment's images.
                holder.imageGrid.setVisibility(View.VISIBLE);
                holder.imageGrid.setImageResource(WeShopDetailPageView.getActivity(pageView), comment.pictures);
            }
            else {
                holder.imageGrid.setVisibility(View.GONE);
            }

            // 头像
            if (!comment.headImageUrl.equals("")) {
                holder.avatar.setVisibility(View.VISIBLE);
                // The avatar URL is resolved for an iconSize by iconSize square. The loader gets
                // the view, the activity's loadingImage and the same size.
                WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(
                    WeShopDetailPageView.getActivity(pageView),
                    ApiClient.resolveImageUrl(WeShopDetailPageView.getActivity(pageView), comment.headImageUrl, this.iconSize, this.iconSize),
                    holder.avatar,
                    WeShopDetailPageView.getActivity(pageView).loadingImage,
                    this.iconSize,
                    this.iconSize,
                    null,
                    0);

            }
            else {
                holder.avatar.setVisibility(View.GONE);
            }
            // 用户名
            if (!comment.nickname.equals("")) {
                // Each text field follows the same rule: visible with its text when non-empty and
                // gone when empty, so no old text survives when a row is reused.
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(comment.nickname);
            }
            else {
                holder.nameText.setVisibility(View.GONE);
            }
            // 用户标记
            if (comment.badge != 0) {
                holder.badgeIcon.setVisibility(View.VISIBLE);
                // Badge 0 hides the icon, 1 picks weshop_badge_one, and any other value, negatives
                // included, picks weshop_badge_other; for example, 2 shows the other badge.
                if (comment.badge == 1) {
                    holder.badgeIcon.setImageResource(R.drawable.weshop_badge_one);
                }
                else {
                    holder.badgeIcon.setImageResource(R.drawable.weshop_badge_other);
                }
            }
            else {
                holder.badgeIcon.setVisibility(View.GONE);
            }
            // 回复时间
            if (!comment.time.equals("")) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(comment.time);
            }
            else {
                holder.timeText.setVisibility(View.GONE);
            }
            // 评论内容
            if (!comment.content.equals("")) {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(comment.content);
            }
            else {
                holder.contentText.setVisibility(View.GONE);
            }
            // 是否可删除
            if (comment.replyable) {
                // replyText is visible only for replyable comments, but its listener and the other
                // two are set on every bind either way. Because they are made anew, a recycled row
                // acts on the comment now shown, not the one it held before.
                holder.replyText.setVisibility(View.VISIBLE);
            }
            else {
                holder.replyText.setVisibility(View.GONE);
            }

            // 删除操作
            holder.replyText.setOnClickListener(new DeleteClickListener(this, comment, position));

            // 回复操作
            holder.actionIcon.setOnClickListener(new ReplyClickListener2(this, comment, position));

            // 点击用户头像
            holder.avatar.setOnClickListener(new UserProfileClickListener(this, comment));
        }
        return v;
    }
}
