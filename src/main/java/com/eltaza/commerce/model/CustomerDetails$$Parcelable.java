/*
 * Flattens a CustomerDetails into a Parcel and rebuilds it: nine scalar fields, two single Address
 * records, then length-prefixed lists of Address and Referral records. Nested objects go through
 * Address and Referral wrappers with the same IdentityCollection, so an Address instance that
 * appears in several places is written once and every later place writes only its identity.
 * writeToParcel and the CREATOR each start a new map, and read must mirror write field for field,
 * since the parcel carries no field names.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomerDetails$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.CustomerDetails>
{

    /**
     * The wrapped customer; getParcel hands back this same reference.
     */
    private com.eltaza.commerce.model.CustomerDetails customerDetails$$0;
    /**
     * createFromParcel starts a new identity map, so Address sharing is kept only within one
     * parcel.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<CustomerDetails$$Parcelable> CREATOR = new Parcelable.Creator<CustomerDetails$$Parcelable>() {


        public CustomerDetails$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new CustomerDetails$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public CustomerDetails$$Parcelable[] newArray(int size) {
            return new CustomerDetails$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Stores the reference; the customer's state at writeToParcel time is what gets written.
     */
    public CustomerDetails$$Parcelable(com.eltaza.commerce.model.CustomerDetails customerDetails$$1) {
        customerDetails$$0 = customerDetails$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(customerDetails$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * A getKey result of -1 means this customer is new to the pass; otherwise only its identity
     * int goes out.
     */
    public static void write(com.eltaza.commerce.model.CustomerDetails customerDetails$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(customerDetails$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            // Identity first, then strings and doubles in the fixed order that read repeats.
            parcel$$3 .writeInt(identityMap$$0 .put(customerDetails$$2));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, CustomerDetails.class, customerDetails$$2, "name"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, CustomerDetails.class, customerDetails$$2, "email"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, CustomerDetails.class, customerDetails$$2, "phone"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, CustomerDetails.class, customerDetails$$2, "dob"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, CustomerDetails.class, customerDetails$$2, "gender"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, CustomerDetails.class, customerDetails$$2, "image"));
            // balance and totalReferralBonus are written as doubles, so they keep their exact
            // value.
            parcel$$3 .writeDouble(InjectionUtil.getField(double.class, CustomerDetails.class, customerDetails$$2, "balance"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, CustomerDetails.class, customerDetails$$2, "referralCode"));
            parcel$$3 .writeDouble(InjectionUtil.getField(double.class, CustomerDetails.class, customerDetails$$2, "totalReferralBonus"));
            // Shipping then billing. Example: if both fields hold the same Address, the shipping
            // record is written in full and billing writes only its identity, so read returns one
            // shared instance for both.
            com.eltaza.commerce.model.Address$$Parcelable.write(InjectionUtil.getField(com.eltaza.commerce.model.Address.class, CustomerDetails.class, customerDetails$$2, "shippingAddress"), parcel$$3, flags$$2, identityMap$$0);
            com.eltaza.commerce.model.Address$$Parcelable.write(InjectionUtil.getField(com.eltaza.commerce.model.Address.class, CustomerDetails.class, customerDetails$$2, "billingAddress"), parcel$$3, flags$$2, identityMap$$0);
            // A null list writes -1 and is restored as null; an empty list writes 0 and is
            // restored as an empty list.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Address>>(), CustomerDetails.class, customerDetails$$2, "addresses") == null) {
                parcel$$3 .writeInt(-1);
            } else {
                // Example: three addresses give 3 followed by three Address entries, each either a
                // full record or an identity already seen, such as the shipping address above.
                parcel$$3 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Address>>(), CustomerDetails.class, customerDetails$$2, "addresses").size());
                for (com.eltaza.commerce.model.Address address$$0 : InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Address>>(), CustomerDetails.class, customerDetails$$2, "addresses")) {
                    com.eltaza.commerce.model.Address$$Parcelable.write(address$$0, parcel$$3, flags$$2, identityMap$$0);
                }
            }
            // The referrals list uses the same -1, size and items encoding, after the addresses
            // list.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Referral>>(), CustomerDetails.class, customerDetails$$2, "referrals") == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Referral>>(), CustomerDetails.class, customerDetails$$2, "referrals").size());
                for (com.eltaza.commerce.model.Referral referral$$1 : InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Referral>>(), CustomerDetails.class, customerDetails$$2, "referrals")) {
                    com.eltaza.commerce.model.Referral$$Parcelable.write(referral$$1, parcel$$3, flags$$2, identityMap$$0);
                }
            }
        }
    }

    public com.eltaza.commerce.model.CustomerDetails getParcel() {
        return customerDetails$$0;
    }

    public static com.eltaza.commerce.model.CustomerDetails read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A known identity returns the existing customer; one that is only reserved has no object
        // yet and stops reading.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.CustomerDetails) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.CustomerDetails customerDetails$$3;
            // The empty customer is reserved and stored before nested reads, so anything in them
            // that refers back to this identity can find it.
            int reservation$$0 = identityMap$$1 .reserve();
            customerDetails$$3 = new com.eltaza.commerce.model.CustomerDetails();
            identityMap$$1 .put(reservation$$0, customerDetails$$3);
            // These nine reads follow the write order: six strings, balance, referralCode,
            // totalReferralBonus.
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "name", parcel$$4 .readString());
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "email", parcel$$4 .readString());
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "phone", parcel$$4 .readString());
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "dob", parcel$$4 .readString());
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "gender", parcel$$4 .readString());
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "image", parcel$$4 .readString());
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "balance", parcel$$4 .readDouble());
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "referralCode", parcel$$4 .readString());
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "totalReferralBonus", parcel$$4 .readDouble());
            // Address reads share the identity map, so a billing address that was written as a
            // back-reference returns the very object read for shipping.
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "shippingAddress", com.eltaza.commerce.model.Address$$Parcelable.read(parcel$$4, identityMap$$1));
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "billingAddress", com.eltaza.commerce.model.Address$$Parcelable.read(parcel$$4, identityMap$$1));
            List<com.eltaza.commerce.model.Address> list$$0;
            int count$$0 = parcel$$4 .readInt();
            // A negative count restores null; zero leaves an empty list.
            if (count$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<com.eltaza.commerce.model.Address>(count$$0);
                {
                    // Counts down from the stored size, reading one Address per pass; each read
                    // may be a full record or a back-reference.
                    int i$$0 = count$$0;
                    while (i$$0 > 0) {
                        list$$0 .add(com.eltaza.commerce.model.Address$$Parcelable.read(parcel$$4, identityMap$$1));
                        i$$0--;
                    }
                }
            }
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "addresses", list$$0);
            List<com.eltaza.commerce.model.Referral> list$$1;
            // The second count is read only after every Address entry, since the referral list
            // follows them in the stream.
            int count$$1 = parcel$$4 .readInt();
            if (count$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<com.eltaza.commerce.model.Referral>(count$$1);
                {
                    int i$$1 = count$$1;
                    while (i$$1 > 0) {
                        list$$1 .add(com.eltaza.commerce.model.Referral$$Parcelable.read(parcel$$4, identityMap$$1));
                        i$$1--;
                    }
                }
            }
            InjectionUtil.setField(CustomerDetails.class, customerDetails$$3, "referrals", list$$1);
            // Stored again under the written identity once all fields are set.
            identityMap$$1 .put(identity$$1, customerDetails$$3);
            return customerDetails$$3;
        }
    }

}
