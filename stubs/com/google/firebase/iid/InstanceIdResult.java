// Stand-in for Instance ID's InstanceIdResult: this device's token.
package com.google.firebase.iid;

/**
 * Has only getToken; the real InstanceIdResult also declares getId.
 */
public interface InstanceIdResult {
    String getToken();
}
