/*
 * Writes a GetReadyOrderRequest, its list of GetReadyOrderRequestResult entries and its Status
 * into a Parcel, and reads them back in the same order. Each element and the status go through
 * their own wrapper's static write and read, which receive the caller's IdentityCollection instead
 * of a new one. The list length is stored before the elements, with -1 used for a null list.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for GetReadyOrderRequest; list elements and the status share one IdentityCollection, so an
 * object referenced twice is written once.
 */
public class GetReadyOrderRequest$$Parcelable
    implements Parcelable, ParcelWrapper<GetReadyOrderRequest>
{

  /**
   * The model passed to the constructor and returned unchanged by getParcel.
   */
  private GetReadyOrderRequest getReadyOrderRequest$$0;

  public GetReadyOrderRequest$$Parcelable(GetReadyOrderRequest getReadyOrderRequest$$2) {
    getReadyOrderRequest$$0 = getReadyOrderRequest$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection starts key numbering afresh for each top-level parcel.
    write(getReadyOrderRequest$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes the key, then the list, then the status; read consumes the stream in exactly this
   * order.
   */
  public static void write(GetReadyOrderRequest getReadyOrderRequest$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
    int identity$$0 = identitySet$$0.getKey(getReadyOrderRequest$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identitySet$$0.put(getReadyOrderRequest$$1));
      // A null list writes -1 and no elements, while an empty list writes 0, so read can rebuild
      // null and empty separately.
      if (getReadyOrderRequest$$1.getReadyOrderRequestResultArrayList == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(getReadyOrderRequest$$1.getReadyOrderRequestResultArrayList.size());
        for (GetReadyOrderRequestResult getReadyOrderRequestResult$$0 : getReadyOrderRequest$$1.getReadyOrderRequestResultArrayList) {
          // Passing identitySet$$0 means an element object that appears twice in the list is
          // written in full once and then only as a key.
          GetReadyOrderRequestResult$$Parcelable.write(getReadyOrderRequestResult$$0, parcel$$1, flags, identitySet$$0);
        }
      }
      Status$$Parcelable.write(getReadyOrderRequest$$1.status, parcel$$1, flags, identitySet$$0);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  public GetReadyOrderRequest getParcel() {
    return getReadyOrderRequest$$0;
  }

  public static final Parcelable.Creator<GetReadyOrderRequest$$Parcelable> CREATOR = new Parcelable.Creator<GetReadyOrderRequest$$Parcelable>() {


    @Override
    public GetReadyOrderRequest$$Parcelable[] newArray(int size) {
      return new GetReadyOrderRequest$$Parcelable[size];
    }

    @Override
    public GetReadyOrderRequest$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new GetReadyOrderRequest$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }
  };

  /**
   * Rebuilds the request from the stream in this order: key, length, elements, status.
   */
  public static GetReadyOrderRequest read(Parcel parcel$$4, IdentityCollection identitySet$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identitySet$$1.containsKey(identity$$1)) {
      if (identitySet$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GetReadyOrderRequest) identitySet$$1.get(identity$$1));
    }
    int index$$0 = identitySet$$1.reserve();
    GetReadyOrderRequest getReadyOrderRequest$$3 = new GetReadyOrderRequest();
    identitySet$$1.put(index$$0, getReadyOrderRequest$$3);
    ArrayList<GetReadyOrderRequestResult> getReadyOrderRequestResultArrayList$$0;
    int int$$0 = parcel$$4.readInt();
    // Any negative length, not only -1, gives a null list.
    if (int$$0 < 0) {
      getReadyOrderRequestResultArrayList$$0 = null;
    } else {
      // The list is pre-sized to the stored length; for example, a length of 3 reads exactly three
      // elements, each through GetReadyOrderRequestResult$$Parcelable.read.
      getReadyOrderRequestResultArrayList$$0 = new ArrayList<GetReadyOrderRequestResult>(int$$0);
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        getReadyOrderRequestResultArrayList$$0.add(GetReadyOrderRequestResult$$Parcelable.read(parcel$$4, identitySet$$1));
      }
    }
    getReadyOrderRequest$$3.getReadyOrderRequestResultArrayList = getReadyOrderRequestResultArrayList$$0;
    // Status is read after the last element, which matches where write placed it.
    getReadyOrderRequest$$3.status = Status$$Parcelable.read(parcel$$4, identitySet$$1);
    // The finished request is bound to its stream key only after all nested reads return.
    identitySet$$1.put(identity$$1, getReadyOrderRequest$$3);
    return getReadyOrderRequest$$3;
  }
}
