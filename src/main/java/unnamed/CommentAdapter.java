/*
 * Binds each Comment in the shared list to a row of the comment list, reusing rows through a
 * CommentItemHolder kept in the view tag. The list view's action type picks between an approval
 * mode, which shows the approve container and count, and a reply mode, which shows the thumb
 * button. Each bind attaches new click listeners that carry the current comment and position, so
 * after a row is recycled they act on the item now shown: approving, replying, the count-text
 * action or opening the author's page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.LayoutImageView;
import cn.ralrotra.client3218557.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * 评论信息适配器
 * 
 *
 */
public final class CommentAdapter extends BaseCommentListAdapter {
	/**
	 * Owning list view; the click listeners reach its dialog, handler, input and action item
	 * through this field.
	 */
	final WeShopCommentListView listView;
	/**
	 * Activity that supplies resources, the image loader and the loading placeholder.
	 */
	BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * The same list object the constructor receives; the list view adds to and removes from it, so
	 * getCount and each bind follow those changes.
	 */
	ArrayList comments;
	/**
	 * Avatar edge in pixels, 40 dp converted once, used both for the resolved image URL and for
	 * the loader's target size.
	 */
	private int avatarSize;

	public CommentAdapter(WeShopCommentListView view, BaseActivity activity, AdapterOptions options, ArrayList<Comment> comments) {
		super(activity, options, comments);
		this.listView = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.comments = comments;
		this.avatarSize = Md5Util.dipToPx(activity, 40.0F);
	}

	@Override
	public final int getCount() {
		return this.comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.comments.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the position itself, so ids shift when an earlier item is removed.
		return position;
	}

	@Override
	public final View createItemView(final int position, View convertView, final ViewGroup parent) {
		final Comment comment = (Comment) this.comments.get(position);
		// A null comment gets no binding. The recycled view comes back unchanged. A null head image
		// URL counts as none.
		if (comment == null)
			return convertView;
		if (comment.headImageUrl == null)
			comment.headImageUrl = "";
		CommentItemHolder holder = null;
		// A row without a tag is inflated anew like a missing one, so the tag must always hold
		// this holder.
		if ((convertView == null) || (convertView.getTag() == null)) {
			convertView = this.inflater.inflate(R.layout.shop_detailpage_comment_item, null);
			holder = new CommentItemHolder(this.listView);
			holder.headImage = ((ImageView) convertView.findViewById(R.id.item_weshop_detail_comment_avatar));
			holder.nameText = ((TextView) convertView.findViewById(R.id.item_weshop_detail_comment_name));
			holder.picImage = ((ImageView) convertView.findViewById(R.id.item_weshop_detail_comment_badge));
			holder.timeText = ((TextView) convertView.findViewById(R.id.item_weshop_detail_comment_time));
			holder.contentText = ((TextView) convertView.findViewById(R.id.item_weshop_detail_comment_content));
			holder.thumbImage = ((ImageView) convertView.findViewById(R.id.item_weshop_detail_comment_action));
			holder.countText = ((TextView) convertView.findViewById(R.id.item_weshop_detail_comment_reply));
			holder.layoutImage = ((LayoutImageView) convertView.findViewById(R.id.item_weshop_detail_comment_image_grid));
			holder.replyText = ((TextView) convertView.findViewById(R.id.item_weshop_detail_comment_approvals));
			holder.container = ((LinearLayout) convertView.findViewById(R.id.item_weshop_detail_comment_approve));
			convertView.setTag(holder);
		} else {
			holder = (CommentItemHolder) convertView.getTag();
		}
		// Action type 222 is the approval mode, the same value CommentLoadRunnable uses to load
		// the user comment page.
		if (WeShopCommentListView.getActionItem(this.listView).actionType == 222) {
			holder.container.setVisibility(View.VISIBLE);
			holder.thumbImage.setVisibility(View.GONE);
			// The label is the approvals string, a space and the count, the same text
			// ApproveSuccessRunnable writes after an approval.
			holder.replyText.setText(this.activity.getResources().getString(R.string.weshop_approvals) + " " + comment.replyCount);
		} else {
			holder.thumbImage.setVisibility(View.VISIBLE);
			holder.container.setVisibility(View.GONE);
		}
		// A null or empty picture list hides the grid, so a recycled row does not keep an earlier
		// comment's images.
		if ((comment.pictures != null) && (comment.pictures.size() > 0)) {
			holder.layoutImage.setVisibility(View.VISIBLE);
			holder.layoutImage.setImageResource(this.activity, comment.pictures);
		} else {
			holder.layoutImage.setVisibility(View.GONE);
		}
		// The empty string set above for a null URL makes this check cover null too; a present URL
		// is resolved at the avatar size before loading.
		if (!comment.headImageUrl.equals("")) {
			holder.headImage.setVisibility(View.VISIBLE);
			this.activity.imageLoader.loadImage(this.activity, ApiClient.resolveImageUrl(this.activity, comment.headImageUrl, this.avatarSize, this.avatarSize), holder.headImage, this.activity.loadingImage, this.avatarSize, this.avatarSize, null, 0);
		} else {
			holder.headImage.setVisibility(View.GONE);
		}
		if (!comment.nickname.equals("")) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(comment.nickname);
		} else {
			holder.nameText.setVisibility(View.GONE);
		}
		// Badge 0 hides the icon, 1 picks the first drawable and any other value, e.g. 3, picks
		// the second.
		if (comment.badge != 0) {
			holder.picImage.setVisibility(View.VISIBLE);
			if (comment.badge == 1)
				holder.picImage.setImageResource(R.drawable.weshop_badge_one);
			else
				holder.picImage.setImageResource(R.drawable.weshop_badge_other);
		} else {
			holder.picImage.setVisibility(View.GONE);
		}
		if (!comment.time.equals("")) {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(comment.time);
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
		if (!comment.content.equals("")) {
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(comment.content);
		} else {
			holder.contentText.setVisibility(View.GONE);
		}
		// Only replyable comments show the count text, which is wired to a
		// DeleteCommentClickListener for this comment and position.
		if (comment.replyable) {
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setOnClickListener(new DeleteCommentClickListener(this, comment, position));
		} else {
			holder.countText.setVisibility(View.GONE);
		}
		// These listeners are made on every bind and replace those left from the row's previous
		// comment.
		holder.thumbImage.setOnClickListener(new ReplyClickListener(this, comment, position));
		// The approve listener gets the holder so its success runnable can update this row's count
		// text.
		holder.container.setOnClickListener(new ApproveClickListener(this, comment, holder));
		holder.headImage.setOnClickListener(new CommentUserClickListener(this, comment));
		return convertView;
	}
}
