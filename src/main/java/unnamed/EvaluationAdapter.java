/*
 * List adapter for the photo grid on the evaluation screen, with one cell per EvaluationItem. Type
 * 3 gives an add-photo button wired to AddPhotoClickListener. Other types give a photo cell whose
 * mask shrinks as upload progress rises, plus an optional delete button wired to
 * PhotoRemoveClickListener. Upload tasks change the items' progress and deletable fields and call
 * notifyDataSetChanged, which redraws the cells through getView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * 评论图片显示类
 */
public final class EvaluationAdapter extends BaseAdapter {
	/**
	 * 评论界面
	 */
	final WeShopEvaluationView evaluationView;
	/**
	 * 数据源
	 */
	private ArrayList items = new ArrayList();
	/**
	 * 布局装载器
	 */
	private LayoutInflater inflater;

	/**
	 * 构造函数
	 * 
	 * @param evaluationview
	 *            评论界面
	 * @param items
	 *            数据源
	 */
	public EvaluationAdapter(WeShopEvaluationView evaluationview,
			ArrayList items) {
		evaluationView = evaluationview;
		// The caller's list is stored by reference, so changes made through getItems() or by the
		// caller show on the next redraw.
		this.items = items;
		inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(evaluationview));
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * 返回数据源
	 * 
	 * @return 数据源
	 */
	public final ArrayList getItems() {
		return items;
	}

	/**
	 * 根据下标获得单项数据
	 * 
	 * @param index
	 *            下标
	 * @return 单项数据
	 */
	public final EvaluationItem getEvaluationItem(int index) {
		// Every element must be an EvaluationItem, or this cast throws ClassCastException.
		return (EvaluationItem) this.items.get(index);
	}

	@Override
	public final Object getItem(int position) {
		return getEvaluationItem(position);
	}

	@Override
	public final long getItemId(int position) {
		// The ID is the position, so IDs shift when items are inserted or removed.
		return position;
	}

	/**
	 * 生成单项视图：类型为3时显示添加图片按钮，否则显示图片、上传进度和删除按钮
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		EvaluationItem info = (EvaluationItem) (this.items.get(position));
		// A null slot returns the recycled view unchanged, which may itself be null.
		if (info == null) {
			return convertView;
		}
		if (info.type == 3) {
			// The add cell is inflated fresh on each call and never tagged, so a recycled add cell
			// fails the holder check below and is replaced.
			convertView = inflater.inflate(R.layout.shop_evaluation_item_add, null);
			ImageView addbPhoto = ((ImageView) convertView
					.findViewById(R.id.weshop_evaluation_add));
			addbPhoto.setImageResource(R.drawable.weshop_add_photo);
			addbPhoto.setOnClickListener(new AddPhotoClickListener(this));
			return convertView;
		}

		ViewHolder holder;
		// Only views tagged with a ViewHolder are reused; any other view is inflated anew and
		// tagged.
		if ((convertView == null) || (convertView.getTag() == null)
				|| !(convertView.getTag() instanceof ViewHolder)) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.shop_evaluation_item, null);
			holder.photo = ((ImageView) convertView.findViewById(R.id.item_weshop_detail_comment_avatar));
			holder.progressText = ((TextView) convertView.findViewById(R.id.weshop_evaluation_progress));
			holder.mask = convertView.findViewById(R.id.weshop_evaluation_mask);
			holder.deleteButton = ((ImageView) convertView.findViewById(R.id.weshop_evaluation_delete));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only type 1 items load an image from their path here.
		if (info.type == 1) {
			WeShopEvaluationView.getActivity(evaluationView).imageLoader.loadImage(
					WeShopEvaluationView.getActivity(evaluationView),
					info.path,
					holder.photo,
					null,
					0,
					0,
					null,
					5);
		}

		if (info.progress != 100) {
			holder.progressText.setVisibility(View.VISIBLE);
			holder.mask.setVisibility(View.VISIBLE);
			holder.progressText.setText(info.progress + "%");
			try {
				// The mask covers the unfinished share of the photo: a 200-pixel photo at 30% gets
				// a mask of 200*70/100 = 140 pixels. Any exception here is only logged.
				holder.mask.getLayoutParams().height = (holder.photo
						.getLayoutParams().height)
						* (100 - info.progress) / 100;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.progressText.setVisibility(View.GONE);
			holder.mask.setVisibility(View.GONE);
		}

		if (info.deletable != 0) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			// A new listener is attached on each bind, so it carries the current position.
			holder.deleteButton.setOnClickListener(new PhotoRemoveClickListener(this,
					position));
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}

		return convertView;
	}
}
