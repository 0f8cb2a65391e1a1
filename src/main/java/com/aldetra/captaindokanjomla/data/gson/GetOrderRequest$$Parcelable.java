/*
 * Converts a GetOrderRequest, a list of GetOrderRequestResult entries plus a Status, to and from
 * an Android Parcel. write emits an identity int, then the list size or -1, then each entry
 * through GetOrderRequestResult$$Parcelable, then the status through Status$$Parcelable. read
 * consumes the same sequence in the same order. One IdentityCollection is shared across all nested
 * calls, so an object repeated anywhere in the graph is rebuilt once.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GetOrderRequest$$Parcelable
    implements Parcelable, ParcelWrapper<GetOrderRequest>
{

    /**
     * Wrapped request returned by getParcel.
     */
    private GetOrderRequest instance;
    public final static Parcelable.Creator<GetOrderRequest$$Parcelable> CREATOR = new Parcelable.Creator<GetOrderRequest$$Parcelable>() {


        public GetOrderRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new GetOrderRequest$$Parcelable(GetOrderRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GetOrderRequest$$Parcelable[] newArray(int size) {
            return new GetOrderRequest$$Parcelable[size] ;
        }

    }
    ;

    public GetOrderRequest$$Parcelable(GetOrderRequest instance) {
        this.instance = instance;
    }

    public GetOrderRequest getParcel() {
        return instance;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Identity numbers start fresh for each top-level write.
        write(instance, parcel, flags, new IdentityCollection());
    }

    public static GetOrderRequest read(Parcel parcel, IdentityCollection identityMap) {
        int reservedId;
        int identity;
        int resultsSize;
        identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((GetOrderRequest) identityMap.get(identity));
            }
        } else {
            // Stored under a reserved slot before its children are read, so a child record that
            // refers back to it while it is unfinished triggers the instance-loop exception.
            GetOrderRequest request = new GetOrderRequest();
            reservedId = identityMap.reserve();
            identityMap.put(reservedId, request);
            // For example, -1 restores a null list, 0 an empty one, and 3 reads three entries in
            // order.
            resultsSize = parcel.readInt();
            if (resultsSize < 0) {
                request.getOrderRequestResultArrayList = null;
            } else {
                ArrayList<GetOrderRequestResult> resultsList = new ArrayList<GetOrderRequestResult>(resultsSize);
                for (int i = 0; i < resultsSize; i++) {
                    resultsList.add(GetOrderRequestResult$$Parcelable.read(parcel, identityMap));
                }
                request.getOrderRequestResultArrayList = resultsList;
            }
            // Status is read after the list because write emits it last; the two nested reads
            // cannot be swapped.
            request.status = Status$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, request);
            return request;
        }
    }

    public static void write(GetOrderRequest instance, Parcel parcel, int flags, IdentityCollection identityMap) {
        int resultsSize;
        int identity = identityMap.getKey(instance);
        // A request that was already written contributes only its identity int.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(instance);
            parcel.writeInt(identity);
            if (instance.getOrderRequestResultArrayList == null) {
                parcel.writeInt(-1);
            } else {
                resultsSize = instance.getOrderRequestResultArrayList.size();
                parcel.writeInt(resultsSize);
                for (GetOrderRequestResult result : instance.getOrderRequestResultArrayList) {
                    GetOrderRequestResult$$Parcelable.write(result, parcel, flags, identityMap);
                }
            }
            // Written last, matching the order read expects.
            Status$$Parcelable.write(instance.status, parcel, flags, identityMap);
        }
    }
}
