/*
 * Parcels a GetRecipeRequest by writing its key and then delegating to the wrappers of its two
 * nested objects, and reads them back in the same order. Only the key is written here; all content
 * comes from GetRecipeRequestResult$$Parcelable and Status$$Parcelable through one shared
 * IdentityCollection.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for GetRecipeRequest; result and status share one IdentityCollection, so the same instance
 * in both fields is written once and read back as one object.
 */
public class GetRecipeRequest$$Parcelable
    implements Parcelable, ParcelWrapper<GetRecipeRequest>
{

  /**
   * The model held for writeToParcel and returned by getParcel.
   */
  private GetRecipeRequest getRecipeRequest$$0;

  public GetRecipeRequest$$Parcelable(GetRecipeRequest getRecipeRequest$$2) {
    getRecipeRequest$$0 = getRecipeRequest$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh IdentityCollection means keys are numbered per top-level parcel.
    write(getRecipeRequest$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(GetRecipeRequest getRecipeRequest$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
    int identity$$0 = identitySet$$0.getKey(getRecipeRequest$$1);
    // An instance already written earlier in this parcel contributes only its key.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identitySet$$0.put(getRecipeRequest$$1));
      // The result is written before the status; swapping these lines without also swapping the
      // reads in read would misalign the stream.
      GetRecipeRequestResult$$Parcelable.write(getRecipeRequest$$1.getRecipeRequestResult, parcel$$1, flags, identitySet$$0);
      Status$$Parcelable.write(getRecipeRequest$$1.status, parcel$$1, flags, identitySet$$0);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  public GetRecipeRequest getParcel() {
    return getRecipeRequest$$0;
  }

  public static final Parcelable.Creator<GetRecipeRequest$$Parcelable> CREATOR = new Parcelable.Creator<GetRecipeRequest$$Parcelable>() {


    @Override
    public GetRecipeRequest$$Parcelable[] newArray(int size) {
      return new GetRecipeRequest$$Parcelable[size];
    }

    @Override
    public GetRecipeRequest$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new GetRecipeRequest$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }
  };

  /**
   * Reads the key, returns an already-built instance for a known key, and otherwise builds a new
   * request.
   */
  public static GetRecipeRequest read(Parcel parcel$$4, IdentityCollection identitySet$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identitySet$$1.containsKey(identity$$1)) {
      if (identitySet$$1.isReserved(identity$$1)) {
        // A reserved key means the object is still being assembled, so deserialisation stops.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GetRecipeRequest) identitySet$$1.get(identity$$1));
    }
    int index$$0 = identitySet$$1.reserve();
    GetRecipeRequest getRecipeRequest$$3 = new GetRecipeRequest();
    // The request is registered in a reserved slot before its nested objects are read.
    identitySet$$1.put(index$$0, getRecipeRequest$$3);
    // Nested reads reuse identitySet$$1, so keys written by the nested objects resolve within the
    // same parcel.
    getRecipeRequest$$3.getRecipeRequestResult = GetRecipeRequestResult$$Parcelable.read(parcel$$4, identitySet$$1);
    getRecipeRequest$$3.status = Status$$Parcelable.read(parcel$$4, identitySet$$1);
    // Binds the completed request to its stream key.
    identitySet$$1.put(identity$$1, getRecipeRequest$$3);
    return getRecipeRequest$$3;
  }
}
