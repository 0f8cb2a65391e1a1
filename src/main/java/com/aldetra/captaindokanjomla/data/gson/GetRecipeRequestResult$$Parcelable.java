/*
 * Parcels a GetRecipeRequestResult as its instance key followed by five doubles and two strings,
 * and rebuilds it from the same sequence. The write and read lists must stay in lockstep because
 * the parcel holds only positions, not names. Keys come from the IdentityCollection passed in, so
 * when GetRecipeRequest$$Parcelable calls write and read, the numbering continues from the outer
 * request.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GetRecipeRequestResult$$Parcelable
    implements Parcelable, ParcelWrapper<GetRecipeRequestResult>
{

  /**
   * The model held for writeToParcel and returned by getParcel.
   */
  private GetRecipeRequestResult getRecipeRequestResult$$0;

  public GetRecipeRequestResult$$Parcelable(GetRecipeRequestResult getRecipeRequestResult$$2) {
    getRecipeRequestResult$$0 = getRecipeRequestResult$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(getRecipeRequestResult$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A repeat instance writes only its key; a new one gets a key from put and then all seven
   * fields.
   */
  public static void write(GetRecipeRequestResult getRecipeRequestResult$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
    int identity$$0 = identitySet$$0.getKey(getRecipeRequestResult$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identitySet$$0.put(getRecipeRequestResult$$1));
      // The order is couponDiscount, totalPrice, price, tax, currency, customerNotes,
      // deliveryPrice; deliveryPrice comes last even though it is a double like the first four.
      parcel$$1.writeDouble(getRecipeRequestResult$$1.couponDiscount);
      parcel$$1.writeDouble(getRecipeRequestResult$$1.totalPrice);
      parcel$$1.writeDouble(getRecipeRequestResult$$1.price);
      parcel$$1.writeDouble(getRecipeRequestResult$$1.tax);
      // Strings go through writeString, which carries a null String as well as text.
      parcel$$1.writeString(getRecipeRequestResult$$1.currency);
      parcel$$1.writeString(getRecipeRequestResult$$1.customerNotes);
      parcel$$1.writeDouble(getRecipeRequestResult$$1.deliveryPrice);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  public GetRecipeRequestResult getParcel() {
    return getRecipeRequestResult$$0;
  }

  public static final Parcelable.Creator<GetRecipeRequestResult$$Parcelable> CREATOR = new Parcelable.Creator<GetRecipeRequestResult$$Parcelable>() {


    @Override
    public GetRecipeRequestResult$$Parcelable[] newArray(int size) {
      return new GetRecipeRequestResult$$Parcelable[size];
    }

    @Override
    public GetRecipeRequestResult$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new GetRecipeRequestResult$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }
  };

  /**
   * Mirrors write: a known key returns the earlier object, and a new key builds one.
   */
  public static GetRecipeRequestResult read(Parcel parcel$$4, IdentityCollection identitySet$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identitySet$$1.containsKey(identity$$1)) {
      if (identitySet$$1.isReserved(identity$$1)) {
        // A reserved key marks an object that is still being read, so the loop is reported as an
        // exception.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GetRecipeRequestResult) identitySet$$1.get(identity$$1));
    }
    // Reserves a slot and registers the empty object before any field is read.
    int index$$0 = identitySet$$1.reserve();
    GetRecipeRequestResult getRecipeRequestResult$$3 = new GetRecipeRequestResult();
    identitySet$$1.put(index$$0, getRecipeRequestResult$$3);
    // The seven reads follow the order of write exactly; a mismatch would load one double into
    // another field or misread the strings.
    getRecipeRequestResult$$3.couponDiscount = parcel$$4.readDouble();
    getRecipeRequestResult$$3.totalPrice = parcel$$4.readDouble();
    getRecipeRequestResult$$3.price = parcel$$4.readDouble();
    getRecipeRequestResult$$3.tax = parcel$$4.readDouble();
    getRecipeRequestResult$$3.currency = parcel$$4.readString();
    getRecipeRequestResult$$3.customerNotes = parcel$$4.readString();
    getRecipeRequestResult$$3.deliveryPrice = parcel$$4.readDouble();
    // Binds the finished object to its stream key.
    identitySet$$1.put(identity$$1, getRecipeRequestResult$$3);
    return getRecipeRequestResult$$3;
  }
}
