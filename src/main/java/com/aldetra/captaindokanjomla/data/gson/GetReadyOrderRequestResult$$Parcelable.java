/*
 * Parcels a GetReadyOrderRequestResult as its instance key, a nullable id and two strings. The id
 * is written as a flag int followed by the value only when present, so it takes one int when null
 * and two ints when set. read must consume the same sequence; it is called on its own and also
 * from GetReadyOrderRequest$$Parcelable for each list element.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GetReadyOrderRequestResult$$Parcelable
    implements Parcelable, ParcelWrapper<GetReadyOrderRequestResult>
{

  private GetReadyOrderRequestResult getReadyOrderRequestResult$$0;

  public GetReadyOrderRequestResult$$Parcelable(GetReadyOrderRequestResult getReadyOrderRequestResult$$2) {
    getReadyOrderRequestResult$$0 = getReadyOrderRequestResult$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(getReadyOrderRequestResult$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A repeat of an instance that is already in identitySet writes only its key.
   */
  public static void write(GetReadyOrderRequestResult getReadyOrderRequestResult$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
    int identity$$0 = identitySet$$0.getKey(getReadyOrderRequestResult$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identitySet$$0.put(getReadyOrderRequestResult$$1));
      // Integer can be null, so a flag comes before the value: null gives -1 alone, and id 7 gives
      // 1 then 7.
      if (getReadyOrderRequestResult$$1.id == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(getReadyOrderRequestResult$$1.id.intValue());
      }
      // longit is written before lat, the reverse of the field declaration order; read follows
      // this order.
      parcel$$1.writeString(getReadyOrderRequestResult$$1.longit);
      parcel$$1.writeString(getReadyOrderRequestResult$$1.lat);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  public GetReadyOrderRequestResult getParcel() {
    return getReadyOrderRequestResult$$0;
  }

  public static final Parcelable.Creator<GetReadyOrderRequestResult$$Parcelable> CREATOR = new Parcelable.Creator<GetReadyOrderRequestResult$$Parcelable>() {


    @Override
    public GetReadyOrderRequestResult$$Parcelable[] newArray(int size) {
      return new GetReadyOrderRequestResult$$Parcelable[size];
    }

    @Override
    public GetReadyOrderRequestResult$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new GetReadyOrderRequestResult$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }
  };

  /**
   * Reads the key and, when it is new, builds a fresh object and fills it in the same order as
   * write.
   */
  public static GetReadyOrderRequestResult read(Parcel parcel$$4, IdentityCollection identitySet$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identitySet$$1.containsKey(identity$$1)) {
      // A reserved key means the object is still being built, so reading stops with an exception.
      if (identitySet$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GetReadyOrderRequestResult) identitySet$$1.get(identity$$1));
    }
    int index$$0 = identitySet$$1.reserve();
    GetReadyOrderRequestResult getReadyOrderRequestResult$$3 = new GetReadyOrderRequestResult();
    identitySet$$1.put(index$$0, getReadyOrderRequestResult$$3);
    // The conditional evaluates the flag first and reads a second int only when the flag is not
    // negative. For the stream 1, 7 the id becomes 7; for -1 no further int is consumed and the id
    // is null.
    getReadyOrderRequestResult$$3.id = ((parcel$$4.readInt() < 0)
        ? null
        : parcel$$4.readInt());
    getReadyOrderRequestResult$$3.longit = parcel$$4.readString();
    getReadyOrderRequestResult$$3.lat = parcel$$4.readString();
    // Binds the completed object to its stream key for later bare-key lookups.
    identitySet$$1.put(identity$$1, getReadyOrderRequestResult$$3);
    return getReadyOrderRequestResult$$3;
  }
}
