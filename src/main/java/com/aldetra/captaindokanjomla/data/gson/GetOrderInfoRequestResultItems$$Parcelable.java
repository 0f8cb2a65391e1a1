/*
 * Converts a single GetOrderInfoRequestResultItems to and from an Android Parcel. It runs either
 * on its own through CREATOR and writeToParcel, or as a nested record inside
 * GetOrderInfoRequestResult$$Parcelable, which passes in its own IdentityCollection. Each record
 * is an identity int, followed by the fields in a fixed order the first time an instance appears;
 * read replays that order exactly. The two booleans travel as ints 0 or 1.
 */
package com.aldetra.captaindokanjomla.data.gson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GetOrderInfoRequestResultItems$$Parcelable
    implements Parcelable, ParcelWrapper<GetOrderInfoRequestResultItems>
{

    /**
     * Wrapped line item returned by getParcel.
     */
    private GetOrderInfoRequestResultItems instance;
    public final static Parcelable.Creator<GetOrderInfoRequestResultItems$$Parcelable> CREATOR = new Parcelable.Creator<GetOrderInfoRequestResultItems$$Parcelable>() {


        public GetOrderInfoRequestResultItems$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity collection per top-level read keeps identity numbers from other
            // parcels out.
            return new GetOrderInfoRequestResultItems$$Parcelable(GetOrderInfoRequestResultItems$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GetOrderInfoRequestResultItems$$Parcelable[] newArray(int size) {
            return new GetOrderInfoRequestResultItems$$Parcelable[size] ;
        }

    }
    ;

    public GetOrderInfoRequestResultItems$$Parcelable(GetOrderInfoRequestResultItems instance) {
        this.instance = instance;
    }

    public GetOrderInfoRequestResultItems getParcel() {
        return instance;
    }

    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return  0 ;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(instance, parcel, flags, new IdentityCollection());
    }

    /**
     * Returns the item already rebuilt for a repeated identity, or throws ParcelerRuntimeException
     * if that identity is still reserved because its item is mid-construction. Otherwise it reads
     * a fresh item.
     */
    public static GetOrderInfoRequestResultItems read(Parcel parcel, IdentityCollection identityMap) {
        int reservedId;
        int identity;
        int isOfferValue;
        int hasOfferValue;
        identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((GetOrderInfoRequestResultItems) identityMap.get(identity));
            }
        } else {
            // Reserving a slot and storing the empty item first marks it as under construction for
            // nested lookups.
            GetOrderInfoRequestResultItems items = new GetOrderInfoRequestResultItems();
            reservedId = identityMap.reserve();
            identityMap.put(reservedId, items);
            items.discountRate = parcel.readDouble();
            items.unitName = parcel.readString();
            items.totalPrice = parcel.readDouble();
            // Only the exact value 1 becomes true; 0 or any other int reads as false.
            isOfferValue = parcel.readInt();
            items.isOffer = isOfferValue == 1;
            // isReady is an int, not a boolean, so its value is copied as is; for example, 2
            // round-trips as 2.
            items.isReady = parcel.readInt();
            items.detailId = parcel.readLong();
            items.photo = parcel.readString();
            items.discount = parcel.readDouble();
            items.itemCount = parcel.readInt();
            items.barCode = parcel.readString();
            items.itemId = parcel.readLong();
            items.itemName = parcel.readString();
            items.price = parcel.readDouble();
            items.unitId = parcel.readLong();
            hasOfferValue = parcel.readInt();
            items.hasOffer = hasOfferValue == 1;
            // The finished item is stored under its stream identity, so a later record holding
            // only that identity returns this same object.
            identityMap.put(identity, items);
            return items;
        }
    }

    public static void write(GetOrderInfoRequestResultItems instance, Parcel parcel, int flags, IdentityCollection identityMap) {
        int isOfferValue;
        int hasOfferValue;
        // Called by the parent with its shared IdentityCollection, so a line item appearing twice is written in
        // full once, then by identity only.
        int identity = identityMap.getKey(instance);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(instance);
            parcel.writeInt(identity);
            parcel.writeDouble(instance.discountRate);
            parcel.writeString(instance.unitName);
            parcel.writeDouble(instance.totalPrice);
            // Maps false to 0 and true to 1, the values read turns back into false and true.
            if (instance.isOffer == false) {
                isOfferValue = 0;
            } else {
                isOfferValue = 1;
            }
            parcel.writeInt(isOfferValue);
            parcel.writeInt(instance.isReady);
            parcel.writeLong(instance.detailId);
            parcel.writeString(instance.photo);
            parcel.writeDouble(instance.discount);
            parcel.writeInt(instance.itemCount);
            parcel.writeString(instance.barCode);
            parcel.writeLong(instance.itemId);
            parcel.writeString(instance.itemName);
            parcel.writeDouble(instance.price);
            parcel.writeLong(instance.unitId);
            if (instance.hasOffer == false) {
                hasOfferValue = 0;
            } else {
                hasOfferValue = 1;
            }
            parcel.writeInt(hasOfferValue);
        }
    }
}
