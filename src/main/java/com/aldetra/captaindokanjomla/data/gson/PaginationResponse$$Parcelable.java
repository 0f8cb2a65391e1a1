/*
 * Lets a PaginationResponse cross an Android Parcel as a flat run of ints. writeToParcel starts a
 * new IdentityCollection and calls the static write, and the CREATOR calls the static read with
 * its own new collection. Both sides use the collection to map an instance to an int id. An
 * instance already handled in the same pass is therefore written and read back as that id alone.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaginationResponse$$Parcelable
implements Parcelable, ParcelWrapper<com.aldetra.captaindokanjomla.data.gson.PaginationResponse>
{

  private com.aldetra.captaindokanjomla.data.gson.PaginationResponse paginationResponse$$0;

  public PaginationResponse$$Parcelable(com.aldetra.captaindokanjomla.data.gson.PaginationResponse paginationResponse$$2) {
    paginationResponse$$0 = paginationResponse$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    IdentityCollection cache$$3 = new IdentityCollection();
    write(paginationResponse$$0, parcel$$0, flags, cache$$3);
  }

  public static void write(com.aldetra.captaindokanjomla.data.gson.PaginationResponse paginationResponse$$1, Parcel parcel$$1, int flags$$2, IdentityCollection cache$$5) {
    int identity$$5 = cache$$5.getKey(paginationResponse$$1);
    // An id other than -1 means this instance was already written in this pass. For example,
    // writing one instance twice yields the id plus five ints, then just the id.
    if (identity$$5 != -1) {
      parcel$$1 .writeInt(identity$$5);
    } else {
      parcel$$1 .writeInt(cache$$5.put(paginationResponse$$1));
      // The five counters are written in a fixed order that read repeats exactly, so adding or
      // moving a field needs the same change in both methods.
      parcel$$1 .writeInt(paginationResponse$$1.itemTotalPages);
      parcel$$1 .writeInt(paginationResponse$$1.itemTotalNumbers);
      parcel$$1 .writeInt(paginationResponse$$1.itemPerPage);
      parcel$$1 .writeInt(paginationResponse$$1.currentPage);
      parcel$$1 .writeInt(paginationResponse$$1.itemsOnPage);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.aldetra.captaindokanjomla.data.gson.PaginationResponse getParcel() {
    return paginationResponse$$0;
  }

  public static final Parcelable.Creator<PaginationResponse$$Parcelable> CREATOR = new Parcelable.Creator<PaginationResponse$$Parcelable>() {


    @Override
    public PaginationResponse$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new PaginationResponse$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public PaginationResponse$$Parcelable[] newArray(int size) {
      return new PaginationResponse$$Parcelable[size];
    }

  };

  public static com.aldetra.captaindokanjomla.data.gson.PaginationResponse read(Parcel parcel$$3, IdentityCollection cache$$6) {
    int id$$6 = parcel$$3 .readInt();
    // A known id returns the instance already built for it, so references that were shared before
    // parceling are still shared afterwards.
    if (cache$$6.containsKey(id$$6)) {
      if (cache$$6.isReserved(id$$6)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return((com.aldetra.captaindokanjomla.data.gson.PaginationResponse) cache$$6.get(id$$6));
    }
    int reservation$$0 = cache$$6.reserve();
    com.aldetra.captaindokanjomla.data.gson.PaginationResponse paginationResponse$$5 = new com.aldetra.captaindokanjomla.data.gson.PaginationResponse();
    cache$$6.put(reservation$$0, paginationResponse$$5);
    paginationResponse$$5.itemTotalPages = parcel$$3 .readInt();
    paginationResponse$$5.itemTotalNumbers = parcel$$3 .readInt();
    paginationResponse$$5.itemPerPage = parcel$$3 .readInt();
    paginationResponse$$5.currentPage = parcel$$3 .readInt();
    paginationResponse$$5.itemsOnPage = parcel$$3 .readInt();
    // Stores the finished object under the parcel's id so later identity-only entries resolve to
    // it.
    cache$$6.put(id$$6, paginationResponse$$5);
    return paginationResponse$$5;
  }

}
