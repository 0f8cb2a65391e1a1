/*
 * Writes and reads a GetDelegatesRequestResult to and from a Parcel, using Parceler's
 * IdentityCollection. An instance already written in the same pass is stored as its identity
 * number alone. CREATOR rebuilds a wrapper by calling read with a fresh cache, and getParcel
 * returns the wrapped object. write and read must keep the same field order, a long id then a
 * string name. Otherwise each value is read back as the wrong type.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for GetDelegatesRequestResult, written as id then name.
 */
public class GetDelegatesRequestResult$$Parcelable
implements Parcelable, ParcelWrapper<GetDelegatesRequestResult>
{

  private GetDelegatesRequestResult getDelegatesRequestResult$$0;

  public GetDelegatesRequestResult$$Parcelable(GetDelegatesRequestResult getDelegatesRequestResult$$1) {
    getDelegatesRequestResult$$0 = getDelegatesRequestResult$$1;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(getDelegatesRequestResult$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(GetDelegatesRequestResult getDelegatesRequestResult$$2, Parcel parcel$$1, int flags, IdentityCollection cache$$0) {
    // getKey returns -1 for an object not yet cached. Any other value means only that identity is
    // written and the fields are skipped.
    int identity$$0 = cache$$0.getKey(getDelegatesRequestResult$$2);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns a new identity, which is written before the fields so that read can check it
      // first.
      parcel$$1.writeInt(cache$$0.put(getDelegatesRequestResult$$2));
      parcel$$1.writeLong(getDelegatesRequestResult$$2.id);
      parcel$$1.writeString(getDelegatesRequestResult$$2.name);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GetDelegatesRequestResult getParcel() {
    return getDelegatesRequestResult$$0;
  }

  public static final Parcelable.Creator<GetDelegatesRequestResult$$Parcelable> CREATOR = new Parcelable.Creator<GetDelegatesRequestResult$$Parcelable>() {

    @Override
    public GetDelegatesRequestResult$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new GetDelegatesRequestResult$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public GetDelegatesRequestResult$$Parcelable[] newArray(int size) {
      return new GetDelegatesRequestResult$$Parcelable[size];
    }
  };

  public static GetDelegatesRequestResult read(Parcel parcel$$3, IdentityCollection cache$$1) {
    int id$$0 = parcel$$3.readInt();
    // A known id means this object was already read in this pass. The cached instance is returned
    // and no fields are consumed.
    if (cache$$1.containsKey(id$$0)) {
      if (cache$$1.isReserved(id$$0)) {
        // A reserved id that has not been filled means the object refers back to itself while
        // still being built, so reading stops here.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GetDelegatesRequestResult) cache$$1.get(id$$0));
    }
    // The new instance is stored under a reservation before its fields are read, so a nested
    // reference to it would find the reservation.
    int reservation$$0 = cache$$1.reserve();
    GetDelegatesRequestResult getDelegatesRequestResult$$3 = new GetDelegatesRequestResult();
    cache$$1.put(reservation$$0, getDelegatesRequestResult$$3);
    getDelegatesRequestResult$$3.id = parcel$$3.readLong();
    getDelegatesRequestResult$$3.name = parcel$$3.readString();
    // Once the instance is filled, it is stored under the id read from the parcel, so later
    // references to that id resolve to this same object.
    cache$$1.put(id$$0, getDelegatesRequestResult$$3);
    return getDelegatesRequestResult$$3;
  }
}
