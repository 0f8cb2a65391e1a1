/*
 * Lets an AddToCartRequestResult travel through an Android Parcel. write puts the object's
 * identity id first and then its three primitive fields in a fixed order, and read takes them back
 * in that same order. Static write and read accept a shared IdentityCollection, so an instance
 * that is reached more than once in one pass is written once and then referenced by id. The
 * Parcelable entry points, writeToParcel and CREATOR, each begin with a new collection.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class AddToCartRequestResult$$Parcelable
        implements Parcelable, ParcelWrapper<AddToCartRequestResult> {

    private AddToCartRequestResult addToCartRequestResult$$0;

    public AddToCartRequestResult$$Parcelable(AddToCartRequestResult addToCartRequestResult) {
        addToCartRequestResult$$0 = addToCartRequestResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(addToCartRequestResult$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(AddToCartRequestResult addToCartRequestResult, Parcel parcel,
                             int flags, IdentityCollection identityMap) {
        // A result of -1 means this pass has not written the object yet. Any other value is its
        // earlier id, and that id alone is written.
        int identity = identityMap.getKey(addToCartRequestResult);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The fields go in as double, int, int, and a Parcel carries no field names. If
            // detailId and itemCount were swapped here but not in read, their values would be
            // exchanged without any error.
            parcel.writeInt(identityMap.put(addToCartRequestResult));
            parcel.writeDouble(addToCartRequestResult.totalPrice);
            parcel.writeInt(addToCartRequestResult.detailId);
            parcel.writeInt(addToCartRequestResult.itemCount);
        }
    }

    public static AddToCartRequestResult read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        AddToCartRequestResult addToCartRequestResult;
        if (identityMap.containsKey(id)) {
            // A reserved key means the instance is still being built
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            addToCartRequestResult = (AddToCartRequestResult) identityMap.get(id);
        } else {
            // The blank instance is placed in a reserved slot before the fields are read, then
            // stored under the stream id once totalPrice, detailId and itemCount are set.
            int reservation = identityMap.reserve();
            addToCartRequestResult = new AddToCartRequestResult();
            identityMap.put(reservation, addToCartRequestResult);
            addToCartRequestResult.totalPrice = parcel.readDouble();
            addToCartRequestResult.detailId = parcel.readInt();
            addToCartRequestResult.itemCount = parcel.readInt();
            identityMap.put(id, addToCartRequestResult);
        }
        return addToCartRequestResult;
    }

    public static final Parcelable.Creator<AddToCartRequestResult$$Parcelable> CREATOR =
            new Parcelable.Creator<AddToCartRequestResult$$Parcelable>(
            ) {
        @Override
        public AddToCartRequestResult$$Parcelable createFromParcel(Parcel parcel) {
            // Rebuilds the result from the parcel with a fresh identity map and wraps it so it can
            // be returned as a Parcelable.
            return new AddToCartRequestResult$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AddToCartRequestResult$$Parcelable[] newArray(int size) {
            return new AddToCartRequestResult$$Parcelable[size];
        }
    };

    @Override
    public AddToCartRequestResult getParcel() {
        return addToCartRequestResult$$0;
    }

}
