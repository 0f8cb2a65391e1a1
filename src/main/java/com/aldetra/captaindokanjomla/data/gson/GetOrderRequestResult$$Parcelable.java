/*
 * Copies one GetOrderRequestResult into an Android Parcel and rebuilds it, field by field, through
 * the Parceler wrapper contract. The write and read methods share an IdentityCollection, so an
 * instance already seen in the same parcel is stored only as its integer key. The read sequence
 * must mirror the write sequence exactly: the key comes first, then the sixteen fields in the same
 * order, because a Parcel carries positions and no field names.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GetOrderRequestResult$$Parcelable
    implements Parcelable, ParcelWrapper<GetOrderRequestResult>
{

  /**
   * The wrapped model; writeToParcel serialises it and getParcel hands back this same reference.
   */
  private GetOrderRequestResult getOrderRequestResult$$0;

  public GetOrderRequestResult$$Parcelable(GetOrderRequestResult getOrderRequestResult$$2) {
    getOrderRequestResult$$0 = getOrderRequestResult$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh IdentityCollection per top-level write means instance references are only shared within this one
    // parcel.
    write(getOrderRequestResult$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * If the instance already has a key in identitySet, only that key is written; otherwise put
   * assigns a new key, which is written ahead of the fields. For example, writing the same object
   * twice into one parcel gives the key plus sixteen fields the first time and the bare key the
   * second time, and read then returns one shared object for both.
   */
  public static void write(GetOrderRequestResult getOrderRequestResult$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
    int identity$$0 = identitySet$$0.getKey(getOrderRequestResult$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identitySet$$0.put(getOrderRequestResult$$1));
      // This order differs from the declaration order in the model class; any field that is added
      // or moved must be changed identically in read.
      parcel$$1.writeString(getOrderRequestResult$$1.date);
      parcel$$1.writeString(getOrderRequestResult$$1.furnisherId);
      parcel$$1.writeString(getOrderRequestResult$$1.statusIcon);
      parcel$$1.writeInt(getOrderRequestResult$$1.paymentWayId);
      // true is written as the int 1 and false as the int 0.
      parcel$$1.writeInt(getOrderRequestResult$$1.allItemsReady ? 1 : 0);
      parcel$$1.writeString(getOrderRequestResult$$1.paymentWayName);
      parcel$$1.writeString(getOrderRequestResult$$1.userMobile);
      parcel$$1.writeDouble(getOrderRequestResult$$1.price);
      parcel$$1.writeString(getOrderRequestResult$$1.statusText);
      parcel$$1.writeString(getOrderRequestResult$$1.fromTime);
      parcel$$1.writeInt(getOrderRequestResult$$1.availableTimeId);
      parcel$$1.writeString(getOrderRequestResult$$1.currency);
      parcel$$1.writeInt(getOrderRequestResult$$1.id);
      parcel$$1.writeString(getOrderRequestResult$$1.user);
      parcel$$1.writeString(getOrderRequestResult$$1.toTime);
      parcel$$1.writeInt(getOrderRequestResult$$1.status);
    }
  }

  @Override
  public int describeContents() {
    // Zero tells Android that the parcel holds no file descriptors or other special objects.
    return  0;
  }

  public GetOrderRequestResult getParcel() {
    return getOrderRequestResult$$0;
  }

  /**
   * Android finds this public static final field named CREATOR to unparcel the wrapper.
   */
  public static final Parcelable.Creator<GetOrderRequestResult$$Parcelable> CREATOR = new Parcelable.Creator<GetOrderRequestResult$$Parcelable>() {


    @Override
    public GetOrderRequestResult$$Parcelable[] newArray(int size) {
      return new GetOrderRequestResult$$Parcelable[size];
    }

    @Override
    public GetOrderRequestResult$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each parcel is decoded with its own empty IdentityCollection, matching the fresh set used in
      // writeToParcel.
      return new GetOrderRequestResult$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }
  };

  /**
   * Mirrors write: the first int is the instance key, and a key already in identitySet yields the
   * earlier object instead of new fields.
   */
  public static GetOrderRequestResult read(Parcel parcel$$4, IdentityCollection identitySet$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identitySet$$1.containsKey(identity$$1)) {
      // A reserved key means that object is still being read, so returning it would hand out a
      // half-built instance; the loop ends with an exception instead.
      if (identitySet$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GetOrderRequestResult) identitySet$$1.get(identity$$1));
    }
    // A slot is reserved and filled with the fresh object before any field is read; the stream key
    // itself is bound only at the end.
    int index$$0 = identitySet$$1.reserve();
    GetOrderRequestResult getOrderRequestResult$$3 = new GetOrderRequestResult();
    identitySet$$1.put(index$$0, getOrderRequestResult$$3);
    getOrderRequestResult$$3.date = parcel$$4.readString();
    getOrderRequestResult$$3.furnisherId = parcel$$4.readString();
    getOrderRequestResult$$3.statusIcon = parcel$$4.readString();
    getOrderRequestResult$$3.paymentWayId = parcel$$4.readInt();
    // Only 1 maps to true; any other stored int reads back as false.
    getOrderRequestResult$$3.allItemsReady = (parcel$$4.readInt() == 1);
    getOrderRequestResult$$3.paymentWayName = parcel$$4.readString();
    getOrderRequestResult$$3.userMobile = parcel$$4.readString();
    getOrderRequestResult$$3.price = parcel$$4.readDouble();
    getOrderRequestResult$$3.statusText = parcel$$4.readString();
    getOrderRequestResult$$3.fromTime = parcel$$4.readString();
    getOrderRequestResult$$3.availableTimeId = parcel$$4.readInt();
    getOrderRequestResult$$3.currency = parcel$$4.readString();
    getOrderRequestResult$$3.id = parcel$$4.readInt();
    getOrderRequestResult$$3.user = parcel$$4.readString();
    getOrderRequestResult$$3.toTime = parcel$$4.readString();
    getOrderRequestResult$$3.status = parcel$$4.readInt();
    // Registers the finished object under the key taken from the stream, which is what a later
    // bare-key entry in the same parcel will look up.
    identitySet$$1.put(identity$$1, getOrderRequestResult$$3);
    return getOrderRequestResult$$3;
  }
}
