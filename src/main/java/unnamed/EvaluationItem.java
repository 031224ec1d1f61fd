/*
 * Holds one cell of a review's photo grid, and can be passed through a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked photo of a review (type 1) or the "+" cell (type 3), with its upload state. */
public class EvaluationItem implements Parcelable {
	public int type;
	/** The photo's file. */
	public String path = "";
	public int progress;
	public int deletable;

	public EvaluationItem(int type, String path) {
		this.type = type;
		this.path = path;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The write order (type, path, progress, deletable) must match the read order in
	 * createFromParcel, so changing one means changing both.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeString(path);
		out.writeInt(progress);
		out.writeInt(deletable);
	}

	public static final Parcelable.Creator<EvaluationItem> CREATOR = new Parcelable.Creator<EvaluationItem>() {
		public EvaluationItem createFromParcel(Parcel in) {
			// The constructor's two arguments are read first because they come first in the
			// parcel.
			EvaluationItem item = new EvaluationItem(in.readInt(), in.readString());
			item.progress = in.readInt();
			item.deletable = in.readInt();
			return item;
		}

		public EvaluationItem[] newArray(int size) {
			return new EvaluationItem[size];
		}
	};
}
