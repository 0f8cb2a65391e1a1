/*
 * Lets a GetDelegatesRequest travel through an Android Parcel: write puts its identity id, then
 * the list of delegate results, then its status, and read rebuilds them in that order. The list is
 * stored as a count followed by one record per element, with -1 standing for a null list. Static
 * write and read share one IdentityCollection with element and status wrappers, so an instance
 * that appears more than once in the graph, even twice within the list, is written once and
 * restored as the same object. writeToParcel and CREATOR each start that collection afresh.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class GetDelegatesRequest$$Parcelable
        implements Parcelable, ParcelWrapper<GetDelegatesRequest> {

    private GetDelegatesRequest getDelegatesRequest$$0;

    public GetDelegatesRequest$$Parcelable(GetDelegatesRequest getDelegatesRequest) {
        getDelegatesRequest$$0 = getDelegatesRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(getDelegatesRequest$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GetDelegatesRequest getDelegatesRequest, Parcel parcel,
                             int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an unseen request. A repeat is written as its earlier id alone, with
        // no list or status after it.
        int identity = identityMap.getKey(getDelegatesRequest);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(getDelegatesRequest));
            // A size of -1 marks a null list
            if (getDelegatesRequest.getDelegatesRequestResultArrayList == null) {
                parcel.writeInt(-1);
            } else {
                // For example, a two-element list writes 2 followed by two element records. An
                // empty list writes 0 and reads back as an empty ArrayList, which is kept distinct
                // from null.
                parcel.writeInt(getDelegatesRequest.getDelegatesRequestResultArrayList.size());
                for (GetDelegatesRequestResult getDelegatesRequestResult : getDelegatesRequest.getDelegatesRequestResultArrayList) {
                    GetDelegatesRequestResult$$Parcelable.write(getDelegatesRequestResult, parcel, flags,
                            identityMap);
                }
            }
            // The status is written after the list, so read must finish consuming every element
            // before it reads the status.
            Status$$Parcelable.write(getDelegatesRequest.status, parcel, flags, identityMap);
        }
    }

    public static GetDelegatesRequest read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        GetDelegatesRequest getDelegatesRequest;
        if (identityMap.containsKey(id)) {
            // A reserved key means the instance is still being built
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            getDelegatesRequest = (GetDelegatesRequest) identityMap.get(id);
        } else {
            // The bare request is reserved and registered before the list is read. It is stored
            // under the stream id only after the list and status are both in place.
            int reservation = identityMap.reserve();
            getDelegatesRequest = new GetDelegatesRequest();
            identityMap.put(reservation, getDelegatesRequest);
            int size = parcel.readInt();
            // Any negative count, not only -1, leaves the list null.
            if (size < 0) {
                getDelegatesRequest.
                        getDelegatesRequestResultArrayList = null;
            } else {
                // The list capacity is preset to the count just read, so adding the elements does
                // not grow the backing array.
                ArrayList<GetDelegatesRequestResult> getDelegatesRequestResultArrayList
                        =
                        new ArrayList<GetDelegatesRequestResult>(
                                size);
                for (int i = 0; i < size; i++) {
                    // Each element is read with the shared map, so an id that repeats inside the
                    // list returns the instance already built instead of a copy.
                    getDelegatesRequestResultArrayList.add(GetDelegatesRequestResult$$Parcelable.read(parcel,
                            identityMap));
                }
                getDelegatesRequest.
                        getDelegatesRequestResultArrayList = getDelegatesRequestResultArrayList;
            }
            getDelegatesRequest.status = Status$$Parcelable.read(parcel, identityMap);
            identityMap.put(id, getDelegatesRequest);
        }
        return getDelegatesRequest;
    }

    public static final Parcelable.Creator<GetDelegatesRequest$$Parcelable> CREATOR =
            new Parcelable.Creator<GetDelegatesRequest$$Parcelable>() {
        @Override
        public GetDelegatesRequest$$Parcelable createFromParcel(Parcel parcel) {
            // Rebuilds the request from the parcel with a fresh identity map and wraps it for
            // return as a Parcelable.
            return new GetDelegatesRequest$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GetDelegatesRequest$$Parcelable[] newArray(int size) {
            return new GetDelegatesRequest$$Parcelable[size];
        }
    };

    @Override
    public GetDelegatesRequest getParcel() {
        return getDelegatesRequest$$0;
    }

}
