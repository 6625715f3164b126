/*
 * Lets a Slider travel inside an Android Parcel by writing its four fields and rebuilding a new
 * Slider from them. writeToParcel and the CREATOR each start a fresh IdentityCollection and pass
 * it to the static write and read. That collection gives every object an integer identity, so an
 * instance already seen in the same parcel goes out, or comes back, as that number alone. read
 * must consume values in exactly the order write produced them.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Slider$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Slider>
{

    /**
     * The wrapped Slider: the one passed in for writing, or the one rebuilt by the CREATOR.
     */
    private com.eltaza.commerce.model.Slider slider$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Slider$$Parcelable> CREATOR = new Parcelable.Creator<Slider$$Parcelable>() {


        public Slider$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Slider$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Slider$$Parcelable[] newArray(int size) {
            return new Slider$$Parcelable[size] ;
        }

    }
    ;

    public Slider$$Parcelable(com.eltaza.commerce.model.Slider slider$$1) {
        slider$$0 = slider$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(slider$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * getKey returns -1 when this Slider has not yet been written with this collection; any other
     * value is written alone as a back-reference.
     */
    public static void write(com.eltaza.commerce.model.Slider slider$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(slider$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            // put assigns the new identity, which is written before the fields so that read can
            // key the object. The fields follow as string, string, long, string.
            parcel$$3 .writeInt(identityMap$$0 .put(slider$$2));
            // Fields are looked up by their name strings, so renaming a field in Slider needs the
            // same change here and in read.
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Slider.class, slider$$2, "image"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Slider.class, slider$$2, "action"));
            parcel$$3 .writeLong(InjectionUtil.getField(long.class, Slider.class, slider$$2, "actionId"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Slider.class, slider$$2, "link"));
        }
    }

    public com.eltaza.commerce.model.Slider getParcel() {
        return slider$$0;
    }

    public static com.eltaza.commerce.model.Slider read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A known identity that is still only reserved belongs to an object whose own read has not
        // finished, and reading stops with an exception. Any other known identity returns the
        // instance built earlier.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Slider) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.Slider slider$$3;
            // The empty Slider is recorded under a reserved slot before any field is read. It is
            // recorded under the parcel's identity only after all four fields are set.
            int reservation$$0 = identityMap$$1 .reserve();
            slider$$3 = new com.eltaza.commerce.model.Slider();
            identityMap$$1 .put(reservation$$0, slider$$3);
            InjectionUtil.setField(Slider.class, slider$$3, "image", parcel$$4 .readString());
            InjectionUtil.setField(Slider.class, slider$$3, "action", parcel$$4 .readString());
            InjectionUtil.setField(Slider.class, slider$$3, "actionId", parcel$$4 .readLong());
            InjectionUtil.setField(Slider.class, slider$$3, "link", parcel$$4 .readString());
            identityMap$$1 .put(identity$$1, slider$$3);
            return slider$$3;
        }
    }

}
