/*
 * Rebuilds a BlobParcel by reading tagged fields from a parcel up to the object's end position,
 * and creates typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BlobParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int value = 0;
        byte[] bytes = null;
        int end = ParcelReader.readObjectEnd(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Field 1 fills the int and field 2 the byte array. Any other id is skipped, and a
            // field that is absent keeps 0 or null.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    bytes = ParcelReader.readByteArray(parcel, header);
                }
            } else {
                value = ParcelReader.readInt(parcel, header);
            }
        }
        // Runs after the loop with the end position recorded by readObjectEnd.
        ParcelReader.ensureAtEnd(parcel, end);
        return new BlobParcel(value, bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BlobParcel[size];
    }
}
