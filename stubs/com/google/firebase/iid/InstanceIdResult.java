// Stand-in for Firebase Instance ID (com.google.firebase.iid.InstanceIdResult): the instance id
// and its token.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
