/*
 * Converts a GetOrderInfoRequestResult to and from an Android Parcel. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and delegate to the static write and read methods. These
 * stream every field in one fixed order and hand each line item to
 * GetOrderInfoRequestResultItems$$Parcelable with the same collection. read must consume values in
 * exactly the order write emits them; adding, removing or reordering a field on one side only
 * shifts every later value. An object already seen in the stream is encoded as just its integer
 * identity.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GetOrderInfoRequestResult$$Parcelable
    implements Parcelable, ParcelWrapper<GetOrderInfoRequestResult>
{

    /**
     * Wrapped model, set by the constructor or by CREATOR and returned unchanged by getParcel.
     */
    private GetOrderInfoRequestResult instance;
    /**
     * Creator used by Android to rebuild the wrapper; each top-level read starts a fresh IdentityCollection so
     * identities from one parcel never leak into another.
     */
    public final static Parcelable.Creator<GetOrderInfoRequestResult$$Parcelable> CREATOR = new Parcelable.Creator<GetOrderInfoRequestResult$$Parcelable>() {


        public GetOrderInfoRequestResult$$Parcelable createFromParcel(Parcel parcel) {
            return new GetOrderInfoRequestResult$$Parcelable(GetOrderInfoRequestResult$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GetOrderInfoRequestResult$$Parcelable[] newArray(int size) {
            return new GetOrderInfoRequestResult$$Parcelable[size] ;
        }

    }
    ;

    public GetOrderInfoRequestResult$$Parcelable(GetOrderInfoRequestResult instance) {
        this.instance = instance;
    }

    public GetOrderInfoRequestResult getParcel() {
        return instance;
    }

    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return  0 ;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write uses its own identity collection, so identity numbers are scoped to
        // this one parcel.
        write(instance, parcel, flags, new IdentityCollection());
    }

    /**
     * Rebuilds an instance from the parcel's current position, or returns the instance already
     * rebuilt when the stream repeats its identity. Nested calls must pass the same identityMap so
     * repeated line items resolve to one shared object.
     */
    public static GetOrderInfoRequestResult read(Parcel parcel, IdentityCollection identityMap) {
        int reservedId;
        int identity;
        double toUsePointAmountValue;
        int itemsSize;
        // Every record starts with an identity int; a value seen before means the rest of that
        // record was not written.
        identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((GetOrderInfoRequestResult) identityMap.get(identity));
            }
        } else {
            // The new object is registered under a reserved slot before any field is read, so a
            // nested read that refers back to it while it is still being filled hits the reserved
            // check and throws.
            GetOrderInfoRequestResult result = new GetOrderInfoRequestResult();
            reservedId = identityMap.reserve();
            identityMap.put(reservedId, result);
            result.date = parcel.readString();
            result.paymentWayType = parcel.readString();
            result.paymentWayId = parcel.readInt();
            result.itemNotFoundAction = parcel.readString();
            result.customerDoor = parcel.readString();
            result.itemNotFoundActionText = parcel.readString();
            // A negative size marks a null list and 0 an empty list; a size of 2 is followed by
            // two item records, each full or identity-only.
            itemsSize = parcel.readInt();
            if (itemsSize < 0) {
                result.getOrderInfoRequestResultItemsArrayList = null;
            } else {
                ArrayList<GetOrderInfoRequestResultItems> itemsList = new ArrayList<GetOrderInfoRequestResultItems>(itemsSize);
                for (int i = 0; i < itemsSize; i++) {
                    itemsList.add(GetOrderInfoRequestResultItems$$Parcelable.read(parcel, identityMap));
                }
                result.getOrderInfoRequestResultItemsArrayList = itemsList;
            }
            result.paymentWayName = parcel.readString();
            result.userMobile = parcel.readString();
            result.price = parcel.readDouble();
            result.statusText = parcel.readString();
            result.fullAddress = parcel.readString();
            result.fromTime = parcel.readString();
            result.availableTimeId = parcel.readInt();
            result.currency = parcel.readString();
            // The flag precedes the optional double: -1 means null and no double follows, while
            // any non-negative value means one double follows.
            int toUsePointAmountFlag = parcel.readInt();
            if (toUsePointAmountFlag < 0) {
                result.toUsePointAmount = null;
            } else {
                toUsePointAmountValue = parcel.readDouble();
                result.toUsePointAmount = Double.valueOf(toUsePointAmountValue);
            }
            result.id = parcel.readLong();
            result.user = parcel.readString();
            result.lat = parcel.readString();
            result.longt = parcel.readString();
            result.toTime = parcel.readString();
            result.status = parcel.readInt();
            // Stored under the stream identity only after all fields are read, so later references
            // to that identity return this completed object.
            identityMap.put(identity, result);
            return result;
        }
    }

    /**
     * Appends the instance in the order read expects, writing only its identity when identityMap
     * already holds it.
     */
    public static void write(GetOrderInfoRequestResult instance, Parcel parcel, int flags, IdentityCollection identityMap) {
        int itemsSize;
        double toUsePointAmountValue;
        // getKey yields -1 for an instance not yet written; put then assigns the identity that
        // leads the full record.
        int identity = identityMap.getKey(instance);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(instance);
            parcel.writeInt(identity);
            parcel.writeString(instance.date);
            parcel.writeString(instance.paymentWayType);
            parcel.writeInt(instance.paymentWayId);
            parcel.writeString(instance.itemNotFoundAction);
            parcel.writeString(instance.customerDoor);
            parcel.writeString(instance.itemNotFoundActionText);
            // A null list is encoded as -1 so read can restore null rather than an empty list.
            if (instance.getOrderInfoRequestResultItemsArrayList == null) {
                parcel.writeInt(-1);
            } else {
                itemsSize = instance.getOrderInfoRequestResultItemsArrayList.size();
                parcel.writeInt(itemsSize);
                for (GetOrderInfoRequestResultItems item : instance.getOrderInfoRequestResultItemsArrayList) {
                    GetOrderInfoRequestResultItems$$Parcelable.write(item, parcel, flags, identityMap);
                }
            }
            parcel.writeString(instance.paymentWayName);
            parcel.writeString(instance.userMobile);
            parcel.writeDouble(instance.price);
            parcel.writeString(instance.statusText);
            parcel.writeString(instance.fullAddress);
            parcel.writeString(instance.fromTime);
            parcel.writeInt(instance.availableTimeId);
            parcel.writeString(instance.currency);
            // Example: a points amount of 12.5 is written as int 1 then double 12.5, while null
            // writes only -1, and read consumes one or two values to match.
            if (instance.toUsePointAmount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                toUsePointAmountValue = instance.toUsePointAmount.doubleValue();
                parcel.writeDouble(toUsePointAmountValue);
            }
            parcel.writeLong(instance.id);
            parcel.writeString(instance.user);
            parcel.writeString(instance.lat);
            parcel.writeString(instance.longt);
            parcel.writeString(instance.toTime);
            parcel.writeInt(instance.status);
        }
    }
}
