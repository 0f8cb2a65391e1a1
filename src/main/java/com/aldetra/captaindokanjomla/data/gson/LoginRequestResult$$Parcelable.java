/*
 * Writes and reads a LoginRequestResult to and from a Parcel, keeping identities in a Parceler
 * IdentityCollection. A repeat of an instance is written as its identity number alone. CREATOR
 * calls read with a fresh cache, and getParcel returns the wrapped object. The field order, string
 * token then int type, is shared by write and read.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for LoginRequestResult, written as token then type.
 */
public class LoginRequestResult$$Parcelable
implements Parcelable, ParcelWrapper<LoginRequestResult>
{

  private LoginRequestResult loginRequestResult$$0;

  public LoginRequestResult$$Parcelable(LoginRequestResult loginRequestResult$$1) {
    loginRequestResult$$0 = loginRequestResult$$1;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(loginRequestResult$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(LoginRequestResult loginRequestResult$$2, Parcel parcel$$1, int flags, IdentityCollection cache$$0) {
    int identity$$0 = cache$$0.getKey(loginRequestResult$$2);
    // An object already written in this pass is stored only as its identity. A value of -1 from
    // getKey means it is new.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(cache$$0.put(loginRequestResult$$2));
      // This order must match read below. Swapping token and type on one side would misread the
      // parcel.
      parcel$$1.writeString(loginRequestResult$$2.token);
      parcel$$1.writeInt(loginRequestResult$$2.type);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public LoginRequestResult getParcel() {
    return loginRequestResult$$0;
  }

  public static final Parcelable.Creator<LoginRequestResult$$Parcelable> CREATOR = new Parcelable.Creator<LoginRequestResult$$Parcelable>() {

    @Override
    public LoginRequestResult$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each createFromParcel starts a fresh cache, so identities are shared only within a single
      // read.
      return new LoginRequestResult$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public LoginRequestResult$$Parcelable[] newArray(int size) {
      return new LoginRequestResult$$Parcelable[size];
    }
  };

  public static LoginRequestResult read(Parcel parcel$$3, IdentityCollection cache$$1) {
    int id$$0 = parcel$$3.readInt();
    // A repeated id returns the instance already built, unless that id is still only reserved.
    if (cache$$1.containsKey(id$$0)) {
      if (cache$$1.isReserved(id$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((LoginRequestResult) cache$$1.get(id$$0));
    }
    // Reserving before reading fields gives a self-reference something to find.
    int reservation$$0 = cache$$1.reserve();
    LoginRequestResult loginRequestResult$$3 = new LoginRequestResult();
    cache$$1.put(reservation$$0, loginRequestResult$$3);
    loginRequestResult$$3.token = parcel$$3.readString();
    loginRequestResult$$3.type = parcel$$3.readInt();
    // After filling, the instance is stored under the parcel's id so that later references resolve
    // to it.
    cache$$1.put(id$$0, loginRequestResult$$3);
    return loginRequestResult$$3;
  }
}
