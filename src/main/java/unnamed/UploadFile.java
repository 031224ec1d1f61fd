/*
 * Immutable references to an upload's parts. The byte array is kept as passed, not copied, so
 * later writes to that array show through data.
 */
package unnamed;

/** A file sent in a multipart upload: form field name, bytes, file name and content type. */
public final class UploadFile {
	public final String name;
	public final byte[] data;
	public final String fileName;
	public final String contentType;

	public UploadFile(String name, byte[] data, String fileName, String contentType) {
		this.name = name;
		this.data = data;
		this.fileName = fileName;
		this.contentType = contentType;
	}
}
