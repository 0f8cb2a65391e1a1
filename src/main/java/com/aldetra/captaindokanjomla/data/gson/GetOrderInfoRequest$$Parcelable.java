/*
 * Lets a GetOrderInfoRequest travel through an Android Parcel by writing an identity id, then its
 * order-info result, then its status, and reading them back in that order. Static write and read
 * take a shared IdentityCollection, so nested wrappers join the same id space and any instance
 * reached twice is written once. writeToParcel and CREATOR each open a new collection for one
 * top-level pass.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class GetOrderInfoRequest$$Parcelable
        implements Parcelable, ParcelWrapper<GetOrderInfoRequest> {

    private GetOrderInfoRequest getOrderInfoRequest$$0;

    public GetOrderInfoRequest$$Parcelable(GetOrderInfoRequest getOrderInfoRequest) {
        getOrderInfoRequest$$0 = getOrderInfoRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(getOrderInfoRequest$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GetOrderInfoRequest getOrderInfoRequest, Parcel parcel,
                             int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an object this pass has not written. Otherwise only the earlier id
        // goes into the parcel.
        int identity = identityMap.getKey(getOrderInfoRequest);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(getOrderInfoRequest));
            // Here the result comes before the status, the opposite of AddToCartRequest, so read
            // must keep this same order.
            GetOrderInfoRequestResult$$Parcelable.write(getOrderInfoRequest.getOrderInfoRequestResult, parcel, flags,
                    identityMap);
            Status$$Parcelable.write(getOrderInfoRequest.status, parcel, flags, identityMap);
        }
    }

    public static GetOrderInfoRequest read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        GetOrderInfoRequest getOrderInfoRequest;
        if (identityMap.containsKey(id)) {
            // A reserved key means the instance is still being built
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            getOrderInfoRequest = (GetOrderInfoRequest) identityMap.get(id);
        } else {
            // The empty request is registered under a reserved slot while its result and status
            // are being read, then filed under the stream id once both are set.
            int reservation = identityMap.reserve();
            getOrderInfoRequest = new GetOrderInfoRequest();
            identityMap.put(reservation, getOrderInfoRequest);
            getOrderInfoRequest.getOrderInfoRequestResult =
                    GetOrderInfoRequestResult$$Parcelable.read(parcel, identityMap);
            getOrderInfoRequest.status = Status$$Parcelable.read(parcel, identityMap);
            identityMap.put(id, getOrderInfoRequest);
        }
        return getOrderInfoRequest;
    }

    public static final Parcelable.Creator<GetOrderInfoRequest$$Parcelable> CREATOR =
            new Parcelable.Creator<GetOrderInfoRequest$$Parcelable>() {
        @Override
        public GetOrderInfoRequest$$Parcelable createFromParcel(Parcel parcel) {
            // Rebuilds the request with a fresh identity map and wraps it so it can be returned as
            // a Parcelable.
            return new GetOrderInfoRequest$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GetOrderInfoRequest$$Parcelable[] newArray(int size) {
            return new GetOrderInfoRequest$$Parcelable[size];
        }
    };

    @Override
    public GetOrderInfoRequest getParcel() {
        return getOrderInfoRequest$$0;
    }

}
