/*
 * Lets an AddToCartRequest travel through an Android Parcel by writing an identity id followed by
 * its status and its result, then rebuilding the object in the same order. write and read are
 * static so that wrappers of enclosing objects can call them. Those callers pass in one shared
 * IdentityCollection for the whole object graph, so an instance that appears twice is written once
 * and then referred to by its id. writeToParcel and CREATOR each start a fresh collection, so ids
 * are shared only within one top-level write or read.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class AddToCartRequest$$Parcelable
        implements Parcelable, ParcelWrapper<AddToCartRequest> {

    /**
     * Holds the wrapped request; getParcel returns this same reference, so the caller and the
     * wrapper share one object.
     */
    private AddToCartRequest addToCartRequest$$0;

    public AddToCartRequest$$Parcelable(AddToCartRequest addToCartRequest) {
        addToCartRequest$$0 = addToCartRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(addToCartRequest$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(AddToCartRequest addToCartRequest, Parcel parcel, int flags,
                             IdentityCollection identityMap) {
        // getKey returns -1 for an object this pass has not seen yet. If the object was already
        // written, only its earlier id is written, and read resolves that id through its own map.
        int identity = identityMap.getKey(addToCartRequest);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put gives the object a new id and records it before its fields are written, so a
            // nested reference back to it is written as that id and does not recurse. Status must
            // come before result here because read consumes the fields in that order.
            parcel.writeInt(identityMap.put(addToCartRequest));
            Status$$Parcelable.write(addToCartRequest.statusResponse, parcel, flags, identityMap);
            AddToCartRequestResult$$Parcelable.write(addToCartRequest.addToCartRequestResult, parcel, flags, identityMap);
        }
    }

    public static AddToCartRequest read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        AddToCartRequest addToCartRequest;
        if (identityMap.containsKey(id)) {
            // A reserved key means the instance is still being built
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            addToCartRequest = (AddToCartRequest) identityMap.get(id);
        } else {
            // The empty instance is stored under a reserved slot before its fields are read. After
            // both fields are set, it is stored under the stream id as well, so later records that
            // carry that id return this same object.
            int reservation = identityMap.reserve();
            addToCartRequest = new AddToCartRequest();
            identityMap.put(reservation, addToCartRequest);
            addToCartRequest.statusResponse = Status$$Parcelable.read(parcel, identityMap);
            addToCartRequest.addToCartRequestResult = AddToCartRequestResult$$Parcelable.read(parcel, identityMap);
            identityMap.put(id, addToCartRequest);
        }
        return addToCartRequest;
    }

    public static final Parcelable.Creator<AddToCartRequest$$Parcelable> CREATOR =
            new Parcelable.Creator<AddToCartRequest$$Parcelable>(
            ) {
        @Override
        public AddToCartRequest$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts with an empty identity map, so ids read here are
            // matched only against records in this one parcel.
            return new AddToCartRequest$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AddToCartRequest$$Parcelable[] newArray(int size) {
            return new AddToCartRequest$$Parcelable[size];
        }
    };

    @Override
    public AddToCartRequest getParcel() {
        return addToCartRequest$$0;
    }

}
