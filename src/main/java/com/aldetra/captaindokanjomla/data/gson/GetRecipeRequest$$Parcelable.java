package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import q8.a_2;
import q8.d_2;

/**
 * Parcelable wrapper for GetRecipeRequest; result and status share one a_2, so the same instance
 * in both fields is written once and read back as one object.
 */
public class GetRecipeRequest$$Parcelable
    implements Parcelable, d_2<GetRecipeRequest>
{

  private GetRecipeRequest getRecipeRequest$$0;

  public GetRecipeRequest$$Parcelable(GetRecipeRequest getRecipeRequest$$2) {
    getRecipeRequest$$0 = getRecipeRequest$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(getRecipeRequest$$0, parcel$$0, flags, new a_2());
  }

  public static void write(GetRecipeRequest getRecipeRequest$$1, Parcel parcel$$1, int flags, a_2 identitySet$$0) {
    int identity$$0 = identitySet$$0.c(getRecipeRequest$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identitySet$$0.e(getRecipeRequest$$1));
      // The result is written before the status; read must keep that order.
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
      return new GetRecipeRequest$$Parcelable(read(parcel$$3, new a_2()));
    }
  };

  public static GetRecipeRequest read(Parcel parcel$$4, a_2 identitySet$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identitySet$$1.a(identity$$1)) {
      if (identitySet$$1.d(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GetRecipeRequest) identitySet$$1.b(identity$$1));
    }
    int index$$0 = identitySet$$1.g();
    GetRecipeRequest getRecipeRequest$$3 = new GetRecipeRequest();
    identitySet$$1.f(index$$0, getRecipeRequest$$3);
    // Nested reads consume the parcel in the same order as write: result, then status.
    getRecipeRequest$$3.getRecipeRequestResult = GetRecipeRequestResult$$Parcelable.read(parcel$$4, identitySet$$1);
    getRecipeRequest$$3.status = Status$$Parcelable.read(parcel$$4, identitySet$$1);
    identitySet$$1.f(identity$$1, getRecipeRequest$$3);
    return getRecipeRequest$$3;
  }
}
