/*
 * Moves a Resource through a Parcel as a Parcelable wrapper: after a -1/1 null marker,
 * writeResource emits every field in a fixed sequence and readResource consumes them in that same
 * sequence to rebuild the object. Booleans travel as ints and the deviceGroups array travels as a
 * length followed by its elements, so both methods must change together whenever a Resource field
 * is added or moved.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Resource$$Parcelable
        implements Parcelable {

    public Object getParcel() {
        return resource;
    }

    private Resource resource;

    public Resource$$Parcelable(Parcel parcel) {
        resource = parcel.readInt() == -1 ? null : readResource(parcel);
    }

    public Resource$$Parcelable(Resource resource) {
        this.resource = resource;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (resource == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeResource(resource, parcel, flags);
        }
    }

    private Resource readResource(Parcel parcel) {
        Resource resource = new Resource();

        resource.extension = parcel.readString();
        resource.source = parcel.readString();
        resource.type = parcel.readString();
        resource.url = parcel.readString();
        resource.e_k = parcel.readString();
        resource.filename = parcel.readString();

        // Only 1 reads back as true; writeResource writes 1 or 0 for each boolean.
        int deployedTemp = parcel.readInt();
        resource.isDeployed = deployedTemp == 1;

        int publicTemp = parcel.readInt();
        resource.isPublic = publicTemp == 1;

        resource.resourceGroupId = parcel.readLong();
        resource.o_k = parcel.readString();
        resource.id = parcel.readLong();
        resource.category = parcel.readString();

        // A negative count restores a null array, 0 gives an empty array, and a count n is
        // followed by n ints.
        int deviceGroupsInt = parcel.readInt();
        int[] deviceGroupsOutput;
        if (deviceGroupsInt < 0) {
            deviceGroupsOutput = null;
        } else {
            deviceGroupsOutput = new int[deviceGroupsInt];
            for (int i = 0; i < deviceGroupsInt; i++) {
                deviceGroupsOutput[i] = parcel.readInt();
            }
        }

        // taskId comes last, after the array, matching its position in writeResource.
        resource.deviceGroups = deviceGroupsOutput;
        resource.taskId = parcel.readLong();

        return resource;
    }

    /**
     * Write order: extension, source, type, url, e_k, filename, isDeployed, isPublic,
     * resourceGroupId, o_k, id, category, deviceGroups, taskId.
     */
    private void writeResource(Resource resource, Parcel parcel, int flags) {
        parcel.writeString(resource.extension);
        parcel.writeString(resource.source);
        parcel.writeString(resource.type);
        parcel.writeString(resource.url);
        parcel.writeString(resource.e_k);
        parcel.writeString(resource.filename);
        parcel.writeInt(resource.isDeployed ? 1 : 0);
        parcel.writeInt(resource.isPublic ? 1 : 0);
        parcel.writeLong(resource.resourceGroupId);
        parcel.writeString(resource.o_k);
        parcel.writeLong(resource.id);
        parcel.writeString(resource.category);

        // Example: {3, 7} is written as 2, 3, 7, and a null array as the single int -1, which
        // readResource tells apart from an empty array written as 0.
        if (resource.deviceGroups == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(resource.deviceGroups.length);
            for (int deviceGroupsInt : resource.deviceGroups) {
                parcel.writeInt(deviceGroupsInt);
            }
        }

        parcel.writeLong(resource.taskId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Resource getResource() {
        return resource;
    }

    public static final Creator<Resource$$Parcelable> CREATOR = new Creator<Resource$$Parcelable>() {
        @Override
        public Resource$$Parcelable createFromParcel(Parcel parcel) {
            return new Resource$$Parcelable(parcel);
        }

        @Override
        public Resource$$Parcelable[] newArray(int size) {
            return new Resource$$Parcelable[size];
        }
    };
}
