/*
 * Lets a LoginRequest cross an Android Parcel. writeToParcel opens a fresh IdentityCollection and
 * calls the static write. That method emits an identity int and, the first time an instance is
 * seen, passes the result and status to their own wrappers' write methods with the same
 * collection. The CREATOR rebuilds through the static read, which reads that int and returns an
 * already built instance for a known id. Otherwise it creates a LoginRequest and fills both fields
 * in write order.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoginRequest$$Parcelable
implements Parcelable, ParcelWrapper<com.aldetra.captaindokanjomla.data.gson.LoginRequest>
{

  private com.aldetra.captaindokanjomla.data.gson.LoginRequest loginRequest$$0;

  public LoginRequest$$Parcelable(com.aldetra.captaindokanjomla.data.gson.LoginRequest loginRequest$$2) {
    loginRequest$$0 = loginRequest$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    IdentityCollection cache$$3 = new IdentityCollection();
    write(loginRequest$$0, parcel$$0, flags, cache$$3);
  }

  public static void write(com.aldetra.captaindokanjomla.data.gson.LoginRequest loginRequest$$1, Parcel parcel$$1, int flags$$2, IdentityCollection cache$$5) {
    // getKey gives -1 for an instance not yet written in this pass. Otherwise only its existing id
    // goes out, so an object shared across the graph is written once.
    int identity$$5 = cache$$5.getKey(loginRequest$$1);
    if (identity$$5 != -1) {
      parcel$$1 .writeInt(identity$$5);
    } else {
      // put registers the instance and returns its new id. The id is written before the fields so
      // read can map it back to the rebuilt object.
      parcel$$1 .writeInt(cache$$5.put(loginRequest$$1));
      // Result goes before status because read consumes them in that order, so changing only one
      // side misaligns every later value in the parcel.
      com.aldetra.captaindokanjomla.data.gson.LoginRequestResult$$Parcelable.write(loginRequest$$1.loginRequestResult, parcel$$1, flags$$2, cache$$5);
      com.aldetra.captaindokanjomla.data.gson.Status$$Parcelable.write(loginRequest$$1.status, parcel$$1, flags$$2, cache$$5);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.aldetra.captaindokanjomla.data.gson.LoginRequest getParcel() {
    return loginRequest$$0;
  }

  public static final Parcelable.Creator<LoginRequest$$Parcelable> CREATOR = new Parcelable.Creator<LoginRequest$$Parcelable>() {


    @Override
    public LoginRequest$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new LoginRequest$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public LoginRequest$$Parcelable[] newArray(int size) {
      return new LoginRequest$$Parcelable[size];
    }

  };

  public static com.aldetra.captaindokanjomla.data.gson.LoginRequest read(Parcel parcel$$3, IdentityCollection cache$$6) {
    int id$$6 = parcel$$3 .readInt();
    if (cache$$6.containsKey(id$$6)) {
      if (cache$$6.isReserved(id$$6)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return((com.aldetra.captaindokanjomla.data.gson.LoginRequest) cache$$6.get(id$$6));
    }
    int reservation$$0 = cache$$6.reserve();
    com.aldetra.captaindokanjomla.data.gson.LoginRequest loginRequest$$5 = new com.aldetra.captaindokanjomla.data.gson.LoginRequest();
    cache$$6.put(reservation$$0, loginRequest$$5);
    loginRequest$$5.loginRequestResult = com.aldetra.captaindokanjomla.data.gson.LoginRequestResult$$Parcelable.read(parcel$$3, cache$$6);
    loginRequest$$5.status = com.aldetra.captaindokanjomla.data.gson.Status$$Parcelable.read(parcel$$3, cache$$6);
    // Stores the object under the id read from the parcel, so a later identity-only entry with
    // that id resolves to this same instance.
    cache$$6.put(id$$6, loginRequest$$5);
    return loginRequest$$5;
  }

}
