/*
 * Moves a Person through an Android Parcel as a Parcelable wrapper: the constructor taking a
 * Parcel reads, writeToParcel writes, and CREATOR rebuilds wrappers for the framework. A leading
 * int marks null (-1) or present (1), and readPerson must consume fields in exactly the order
 * writePerson emits them.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Person$$Parcelable
        implements Parcelable {

    public Object getParcel() {
        return person;
    }

    private Person person;

    public Person$$Parcelable(Parcel parcel) {
        // Any marker other than -1 counts as present, so a parcel with marker 1 goes on to read
        // four fields.
        person = parcel.readInt() == -1 ? null : readPerson(parcel);
    }

    public Person$$Parcelable(Person person) {
        this.person = person;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (person == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writePerson(person, parcel, flags);
        }
    }

    /**
     * Reads firstName, role, id, secondName; reordering either side shifts every later read onto
     * the wrong slot.
     */
    private Person readPerson(Parcel parcel) {
        Person person = new Person();

        person.firstName = parcel.readString();
        person.role = parcel.readString();
        person.id = parcel.readLong();
        person.secondName = parcel.readString();

        return person;
    }

    private void writePerson(Person person, Parcel parcel, int flags) {
        parcel.writeString(person.firstName);
        parcel.writeString(person.role);
        parcel.writeLong(person.id);
        parcel.writeString(person.secondName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Person getPerson() {
        return person;
    }

    public static final Creator<Person$$Parcelable> CREATOR = new Creator<Person$$Parcelable>() {
        @Override
        public Person$$Parcelable createFromParcel(Parcel parcel) {
            return new Person$$Parcelable(parcel);
        }

        @Override
        public Person$$Parcelable[] newArray(int size) {
            return new Person$$Parcelable[size];
        }
    };
}
