/*
 * Lets a Status cross an Android Parcel. The static write emits an identity int and, for a
 * first-seen instance, the message text, success flag, show-message flag and message code. The
 * static read consumes them in that same order. It shares an IdentityCollection with any caller,
 * such as the LoginRequest wrapper, so a Status met twice is rebuilt once.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Status$$Parcelable
implements Parcelable, ParcelWrapper<com.aldetra.captaindokanjomla.data.gson.Status>
{

  private com.aldetra.captaindokanjomla.data.gson.Status status$$0;

  public Status$$Parcelable(com.aldetra.captaindokanjomla.data.gson.Status status$$2) {
    status$$0 = status$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    IdentityCollection cache$$3 = new IdentityCollection();
    write(status$$0, parcel$$0, flags, cache$$3);
  }

  public static void write(com.aldetra.captaindokanjomla.data.gson.Status status$$1, Parcel parcel$$1, int flags$$2, IdentityCollection cache$$5) {
    int identity$$5 = cache$$5.getKey(status$$1);
    if (identity$$5 != -1) {
      parcel$$1 .writeInt(identity$$5);
    } else {
      parcel$$1 .writeInt(cache$$5.put(status$$1));
      // writeString accepts null, so an absent otherTxt comes back as null.
      parcel$$1 .writeString(status$$1.otherTxt);
      // Booleans travel as ints, 1 for true and 0 for false.
      parcel$$1 .writeInt(status$$1.success ? 1 : 0);
      parcel$$1 .writeInt(status$$1.showMessage ? 1 : 0);
      parcel$$1 .writeInt(status$$1.messageCode);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.aldetra.captaindokanjomla.data.gson.Status getParcel() {
    return status$$0;
  }

  public static final Parcelable.Creator<Status$$Parcelable> CREATOR = new Parcelable.Creator<Status$$Parcelable>() {


    @Override
    public Status$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Status$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public Status$$Parcelable[] newArray(int size) {
      return new Status$$Parcelable[size];
    }

  };

  public static com.aldetra.captaindokanjomla.data.gson.Status read(Parcel parcel$$3, IdentityCollection cache$$6) {
    int id$$6 = parcel$$3 .readInt();
    // An id already in the collection returns the existing Status without reading fields, since
    // write sent only the id for it.
    if (cache$$6.containsKey(id$$6)) {
      if (cache$$6.isReserved(id$$6)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return((com.aldetra.captaindokanjomla.data.gson.Status) cache$$6.get(id$$6));
    }
    int reservation$$0 = cache$$6.reserve();
    com.aldetra.captaindokanjomla.data.gson.Status status$$5 = new com.aldetra.captaindokanjomla.data.gson.Status();
    cache$$6.put(reservation$$0, status$$5);
    status$$5.otherTxt = parcel$$3 .readString();
    // Only exactly 1 reads as true; any other int, such as 2, reads as false.
    status$$5.success = parcel$$3 .readInt() == 1;
    status$$5.showMessage = parcel$$3 .readInt() == 1;
    status$$5.messageCode = parcel$$3 .readInt();
    cache$$6.put(id$$6, status$$5);
    return status$$5;
  }

}
